/*
 * Shows the photo gallery of one news item, whose id arrives in the "SelectedEventId" intent
 * extra. onCreate reads the id and starts a background request with a wait loader. When the
 * request completes the loader is hidden. On success a ViewPager pages through
 * Function.news_detail_gallery; on error a toast is shown and the screen closes.
 */
package com.news.aajkal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.android.extra.API_Constant;
import com.android.extra.AsyncTaskCompleteListener;
import com.android.extra.Background_Task;
import com.android.extra.Function;

public class NewsDetailGalleryPager extends Activity {
	private ViewPager viewPager;
	private PagerAdapter adapter;
	String mSelectedNews = "";
	private Function mobjFunction;
	private Background_Task bTask;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_viewpager_main);
		mobjFunction = new Function(getApplicationContext(), this);
		
		 // The launching intent must carry extras, and this id is appended unchanged to the
		 // gallery URL.
		 mSelectedNews =getIntent().getExtras().getString("SelectedEventId");
		
		Load_News_Detail_Gallery();
	}

	
	
private void Load_News_Detail_Gallery() 
	{

		try 
		{

			if (mobjFunction.isNetworkAvailable()) 
			{

				bTask = new Background_Task( getApplicationContext(),  NewsDetailGalleryPager.this,
						API_Constant.API_NEWS_DETAIL_GALLERY,
						new AsyncTaskCompleteListener() {

							@Override
							public void onTaskComplete(String result, String Calling_from) 
							{
								
								mobjFunction.Hide_Loader();
								// The result string is not read; the shared VAL_ERROR flag decides
								// the outcome.
								if(API_Constant.VAL_ERROR.equalsIgnoreCase("true"))
								{
									mobjFunction.Show_Toast("Sorry !!! No Records Found");
									finish();
								}else
								{
									
		    	    				
		    	    				 // The pager is looked up only on success, so without records
		    	    				 // no adapter is ever set.
		    	    				 viewPager = (ViewPager) findViewById(R.id.pager);
		    	    					
		    	    					 adapter = new NewsDetailsGalleryPagerAdapter(NewsDetailGalleryPager.this,Function.news_detail_gallery);

		    	    					viewPager.setAdapter(adapter);
		    	    				   
								}


							}

						});
				mobjFunction.Alert_Msg =getResources().getString(R.string.msg_please_wait);
				mobjFunction.Show_Loader(NewsDetailGalleryPager.this,
						mobjFunction.Alert_Msg);
				String url = API_Constant.URL_NEWS_DETAILS_GALLERY.trim()+mSelectedNews;
				bTask.execute(url);

			} else 
			{

				mobjFunction.Alert_Msg =getResources().getString(R.string.msg_internet_issue);
				// Without a network only a toast is shown, and the screen stays open with no pager
				// adapter.
				mobjFunction.Show_Toast(mobjFunction.Alert_Msg);
			}

		} catch (Exception e)
		{

			Log.e("Load_Categories_News", "" + e);
			e.printStackTrace();
		}

	}


}
