/*
 * Shows a list of videos fetched by a background request, opens VideoItems for a tapped row, and
 * polls for an advertising banner every eight seconds. Load_Videos starts one request when the
 * view is created. When it completes, the DataAdapter reads the lists video_id, video_name and
 * video_thumb from obj_Function by row position, and the row click handler reads the same lists at
 * the same index. The banner poll runs from onResume through a Timer whose ticks are posted to the
 * main thread, and it stops when onPause or onDestroyView cancels the timer.
 */
package com.news.aajkal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.extra.API_Constant;
import com.android.extra.AsyncTaskCompleteListener;
import com.android.extra.Background_Task;
import com.android.extra.Function;
import com.android.layload.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

public class Frg_VideoGallery extends Fragment {
  private Context ctx;
	private Activity act;
	/**
	 * Holds the lists that the adapter, the click handlers and the banner callback read. It also
	 * provides the loader, toast and network helpers.
	 */
	Function obj_Function;
	private Background_Task bTask;
	ImageButton hdr_btn_refresh;
	public ImageLoader imageLoader;
	private DataAdapter dAdapter;
	private ImageView imgBannerAD;
	ListView listView;
	/**
	 * Replaced by a new Timer on each resume, and cancelled on pause and when the view is
	 * destroyed.
	 */
	Timer timer;
	/**
	 * The context argument is not used, and the fragment gets no arguments.
	 */
	public static Fragment newInstance(Context context) {
		Frg_VideoGallery f = new Frg_VideoGallery();
		return f;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.event_list, null);
		// The refresh button belongs to the host activity's layout, so it is found through the
		// activity and hidden while this screen is shown.
		hdr_btn_refresh = (ImageButton) getActivity().findViewById(R.id.hdr_btn_refresh);
		hdr_btn_refresh.setVisibility(View.INVISIBLE);
        imgBannerAD=(ImageView)root.findViewById(R.id. imgBannerAD);
		obj_Function= new Function(getActivity().getApplicationContext(), getActivity());
		imageLoader = new ImageLoader(getActivity().getApplicationContext());
		dAdapter = new DataAdapter();
		listView=(ListView)root.findViewById(R.id.list);
		
		
		
		imgBannerAD.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				// Opens the first banner link. The banner is only made visible after a successful
				// banner load, which is when BannerLink is read from.
				i.setData(Uri.parse(obj_Function.BannerLink.get(0)));
				startActivity(i);
}
});
		Load_Videos();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick (AdapterView<?> parent, View view, int position, long id)
            {
                try{
                	
                   
		    		 Intent data = new Intent(getActivity(), VideoItems.class);
		    		 // The row position indexes video_id and video_name in step with the adapter,
		    		 // so tapping the third row sends video_id.get(2) and video_name.get(2).
		    		 data.putExtra("SelectedVideoId",obj_Function.video_id .get(position));
		    		 data.putExtra("SelectedVideoName",obj_Function.video_name .get(position));
		    		 
		    		startActivity(data);
		    				                
                }catch (Exception e)
            	{
            		// Any failure in the lookup or the launch is only printed, and the tap then
            		// does nothing.
            		e.printStackTrace();
            	}
            }
        });
		
		return root;
	}
	
	
	

	/*-------------------------------------- Load Videos -------------------------------*/
	private void Load_Videos() 
	{

		try 
		{

			if (obj_Function.isNetworkAvailable()) 
			{

				bTask = new Background_Task( getActivity().getApplicationContext(),  getActivity(),
						API_Constant.API_VIDEO_GALLERY,
						new AsyncTaskCompleteListener() {

							@Override
							public void onTaskComplete(String result, String Calling_from) 
							{
								
								obj_Function.Hide_Loader();
								// The outcome is read from the shared API_Constant.VAL_ERROR flag
								// rather than from result; "true" in any letter case means no
								// records.
								if(API_Constant.VAL_ERROR.equalsIgnoreCase("true"))
								{
									obj_Function.Show_Toast("Sorry !!! No Records Found");
								}else
								{
									
		    	    				
		    	    				 listView.setDividerHeight(0);
		    	    				 // getCount then reports the size of video_id, and
		    	    				 // notifyDataSetChanged redraws the rows.
		    	    				 listView.setAdapter(dAdapter);
		    	    				 dAdapter.notifyDataSetChanged();
		    	    				   
								}


							}

						});
				obj_Function.Alert_Msg =getResources().getString(R.string.msg_please_wait);
				// Shown before execute so the wait message stays visible for the whole request.
				obj_Function.Show_Loader(getActivity(),
						obj_Function.Alert_Msg);
				String url = API_Constant.URL_VIDEO_GALLERY.trim();
				bTask.execute(url);

			} else 
			{

				obj_Function.Alert_Msg =getResources().getString(R.string.msg_internet_issue);
				obj_Function.Show_Toast(obj_Function.Alert_Msg);
			}

		} catch (Exception e)
		{

			Log.e("Load_Categories_News", "" + e);
			e.printStackTrace();
		}

	}

	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// Empties the lists the adapter reads, then notifies it so an attached list shows no rows.
		obj_Function.video_id.clear();
		obj_Function.video_name.clear();
		obj_Function.video_thumb.clear();
		dAdapter.notifyDataSetChanged();

		

	}
	  @Override
      public void onResume() {
          super.onResume();
          // onPause stops the banner polling, so it starts here, on every resume.
          callAsynchronousTask();
         }

	private class ViewHolder 
	{
        ImageView img_eve;
        TextView txt_eve_name;
	}


	/**
	 * All three video lists are read at the same position, so names and thumbs must be at least as
	 * long as video_id, which sets the row count.
	 */
	public class DataAdapter extends BaseAdapter {
		ViewHolder holder;

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public int getCount() {
			return obj_Function.video_id.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the video data.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = convertView;

			view = getActivity().getLayoutInflater().inflate(R.layout.event_item_row, null);

			holder = new ViewHolder();

			holder.img_eve=(ImageView)view.findViewById(R.id.img_eve);
			holder.txt_eve_name = (TextView) view.findViewById(R.id.txt_eve_name);
			// The font is loaded from the assets again for each row.
			Typeface custom_font = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Shruti.ttf");
			holder.txt_eve_name.setTypeface(custom_font);
			holder.txt_eve_name.setTextColor(Color.BLACK);
			holder.txt_eve_name .setText(obj_Function.video_name  .get(position));
			
			imageLoader.DisplayImage(obj_Function.video_thumb .get(position), holder.img_eve);
			
	        
			
			holder=(ViewHolder)view.getTag();

			return view;
		}

		

		
	}   
	/**
	 * Requests the banner for the selected edition, using URL_BANNER followed by
	 * VAL_SELECTED_EDT_ID. Unlike Load_Videos, it shows no loader, and it overwrites bTask.
	 */
	private void doCallADBanner() 
	{

		if (obj_Function.isNetworkAvailable()) 
		{

			bTask = new Background_Task( getActivity().getApplicationContext(),
					API_Constant.API_NEWS_BANNERLIST,
					new AsyncTaskCompleteListener() {

						@Override
						public void onTaskComplete(String result, String Calling_from) 
						{
							
							// The screen may have been left while the banner loaded.
							if (!isAdded()) {
								return;
							}
							

							
							if(API_Constant.VAL_ERROR.equalsIgnoreCase("true"))
							{
								
								imgBannerAD.setVisibility(View.GONE);
							}else
							{
								// Replaces the imageLoader field that the adapter also uses for
								// thumbnails.
								imageLoader= new ImageLoader(getActivity().getApplicationContext());
								  imageLoader.DisplayImage(obj_Function.BannerImage .get(0), imgBannerAD);
								  imgBannerAD.setVisibility(View.VISIBLE);
								   
							}


						}

					});
			obj_Function.Alert_Msg =getResources().getString(R.string.msg_please_wait);
			String url = API_Constant.URL_BANNER.trim()+API_Constant.VAL_SELECTED_EDT_ID;
			bTask.execute(url);
			
		} else 
		{
			obj_Function.Alert_Msg =getResources().getString(R.string.msg_internet_issue);
			// With no network, each eight-second tick shows this toast again.
			obj_Function.Show_Toast(obj_Function.Alert_Msg);
		}

	
 }
	public void callAsynchronousTask() {
	    // A Handler made with no Looper argument binds to the calling thread, which is the main
	    // thread when called from onResume. Each tick therefore runs doCallADBanner there, where
	    // it may touch views.
	    final Handler handler = new Handler();
	    timer=new Timer();
	    Log.i("log_tag","api cll details ");
	    TimerTask doAsynchronousTask = new TimerTask() {       
	        @Override
	        public void run() {
	            handler.post(new Runnable() {
	                public void run() {       
	                    try {
	                    	doCallADBanner();
	                    } catch (Exception e) {
	                        Log.i("log_tag","callAsynchronousTask"+e);
	                        e.printStackTrace();
	                    }
	                }
	            });
	        }
	    };
	   // The first run is immediate (delay 0), and one follows every 8000 ms until the timer is
	   // cancelled.
	   timer.schedule(doAsynchronousTask, 0,8000); //execute in every 8 sec
	}
	
	
	@Override
    public void onDestroyView() {
        timer.cancel();
        super.onDestroyView();

    }
	@Override
    public void onPause()
    {
			// A cancelled Timer cannot schedule again, which is why callAsynchronousTask builds a
			// new one on each resume.
			timer.cancel();
        super.onPause();
        
    }
}
