/*
 * Wraps HTTP POST calls, response buffering, JSON parsing, progress dialogs, toasts, sharing and
 * mail intents for a news reader app. A request method (Send_JSON_Encode_Detail_To_Server,
 * Send_Simple_Detail_To_Server or Call_only_url) stores the response stream in the public field
 * is, Buffer_Response then drains it into Buffer_String_Response, and a RESPONSE_* method parses
 * that text into the static lists. The lists are static, so every instance and caller shares one
 * set of results, and each parser overwrites scalar slots in API_Constant as it goes. Callers must
 * keep the order request, buffer, parse, because each step only reads what the previous one left
 * behind.
 */
package com.android.extra;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Function {

	/**
	 * Response stream left by the most recent successful request; Buffer_Response reads and closes
	 * it, so it has to be refilled by another request before it is buffered again.
	 */
	public InputStream is;
	public NetworkInfo ni;
	public ConnectivityManager cm;
	/**
	 * Text of the last buffered response, or null when the last Buffer_Response call failed before
	 * finishing.
	 */
	public String Buffer_String_Response = null;
	Activity act;
	Context ctx;
	public long Dialog_Time_Limit = 3000;
	public String Alert_Msg;
	public ProgressDialog dialog;

	/**
	 * Static result lists shared across all instances; within each group the lists are filled in
	 * step, so index i in one list refers to the same server item as index i in its siblings, as
	 * long as a parser adds to all of them together.
	 */
	public static ArrayList<String> edition_id = new ArrayList<String>();
	public static ArrayList<String> edition_name = new ArrayList<String>();
	public static ArrayList<String> categories_id = new ArrayList<String>();
	public static ArrayList<String> categories_name = new ArrayList<String>();
	public static ArrayList<String> news_id = new ArrayList<String>();
	public static ArrayList<String> news_title = new ArrayList<String>();
	public static ArrayList<String> news_details = new ArrayList<String>();
	public static ArrayList<String> news_img_url = new ArrayList<String>();
	public static ArrayList<String> news_thumb_url = new ArrayList<String>();
	public static ArrayList<String> news_date = new ArrayList<String>();
	public static ArrayList<String> news_time = new ArrayList<String>();
	public static ArrayList<String> news_error = new ArrayList<String>();
	public static ArrayList<String> news_message = new ArrayList<String>();
	public static ArrayList<String> news_detail_gallery = new ArrayList<String>();
	public static ArrayList<String> news_link = new ArrayList<String>();
	
	public static ArrayList<String> epaper_id = new ArrayList<String>();
	public static ArrayList<String> epaper_msg = new ArrayList<String>();
	public static ArrayList<String> epaper_error = new ArrayList<String>();
	public static ArrayList<String> epaper_file = new ArrayList<String>();
	
	public static ArrayList<String> event_id = new ArrayList<String>();
	public static ArrayList<String> event_name = new ArrayList<String>();
	public static ArrayList<String> event_thumb = new ArrayList<String>();
	public static ArrayList<String> event_des = new ArrayList<String>();
	public static ArrayList<String> event_photos = new ArrayList<String>();
	
	public static ArrayList<String> video_id = new ArrayList<String>();
	public static ArrayList<String> video_name = new ArrayList<String>();
	public static ArrayList<String> video_thumb = new ArrayList<String>();
	public static ArrayList<String> video_des = new ArrayList<String>();
	public static ArrayList<String> video_photos = new ArrayList<String>();
	public static ArrayList<String> video_youtube_id = new ArrayList<String>();
	public static ArrayList<String> video_title = new ArrayList<String>();
	
	public static ArrayList<String> Rashi_Details = new ArrayList<String>();
	public static ArrayList<String> Rashi_Name = new ArrayList<String>();
	public static ArrayList<String> Rashi_Photo = new ArrayList<String>();
	
	public static ArrayList<String> BannerID = new ArrayList<String>();
	public static ArrayList<String> BannerImage = new ArrayList<String>();
	public static ArrayList<String> BannerLink = new ArrayList<String>();
	

	/**
	 * Sets only act, leaving ctx null, so Show_Toast, isNetworkAvailable and Facebook_Hash_Key
	 * need one of the constructors that takes a Context.
	 */
	public Function(final Activity activity) {
		act = activity;
		dialog = new ProgressDialog(act);
	}

	/**
	 * Sets only ctx, leaving act null, so share_me and Mail_Me need a constructor that takes an
	 * Activity.
	 */
	public Function(final Context context) {
		ctx = context;
		dialog = new ProgressDialog(ctx);
	}

	/**
	 * Sets both fields; the dialog is built on the Activity, not on the Context.
	 */
	public Function(final Context context, final Activity activity) {
		ctx = context;
		act = activity;
		dialog = new ProgressDialog(act);
	}

	JSONObject jObject = new JSONObject();

	// send Encode Data to server
	public void Send_JSON_Encode_Detail_To_Server(final String URL,
			final JSONObject jobj) {
		// Serialises jobj to a UTF-8 JSON body and posts it; on any caught failure is is not
		// updated and keeps whatever stream an earlier call left, so a caller cannot tell a
		// failure from the stream alone.
		try {
			HttpClient httpclient = new DefaultHttpClient();
			final HttpPost httppost = new HttpPost(URL);
			// Passes the results to a string builder/entity
			final String json_param = jobj.toString();
			// The charset given here must match the one declared in the Content-Type header below,
			// or non-ASCII characters in the body would be misread.
			final StringEntity se = new StringEntity(json_param, "UTF-8");
			httppost.setHeader("Content-Type",
					"application/json; charset=UTF-8");
			// The outgoing body is logged at error level under an exception tag even on success.
			Log.e("Send_JSON_Encode_Detail_To_Server Exception: ",
					jobj.toString());
			httppost.setEntity(se);
			// Making server call
			final HttpResponse response = httpclient.execute(httppost);
			final HttpEntity entity;
			// is is only assigned when a response object exists; otherwise the previous stream
			// stays in place.
			if (response != null) {
				entity = response.getEntity();
				is = entity.getContent();
			}
		} catch (ConnectTimeoutException e) {
			Log.e("Timeout Exception: ", e.toString());
		} catch (SocketTimeoutException e) {
			Log.e("Timeout Exception: ", e.toString());
		} catch (NullPointerException nException) {
			Log.e("Timeout Exception: ", "" + nException);
		} catch (Exception e) {
			Log.e("HTTP_Execption", "Error in http connection " + e.toString());
		}
	}

	// send Encode Data to server
	public void Send_Simple_Detail_To_Server(final String URL,
			final ArrayList nameValuePairs) {
		// Posts nameValuePairs as a UTF-8 url-encoded form and stores the response stream in is;
		// unlike the JSON variant it does not check the response for null, and a
		// NullPointerException here falls to the generic catch.
		try {
			HttpClient httpclient = new DefaultHttpClient();
			final HttpPost httppost = new HttpPost(URL);
			// Passes the results to a string builder/entity
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			// Making server call
			final HttpResponse response = httpclient.execute(httppost);
			final HttpEntity entity = response.getEntity();
			// Buffer response
			is = entity.getContent();
		} catch (ConnectTimeoutException e) {
			Log.e("Timeout Exception: ", e.toString());
		} catch (SocketTimeoutException e) {
			Log.e("Timeout Exception: ", e.toString());
		} catch (Exception e) {
			Log.e("HTTP_Execption", "Error in http connection " + e.toString());
		}
	}

	// returns the trimmed value, or "" for a "null" value
	public String Is_Valid_String(final String data) {
		// Returns data trimmed, or "" when data equals "null" ignoring case, for example "NULL"
		// gives "" and " ab " gives "ab"; the null check runs before trimming, so " null " becomes
		// "null"; a null argument throws at length().
		String AV_data = data;
		if (AV_data.length() == 0) {
			AV_data = "";
		}
		if (AV_data.equalsIgnoreCase("")) {
			AV_data = "";
		}
		if (AV_data.equalsIgnoreCase("null")) {
			AV_data = "";
		}
		// Trimming runs last, after every comparison, so the "null" test only matches untrimmed
		// text.
		AV_data=AV_data.trim();

		return AV_data;
	}

	// ---get simple call only url----//
	public void Call_only_url(final String URL) {
		// Posts to URL with no body and stores the response stream in is, with the same failure
		// behaviour as the other request methods.
		try {
			HttpClient httpclient = new DefaultHttpClient();
			final HttpPost httppost = new HttpPost(URL);
			// Page load server call
			final HttpResponse response = httpclient.execute(httppost);
			final HttpEntity entity = response.getEntity();
			// Buffer response
			is = entity.getContent();
		} catch (ConnectTimeoutException e) {
			Log.e("Timeout Exception: ", e.toString());
		} catch (SocketTimeoutException e) {
			Log.e("Timeout Exception: ", e.toString());
		} catch (Exception e) {
			Log.e("HTTP_Execption", "Error in http connection " + e.toString());
		}
	}

	/**
	 * Must follow a request method, since it reads is; the result is cleared first so a failed
	 * read leaves Buffer_String_Response null rather than holding the previous response.
	 */
	public void Buffer_Response() {
		try {
			Buffer_String_Response = null;
			// The reader decodes the stream as UTF-8 with an 8-character buffer.
			final BufferedReader reader = new BufferedReader(
					new InputStreamReader(is, "UTF-8"), 8);
			final StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// readLine strips line terminators and each line gets "\n" back, so "a\r\nb" is
				// stored as "a\nb\n" and the text always ends with a newline when it is not empty.
				sb.append(line + "\n");
			}
			is.close();
			// Only set after the stream is fully read and closed; an exception part-way leaves the
			// field null.
			Buffer_String_Response = sb.toString();
		} catch (Exception e) {
			Log.e("Loading Runnable Error converting result :", e.toString());
		}
	}

	/**
	 * The activity argument is not used; the dialog built by the constructor is shown, and a
	 * dialog that is already showing keeps its current message.
	 */
	public void Show_Loader(final Activity activity, final String Text_Message) {
		if (dialog.isShowing()) {
		} else {
			dialog.setMessage(Text_Message);
			dialog.setCancelable(false);
			dialog.setTitle("NewsToday");
			dialog.show();
		}
	}

	/**
	 * Safe to call when nothing is showing, because it only dismisses a dialog that is visible.
	 */
	public void Hide_Loader() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Needs ctx, so an instance built from an Activity alone cannot show toasts.
	 */
	public void Show_Toast(final String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
	}
	/**
	 * Computes a SHA digest of each signing certificate of the named package and Base64-encodes
	 * it.
	 */
	public void Facebook_Hash_Key(final String your_pkg_name) {

		String hash_key = null;
		try {
			final PackageInfo info = ctx.getPackageManager().getPackageInfo(
					your_pkg_name, PackageManager.GET_SIGNATURES);
			// hash_key is overwritten on every pass, so when a package has several signatures only
			// the last one's digest is logged.
			for (final Signature signature : info.signatures) {
				final MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				hash_key = Base64.encodeToString(md.digest(), Base64.DEFAULT);
			}
			Log.i("Facebook_Hash_Key:", hash_key);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Facebook_Hash_Key", "" + e);
		} catch (NoSuchAlgorithmException e) {
			Log.e("Facebook_Hash_Key", "" + e);
		}
	}

	/**
	 * Returns true only when an active network exists and reports itself connected; a null active
	 * network yields false.
	 */
	public boolean isNetworkAvailable() {

		final ConnectivityManager connectivity = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		final NetworkInfo network = connectivity.getActiveNetworkInfo();
		// The null check must come first, because getActiveNetworkInfo returns null when no
		// network is active.
		return network != null && network.isConnected();
	}

	// ----- news category ------//
	public JSONObject REQUEST_Get_Category() throws Exception {

		// Builds a request body holding only an empty "data" object, which serialises as
		// {"data":{}}.
		final JSONObject json = new JSONObject();
		final JSONObject jsonData = new JSONObject();

		// Struncture
		json.accumulate("data", jsonData);

		Log.i("REQUEST_Get_Category", ""+json.toString());
		return json;

	}

	public void RESPONSE_Get_Category(final String Buffer_Response)
			throws Exception {

		// Both lists are cleared so the result reflects only this response and the fixed entries
		// appended below.
		categories_id.clear();
		categories_name.clear();

		try {

			// Creates a new JSONArray to parse response
			final JSONArray jArray = new JSONArray(Buffer_Response);

			// Looping through data to get all names
			for (int i = 0; i < jArray.length(); i++) {

				// Creates a new JSONObject to get not array values
				final JSONObject json_data = jArray.getJSONObject(i);

				// A key that is absent or holds JSON null gives ""; the value is also kept in the
				// shared API_Constant slot, which ends up holding the last item's value.
				API_Constant.VAL_CAT_ID = json_data
						.isNull(API_Constant.KEY_CAT_ID) ? ""
						: json_data.getString(API_Constant.KEY_CAT_ID);
				API_Constant.VAL_CAT_NAME = json_data
						.isNull(API_Constant.KEY_CAT_NAME) ? ""
						: json_data.getString(API_Constant.KEY_CAT_NAME);

				// Store these values in the lists
				categories_id.add(API_Constant.VAL_CAT_ID);
				categories_name.add(API_Constant.VAL_CAT_NAME);
			}

			// Eight fixed menu entries with id "0" are always appended after the server
			// categories, provided the response parsed. For example, three server categories give
			// eleven entries, at indices 3 to 10; if parsing fails, the catch leaves both lists
			// empty or partly filled and adds none of the fixed entries.
			categories_id.add("0");
			categories_name.add("Photo Gallery");
			categories_id.add("0");
			categories_name.add("Video Gallery");
			categories_id.add("0");
			categories_name.add("Rashi Bhavishya");
			categories_id.add("0");
			categories_name.add("E-Paper");
			categories_id.add("0");
			categories_name.add("About Us");
			categories_id.add("0");
			categories_name.add("Contact Us");
			categories_id.add("0");
			categories_name.add("Personal Feedback");
			categories_id.add("0");
			categories_name.add("Rating");
			Log.e("RESPONSE_Get_Category", categories_id + "&"
					+ categories_name);
		} catch (JSONException e) {
			Log.e("RESPONSE_Get_Category", "" + e);
		}
	}
	
	
	
	
	
	// -----list of news ------//
	public void RESPONSE_Get_New_By_Category(final String Buffer_Response)
			throws Exception {

		// None of the news lists are cleared here, so every call appends to what earlier calls
		// stored; a caller wanting a fresh list must clear them first.
		try {

			// Creates a new JSONArray to parse response
			final JSONArray jArray = new JSONArray(Buffer_Response);

			// Looping through data to get all names
			for (int i = 0; i < jArray.length(); i++) {
				// Creates a new JSONObject to get not array values
				final JSONObject json_data = jArray.getJSONObject(i);
				// getString throws when "error" is absent; the JSONException is caught below, so
				// the items already added stay in the lists.
				API_Constant.VAL_NEWS_ERROR = json_data
						.getString("error");
				 // The first object whose "error" is "true" ignoring case stops the loop, and
				 // objects before it keep their entries.
				 if(API_Constant.VAL_NEWS_ERROR.equalsIgnoreCase("true")) {
					 API_Constant.VAL_NEWS_ERROR="true";		
					  break;
				  } else {
				 
				
				// All ten lists grow by exactly one entry per accepted object, keeping them
				// index-aligned; absent or null keys add "".
				news_id.add((json_data.isNull("news_id")?"":json_data.getString("news_id").toString()));
				news_link.add((json_data.isNull("news_link")?"":json_data.getString("news_link").toString()));
				news_title.add((json_data.isNull("news_title")?"":json_data.getString("news_title").toString()));
				news_details.add((json_data.isNull("news_description")?"":json_data.getString("news_description").toString()));
				news_date.add((json_data.isNull("news_date")?"":json_data.getString("news_date").toString()));
				news_time.add((json_data.isNull("news_time")?"":json_data.getString("news_time").toString()));
				news_img_url.add((json_data.isNull("news_large_url")?"":json_data.getString("news_large_url").toString()));
				news_thumb_url.add((json_data.isNull("news_thumbnail_url")?"":json_data.getString("news_thumbnail_url").toString()));
				news_error.add((json_data.isNull("error")?"":json_data.getString("error").toString()));
				news_message.add((json_data.isNull("message")?"":json_data.getString("message").toString()));
				  }
			}
		}

		catch (JSONException e) {
			e.printStackTrace();
			Log.e("RESPONSE_Get_New_By_Category", "" + e);
		}
	}
	
	// ----- Single news------//
	public void RESPONSE_News_Details_Gallery(final String Buffer_Response) throws Exception {
		
		// Only the gallery list is cleared; unlike the category parser, a malformed response
		// throws to the caller instead of being logged.
		news_detail_gallery.clear();

		// Creates a new JSONArray to parse response
		final JSONArray jArray = new JSONArray(Buffer_Response);

		// Looping through data to get all names
		for (int i = 0; i < jArray.length(); i++) {

			// Creates a new JSONObject to get not array values
			final JSONObject json_data = jArray.getJSONObject(i);
			
			// Message and error are stored per object, so after the loop they hold the last
			// object's values, or remain as before when the array is empty.
			API_Constant.VAL_MESSAGE = json_data.isNull("message") ? "" : json_data.getString("message");
			API_Constant.VAL_ERROR = json_data.isNull("error") ? "" : json_data.getString("error");
			 // An error object stops parsing; images read before it stay in the list.
			 if(API_Constant.VAL_ERROR.equalsIgnoreCase("true")) {
				 API_Constant.VAL_ERROR="true";		
				  break;
			  } else {
			
			API_Constant.VAL_NEWS_DETAIL_GALLERY = json_data.isNull("img_url") ? "" : json_data.getString("img_url");
				
			// Store into the list
			news_detail_gallery.add(API_Constant.VAL_NEWS_DETAIL_GALLERY);
		}

 }
}
	
	
	/**
	 * Only keeps the message of the last array element in API_Constant.VAL_MESSAGE; it adds
	 * nothing to any list.
	 */
	public void RESPONSE_Send_Feedback(final String Buffer_Response) throws Exception {
		
		final JSONArray jArray = new JSONArray(Buffer_Response);
		// Looping through data to get all names
		for (int i = 0; i < jArray.length(); i++) {
			// Creates a new JSONObject to get not array values
			final JSONObject json_data = jArray.getJSONObject(i);
			API_Constant.VAL_MESSAGE = json_data.isNull("message") ? "" : json_data.getString("message");
		}
}
	
	
    //-----edtion name ---//
	public void RESPONSE_Get_Edition_List(final String Buffer_Response) throws Exception {
		
		// Clears both edition lists, then adds one id and one name per object until an object
		// reports an error.
		edition_id.clear();
		edition_name.clear();
		final JSONArray jArray = new JSONArray(Buffer_Response);
		// Looping through data to get all names
		for (int i = 0; i < jArray.length(); i++) {
			// Creates a new JSONObject to get not array values
			final JSONObject json_data = jArray.getJSONObject(i);
			
			// getString throws when "error" is missing, and that exception propagates to the
			// caller.
			API_Constant.VAL_ERROR =  json_data.getString("error");
			  
			   if(API_Constant.VAL_ERROR.equalsIgnoreCase("true")) {
					 API_Constant.VAL_ERROR="true";		
						 break;
				 }
			  
			  else {
			  edition_id.add(json_data.isNull(API_Constant.KEY_EDITION_ID) ? "" : json_data.getString(API_Constant.KEY_EDITION_ID));
			  edition_name.add(json_data.isNull(API_Constant.KEY_EDITION_NAME) ? "" : json_data.getString(API_Constant.KEY_EDITION_NAME));
			  // get(i) is valid because each earlier pass added exactly one name, so the list size
			  // is i + 1 here.
			  Log.e("edition_name", ""+edition_name.get(i));
			  }
}
	}
	
	
	
	/**
	 * Needs act; it opens the system share chooser flow with plain text built from the date and
	 * link.
	 */
	public void share_me(String news_date,String news_link) {
		 Intent sendIntent = new Intent();     
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, "NewsToday News date of "+news_date+" NewsToday Daily News -  "+news_link);
		sendIntent.setType("text/plain");
		act.startActivity(sendIntent);	
	}
	
	
	 /**
	  * Any exception, including a missing target activity, is caught and printed, so the caller
	  * never learns the mail screen failed to open.
	  */
	 public void Mail_Me(String Subject , String Body) {
	  try{	     
	 
	   final Intent sendIntent = new Intent(Intent.ACTION_VIEW);
	   // setData and setType each clear the other, so both are set together.
	   sendIntent.setDataAndType(Uri.parse("mailto:test@mail.example"), "plain/text");
		 // Targeting one named activity bypasses the chooser, so startActivity throws when that
		 // package is not installed.
		 sendIntent.setClassName("com.google.android.gm","com.google.android.gm.ComposeActivityGmail");
		 sendIntent.putExtra(Intent.EXTRA_SUBJECT,Subject);
		 sendIntent.putExtra(Intent.EXTRA_TEXT, Body);  
		 
		 act.startActivity(sendIntent);
	  }
	  catch(Exception e){e.printStackTrace();}          
	 }

	 
	 /**
	  * Only the id, name and thumbnail lists are cleared; event_des and event_photos belong to the
	  * per-event parser below.
	  */
	 public void RESPONSE_Load_Events(final String Buffer_Response) throws Exception {
			
		 event_id.clear();
		 event_name.clear();
		 event_thumb.clear();	
			final JSONArray jArray = new JSONArray(Buffer_Response);
			// Looping through data to get all names
			for (int i = 0; i < jArray.length(); i++) {
				// Creates a new JSONObject to get not array values
				final JSONObject json_data = jArray.getJSONObject(i);
				
				API_Constant.VAL_MESSAGE = json_data.isNull("message") ? "" : json_data.getString("message");
				// A missing or null "error" becomes "", so the object is treated as a valid event.
				API_Constant.VAL_ERROR = json_data.isNull("error") ? "" : json_data.getString("error");
				  if(API_Constant.VAL_ERROR.equalsIgnoreCase("true")) {
					  API_Constant.VAL_ERROR="true";		
					  break;
				  } else {
							
				API_Constant.VAL_EVENT_ID = json_data.isNull("photo_type_id") ? "" : json_data.getString("photo_type_id");
				API_Constant.VAL_EVENT_NAME = json_data.isNull("photo_type_name") ? "" : json_data.getString("photo_type_name");
				API_Constant.VAL_EVENT_THUMB = json_data.isNull("photo_thum_photo") ? "" : json_data.getString("photo_thum_photo");

				event_id.add(API_Constant.VAL_EVENT_ID); 
				event_name.add(API_Constant.VAL_EVENT_NAME);
				event_thumb.add(API_Constant.VAL_EVENT_THUMB);
	}
	}
}
	 
	 
	 /**
	  * Flattens the "photo_name" and "description" arrays of every non-error object into two lists
	  * whose lengths follow each array independently; getJSONArray throws when either key is
	  * absent.
	  */
	 public void RESPONSE_Load_Events_BYID(final String Buffer_Response) throws Exception {
				
			 event_photos.clear();	
			 event_des.clear();	
				final JSONArray jArray = new JSONArray(Buffer_Response);
				// Looping through data to get all names
				for (int i = 0; i < jArray.length(); i++) {
					// Creates a new JSONObject to get not array values
					final JSONObject json_data = jArray.getJSONObject(i);
					
					API_Constant.VAL_MESSAGE = json_data.isNull("message") ? "" : json_data.getString("message");
					API_Constant.VAL_ERROR = json_data.isNull("error") ? "" : json_data.getString("error");
					 
					  if(API_Constant.VAL_ERROR.equalsIgnoreCase("true")) {
						  API_Constant.VAL_ERROR="true";		
						  break;
					  } else {
					 
						// Photos are added in array order; with several objects, their photos are
						// appended one after another in the same list.
						final JSONArray photojsonArray = json_data.getJSONArray("photo_name");
						for (int k = 0; k < photojsonArray.length(); k++) {
							API_Constant.VAL_EVENT_PHOTOS = photojsonArray.getString(k);
							event_photos.add(API_Constant.VAL_EVENT_PHOTOS);
					}
						
						final JSONArray desjsonArray = json_data.getJSONArray("description");
						for (int j = 0; j < desjsonArray.length(); j++) {
							API_Constant.VAL_EVENT_DES = desjsonArray.getString(j);
							event_des.add(API_Constant.VAL_EVENT_DES);
					}
	}
	}
}
	 
	 
	 
	 /**
	  * Same pattern as the event list: clears id, name and thumbnail, then adds one entry to each
	  * per object until an error object appears.
	  */
	 public void RESPONSE_Load_Videos(final String Buffer_Response) throws Exception {
			
		 video_id.clear();
		 video_name.clear();
		 video_thumb.clear();
		 
			final JSONArray jArray = new JSONArray(Buffer_Response);
			// Looping through data to get all names
			for (int i = 0; i < jArray.length(); i++) {
				final JSONObject json_data = jArray.getJSONObject(i);
				
				API_Constant.VAL_MESSAGE = json_data.isNull("message") ? "" : json_data.getString("message");
				API_Constant.VAL_ERROR = json_data.isNull("error") ? "" : json_data.getString("error");
				  if(API_Constant.VAL_ERROR.equalsIgnoreCase("true")) {
					  API_Constant.VAL_ERROR="true";		
					  break;
				  } else {
				 				
						video_id.add(json_data.isNull("video_type_id") ? "" : json_data.getString("video_type_id")); 
						video_name.add(json_data.isNull("video_type_name") ? "" : json_data.getString("video_type_name"));
						video_thumb.add(json_data.isNull("video_thum_photo") ? "" : json_data.getString("video_thum_photo"));
				  }
			}
 }	 
	
	 /**
	  * Flattens three nested arrays into three lists; pairing entries by index across the lists
	  * holds only when the server sends arrays of equal length in each object.
	  */
	 public void RESPONSE_Load_Video_BYID(final String Buffer_Response) throws Exception {
			
		 video_photos.clear();	
		 video_des.clear();	
		 video_youtube_id.clear();
			final JSONArray jArray = new JSONArray(Buffer_Response);
			// Looping through data to get all names
			for (int i = 0; i < jArray.length(); i++) {
				// Creates a new JSONObject to get not array values
				final JSONObject json_data = jArray.getJSONObject(i);
				
				API_Constant.VAL_MESSAGE = json_data.isNull("message") ? "" : json_data.getString("message");
				API_Constant.VAL_ERROR = json_data.isNull("error") ? "" : json_data.getString("error");
				 
				  if(API_Constant.VAL_ERROR.equalsIgnoreCase("true")) {
					  API_Constant.VAL_ERROR="true";		
					  break;
					
				  } else {
				  
					// Entries of "video_name" go into video_youtube_id, not into video_name.
					final JSONArray videojsonArray = json_data.getJSONArray("video_name");
					for (int k = 0; k < videojsonArray.length(); k++) {
						video_youtube_id.add(videojsonArray.getString(k));
					}
					
					final JSONArray videophotojsonArray = json_data.getJSONArray("video_photo");
					for (int k = 0; k < videophotojsonArray.length(); k++) {
						video_photos.add(videophotojsonArray.getString(k));
					}
					
					final JSONArray desjsonArray = json_data.getJSONArray("description");
					for (int j = 0; j < desjsonArray.length(); j++) {
						video_des.add(desjsonArray.getString(j));
					}
				  }
			}
	}
	 
	 
	 /**
	  * Clears the three sign lists, then appends the nested "rashidesc", "rashiname" and
	  * "rashiphoto" arrays of each non-error object; the parallel lists line up by index only when
	  * those arrays have equal lengths.
	  */
	 public void RESPONSE_Load_RashiBhavishya(final String Buffer_Response) throws Exception {
			
		 Rashi_Details.clear();
		 Rashi_Name.clear();
		 Rashi_Photo.clear();
			final JSONArray jArray = new JSONArray(Buffer_Response);
			// Looping through data to get all names
			for (int i = 0; i < jArray.length(); i++) {
				// Creates a new JSONObject to get not array values
				final JSONObject json_data = jArray.getJSONObject(i);
				
				API_Constant.VAL_MESSAGE = json_data.isNull("message") ? "" : json_data.getString("message");
				API_Constant.VAL_ERROR = json_data.isNull("error") ? "" : json_data.getString("error");
				 
				  if(API_Constant.VAL_ERROR.equalsIgnoreCase("true")) {
					  API_Constant.VAL_ERROR="true";		
					  break;
					
				  } else {
				  
					// A missing array key throws JSONException to the caller, leaving whatever was
					// added from earlier objects.
					final JSONArray RashiDetailjsonArray = json_data.getJSONArray("rashidesc");
					for (int k = 0; k < RashiDetailjsonArray.length(); k++) {
						Rashi_Details.add(RashiDetailjsonArray.getString(k));
					}
					
					final JSONArray RashiNamejsonArray = json_data.getJSONArray("rashiname");
					for (int j = 0; j < RashiNamejsonArray.length(); j++) {
						Rashi_Name.add(RashiNamejsonArray.getString(j));
					}
					
					final JSONArray RashiPhotojsonArray = json_data.getJSONArray("rashiphoto");
					for (int l = 0; l < RashiPhotojsonArray.length(); l++) {
						Rashi_Photo.add(RashiPhotojsonArray.getString(l));
					}
				  }
			}
	}
	 
	 /**
	  * Clears ids and files, but epaper_msg and epaper_error are neither cleared nor filled here;
	  * the message and error go to API_Constant instead.
	  */
	 public void RESPONSE_Load_Epaper(final String Buffer_Response) throws Exception {
			
		 epaper_id.clear();
		 epaper_file.clear();
		
			final JSONArray jArray = new JSONArray(Buffer_Response);
			// Looping through data to get all names
			for (int i = 0; i < jArray.length(); i++) {
				// Creates a new JSONObject to get not array values
				final JSONObject json_data = jArray.getJSONObject(i);
				
				API_Constant.VAL_MESSAGE = json_data.isNull("message") ? "" : json_data.getString("message");
				API_Constant.VAL_ERROR = json_data.isNull("error") ? "" : json_data.getString("error");
				 
				  if(API_Constant.VAL_ERROR.equalsIgnoreCase("true")) {
					  API_Constant.VAL_ERROR ="true";		
					  break;			 	
				  } else {
			    
				  epaper_id.add(json_data.isNull("paper_id") ? "" : json_data.getString("paper_id")); 
				  epaper_file.add(json_data.isNull("paper_file") ? "" : json_data.getString("paper_file"));
			}
	}
}
	 
	 /////////////////// Call JSON ADS ///////////////////////////
		public void RESPONSE_ADBanner(final String Buffer_Response) throws Exception {

			// Clears the three banner lists, then adds one id, link and image per object until an
			// error object appears; absent or null keys add "".
			BannerID.clear();
			BannerLink.clear();
			BannerImage.clear();
			
			final JSONArray jArray = new JSONArray(Buffer_Response);
			// Looping through data to get all names
			for (int i = 0; i < jArray.length(); i++) {
				// Creates a new JSONObject to get not array values
				final JSONObject json_data = jArray.getJSONObject(i);

				API_Constant.VAL_MESSAGE = json_data.isNull("message") ? "" : json_data.getString("message");
				API_Constant.VAL_ERROR = json_data.isNull("error") ? "" : json_data.getString("error");
				if (API_Constant.VAL_ERROR.equalsIgnoreCase("true")) {
					API_Constant.VAL_ERROR = "true";
					break;

				} else {
					
					BannerID.add(json_data.isNull("ads_id") ? "" : json_data.getString("ads_id"));
					BannerLink.add(json_data.isNull("ads_link") ? "" : json_data.getString("ads_link"));
					BannerImage.add(json_data.isNull("ads_photo") ? "" : json_data.getString("ads_photo"));
					

				}
			}
		}
}
