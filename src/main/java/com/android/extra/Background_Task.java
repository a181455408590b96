/*
 * Each task builds its own Function, so the buffer that doInBackground fills is the one it
 * returns; the parser then writes the static lists that Function shares across tasks. The address
 * to fetch is the first argument given to execute. The listener is told the call name, so one
 * listener can serve several calls.
 */
package com.android.extra;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Fetches one address off the main thread, then, on the main thread, hands the answer to the
 * RESPONSE_ parser of its call and calls the listener back with the body and the call name. The
 * parse runs on the main thread so that the shared Function lists change only there.
 */
public class Background_Task extends AsyncTask<String, Void, String> {

	private final Function obj_Function;
	private final String api;
	private final AsyncTaskCompleteListener listener;

	/**
	 * The Activity goes to Function along with the Context. The other constructor builds Function
	 * from the Context alone, as AppTest does with the application.
	 */
	public Background_Task(Context context, Activity activity, String api, AsyncTaskCompleteListener listener) {
		this(new Function(context, activity), api, listener);
	}

	public Background_Task(Context context, String api, AsyncTaskCompleteListener listener) {
		this(new Function(context), api, listener);
	}

	private Background_Task(Function function, String api, AsyncTaskCompleteListener listener) {
		obj_Function = function;
		this.api = api;
		this.listener = listener;
	}

	@Override
	protected String doInBackground(String... url) {
		try {
			if (API_Constant.API_CATEGORY.equals(api)) {
				obj_Function.Send_JSON_Encode_Detail_To_Server(url[0], obj_Function.REQUEST_Get_Category());
			} else {
				obj_Function.Call_only_url(url[0]);
			}
			obj_Function.Buffer_Response();
		} catch (Exception e) {
			Log.e("Background_Task", api + " " + e);
		}
		return obj_Function.Buffer_String_Response;
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			// A switch on a String throws NullPointerException for a null api, which the catch
			// below logs. A name with no case skips parsing and only reaches the listener.
			switch (api) {
			case API_Constant.API_CATEGORY: obj_Function.RESPONSE_Get_Category(result); break;
			case API_Constant.API_GET_EDITION_LIST: obj_Function.RESPONSE_Get_Edition_List(result); break;
			case API_Constant.API_NEWS_PAG_LIST: obj_Function.RESPONSE_Get_New_By_Category(result); break;
			case API_Constant.API_NEWS_DETAIL_GALLERY: obj_Function.RESPONSE_News_Details_Gallery(result); break;
			case API_Constant.API_SEND_FEEDBACK: obj_Function.RESPONSE_Send_Feedback(result); break;
			case API_Constant.API_PHOTO_GALLERY: obj_Function.RESPONSE_Load_Events(result); break;
			case API_Constant.API_PHOTO_GALLERY_BY_ID: obj_Function.RESPONSE_Load_Events_BYID(result); break;
			case API_Constant.API_VIDEO_GALLERY: obj_Function.RESPONSE_Load_Videos(result); break;
			case API_Constant.API_VIDEO_GALLERY_BY_ID: obj_Function.RESPONSE_Load_Video_BYID(result); break;
			case API_Constant.API_RASHI: obj_Function.RESPONSE_Load_RashiBhavishya(result); break;
			case API_Constant.API_EPAPER: obj_Function.RESPONSE_Load_Epaper(result); break;
			case API_Constant.API_NEWS_BANNERLIST: obj_Function.RESPONSE_ADBanner(result); break;
			}
		} catch (Exception e) {
			Log.e("Background_Task", api + " " + e);
		}
		// Outside the try, so the listener is called even when the parser threw, and it receives
		// the raw body.
		listener.onTaskComplete(result, api);
	}
}
