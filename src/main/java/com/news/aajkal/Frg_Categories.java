/*
 * Fetches one page of news for the selected category and edition, then hands over to News_List.
 * onCreateView inflates the layout and at once calls Load_Categories_News. That method builds a
 * query from VAL_SELECTED_CAT_ID, VAL_SELECTED_EDT_ID, index and count, shows a loader and runs a
 * Background_Task. On completion the loader is hidden. A toast appears if VAL_NEWS_ERROR reads
 * true; otherwise News_List replaces the content of R.id.content_frame. onResume and onDestroy
 * both empty the shared static news lists in Function.
 */
package com.news.aajkal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.android.extra.API_Constant;
import com.android.extra.AsyncTaskCompleteListener;
import com.android.extra.Background_Task;
import com.android.extra.Function;

public class Frg_Categories extends SherlockFragment
{
	Activity act;

	Context ctx;

	Function objFunction;

	Background_Task bTask;

	/**
	 * Start offset of the requested page. It is never changed here, so each request asks for the
	 * first page.
	 */
	int index = 0;

	/**
	 * Page size sent with every request, fixed at ten items.
	 */
	int count = 10;

	/**
	 * An empty public constructor lets the framework recreate the fragment after a configuration
	 * change.
	 */
	public Frg_Categories()
	{

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		 View rootView = inflater.inflate(R.layout.fragment_oferlist, container, false);

		  ctx = getActivity().getApplicationContext();

		  objFunction = new Function(ctx, getActivity());

		  Load_Categories_News();  // Api Call to Get Categories news

		  return rootView;
	}

	// Get Categories News

	private void Load_Categories_News()
	{
		try
		{
			// When offline, no request is made; only the internet-issue toast shows, and this
			// fragment stays in place.
			if(objFunction.isNetworkAvailable())
			{
				bTask = new Background_Task(getActivity() , API_Constant.API_NEWS_PAG_LIST, new AsyncTaskCompleteListener()
				{
					@Override
					public void onTaskComplete(String result , String Calling_from)
					{
						objFunction.Hide_Loader();

						// Decides from the shared API_Constant.VAL_NEWS_ERROR flag rather than
						// from result. Any value other than true, in any case, counts as success.
						if(API_Constant.VAL_NEWS_ERROR.equalsIgnoreCase("true"))
						{
							objFunction.Show_Toast("Sorry !!! No Records Found");
						}
						else
						{
						   Fragment fragment2 = new News_List();

						   FragmentManager fragmentManager = getFragmentManager();

						   FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

						   // replace swaps whatever fragment sits in content_frame for News_List.
						   // Without addToBackStack, Back does not bring back the previous
						   // fragment.
						   fragmentTransaction.replace(R.id.content_frame, fragment2);

						   fragmentTransaction.commit();

						}
					}
				});

				objFunction.Alert_Msg = getResources().getString(R.string.msg_please_wait);
				objFunction.Show_Loader(getActivity(), objFunction.Alert_Msg);

				// With category 3 and edition 5 the query reads ?<cat key>=3&<edition
				// key>=5&<index key>=0&<count key>=10. The ids are appended as stored, without URL
				// encoding.
				final String url =	API_Constant.URL_NEWS_PAG_LIST.trim()+"?"+API_Constant.KEY_NEWS_PAG_CATE_ID.trim()+"="+API_Constant.VAL_SELECTED_CAT_ID+"&"+API_Constant.KEY_NEWS_PAG_EDIT_ID.trim()+"="+API_Constant.VAL_SELECTED_EDT_ID +"&"+ API_Constant.KEY_NEWS_PAG_INDEX.trim()+"="+index+"&"+API_Constant.KEY_NEWS_PAG_COUNT+"="+count;

				Log.i("data url", url);
				
				bTask.execute(url);
			}
			else
			{
				objFunction.Alert_Msg = getResources().getString(R.string.msg_internet_issue);
				objFunction.Show_Toast(objFunction.Alert_Msg);
			}
		}
		catch(Exception e)
		{
			Log.e("Load_Categories_News", ""+e);
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// All ten shared static news lists are cleared together so they stay index-aligned.
		Function.news_id.clear();Function.news_link.clear();Function.news_title.clear();Function.news_details.clear();Function.news_date.clear();Function.news_time.clear();Function.news_img_url.clear();Function.news_thumb_url.clear();Function.news_error.clear();Function.news_message.clear();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Each return to this fragment starts with the same empty news lists that onDestroy
		// leaves.
		Function.news_id.clear();Function.news_link.clear();Function.news_title.clear();Function.news_details.clear();Function.news_date.clear();Function.news_time.clear();Function.news_img_url.clear();Function.news_thumb_url.clear();Function.news_error.clear();Function.news_message.clear();
	}

}
