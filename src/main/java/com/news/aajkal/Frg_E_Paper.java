/*
 * Shows today's e-paper for the selected edition in a WebView. onCreateView hides the host
 * activity's refresh button, creates the helpers, finds the WebView and calls Load_Epaper.
 * Load_Epaper runs a Background_Task behind a loader, requesting URL_EPAPER with the current date
 * and API_Constant.VAL_SELECTED_EDT_ID. When the task completes and VAL_ERROR is not true, the
 * first entry of the static Function.epaper_file list opens through the Google Docs viewer with
 * JavaScript and the wide viewport enabled. AppWebViewClients keeps link navigation inside the
 * same WebView.
 */
package com.news.aajkal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.android.extra.API_Constant;
import com.android.extra.AsyncTaskCompleteListener;
import com.android.extra.Background_Task;
import com.android.extra.Function;
import com.android.layload.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Frg_E_Paper extends Fragment
{
	private Activity act;

	private Context ctx;

	private Background_Task bTask;

	Function obj_Function;

	WebView wvepaper;

	ImageButton hdr_btn_refresh;

	public ImageLoader imageLoader;


	/**
	 * The context argument is not used. The method returns a new fragment that carries no
	 * arguments.
	 */
	public static Fragment newInstance(Context context)
	{
	    Frg_E_Paper f = new Frg_E_Paper();

	    return f;
	}

	public Frg_E_Paper()
	{

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.epaper, container, false);
		
		// Looked up in the host activity's view tree, not in rootView, so the hosting layout must
		// contain hdr_btn_refresh.
		hdr_btn_refresh = (ImageButton)getActivity().findViewById(R.id.hdr_btn_refresh);
		hdr_btn_refresh.setVisibility(View.INVISIBLE);

		obj_Function = new Function(getActivity().getApplicationContext() , getActivity());

		imageLoader = new ImageLoader(getActivity().getApplicationContext());

		wvepaper = (WebView)rootView.findViewById(R.id.wvepaper);

		Load_Epaper();
		return rootView;
	}

	private void Load_Epaper()
	{
		   try
		   {
		    	// When offline, the WebView is never given a URL; only the internet-issue toast
		    	// appears.
		    	if(obj_Function.isNetworkAvailable())
		    	{
					bTask = new Background_Task(getActivity().getApplicationContext(),getActivity(), API_Constant.API_EPAPER, new AsyncTaskCompleteListener()
						{
							@Override
							public void onTaskComplete(String result , String Calling_from)
							{
								obj_Function.Hide_Loader();

								// On success the callback reads epaper_file.get(0), so it needs at
								// least one file in that list. Only the first file is displayed.
								if(API_Constant.VAL_ERROR.equalsIgnoreCase("true"))
								{
									obj_Function.Show_Toast("Sorry !!! No Records Found");
								}
								else
								{
									// Show the paper file through the Google Docs viewer
									final String url = "https://docs.google.com/gview?embedded=true&url="+Function.epaper_file.get(0);

									// The client is set before loadUrl, so links followed from the
									// first page already go through AppWebViewClients.
									wvepaper.setWebViewClient(new AppWebViewClients ());

									wvepaper.getSettings().setJavaScriptEnabled(true);

									wvepaper.getSettings().setUseWideViewPort(true);

									wvepaper.loadUrl(url);
								}
							}
						});

							obj_Function.Alert_Msg = getResources().getString(R.string.msg_please_wait);
							obj_Function.Show_Loader(getActivity(), obj_Function.Alert_Msg);

							Date d = Calendar.getInstance().getTime();

						    // Day first, dash-separated, with two-digit day and month. The date
						    // comes from the device's default time zone, in Locale.US digits as
						    // the server reads them.
						    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

						    final String CurrentDate = sdf.format(d);

							// The query is ?paper_date=<dd-MM-yyyy>&edition_id=<selected id>. A
							// day of 7 is sent as 07, and the edition id goes in unencoded.
							String url = API_Constant.URL_EPAPER.trim() + "?paper_date="+CurrentDate+"&edition_id="+API_Constant.VAL_SELECTED_EDT_ID;

							bTask.execute(url);
		    	  }
		    else
		    	{
						obj_Function.Alert_Msg = getResources().getString(R.string.msg_internet_issue);
						obj_Function.Show_Toast(obj_Function.Alert_Msg);
		    	}

		   }
		   catch(Exception e)
		   {
		    	Log.e("Load_Categories_News", ""+e);
		    	e.printStackTrace();
		   }
  }

	 public class AppWebViewClients extends WebViewClient
	  {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Loading the URL here and returning true keeps tapped links inside this WebView
            // instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
        }

    }

	 @Override
	    public void onViewCreated(View view, Bundle savedInstanceState) {
	        super.onViewCreated(view, savedInstanceState);
	    }
}
