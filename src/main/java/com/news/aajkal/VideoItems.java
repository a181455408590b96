/*
 * Lists the videos of one gallery, whose id and name arrive as the Intent extras "SelectedVideoId"
 * and "SelectedVideoName". Load_Videos_By_ID shows a loader and fetches the list with
 * Background_Task; on completion the loader is hidden and DataAdapter is attached unless
 * API_Constant.VAL_ERROR equals "true". The adapter and the click handler read rows from static
 * lists on Function: video_photos gives the count and thumbnails, video_des the titles and
 * video_youtube_id the id to play. These lists must line up by position. Tapping a row opens
 * PlayerViewDemoActivity with that YouTube id.
 */
package com.news.aajkal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.extra.API_Constant;
import com.android.extra.AsyncTaskCompleteListener;
import com.android.extra.Background_Task;
import com.android.extra.Function;
import com.android.extra.PlayerViewDemoActivity;
import com.android.layload.ImageLoader;

public class VideoItems extends Activity {

	ListView listView;
	Function obj_Function;
	private Background_Task bTask;
	private DataAdapter dAdapter;
	public ImageLoader imageLoader;
	String mSelectedVideo = "";
	String mSelectedVideoName = "";
	private Context ctx;
	private Activity act;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_list);

		obj_Function = new Function(getApplicationContext(), VideoItems.this);
		imageLoader = new ImageLoader(getApplicationContext());

		TextView txtvideoName = (TextView) findViewById(R.id.txtvideoName);

		// The launching Intent must carry extras; if it has none, getExtras() returns null and
		// this line throws.
		mSelectedVideo = getIntent().getExtras().getString("SelectedVideoId");
		mSelectedVideoName = getIntent().getExtras().getString(
				"SelectedVideoName");

		txtvideoName.setVisibility(View.VISIBLE);
		txtvideoName.setText(mSelectedVideoName);

		dAdapter = new DataAdapter();
		listView = (ListView) findViewById(R.id.list);

		Load_Videos_By_ID();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Any exception, for example a position past the end of video_youtube_id, is only
				// logged, so the tap does nothing.
				try {
					Log.v("log_tag", "click"
							+ Function.video_youtube_id.get(position));
					WatchYoutubeVideo(Function.video_youtube_id.get(position));
				} catch (Exception e) {
					Log.v("log_tag", "" + e);
				}
			}
		});

	}

	public class DataAdapter extends BaseAdapter {

		private class ViewHolder {
			ImageView imgVideoThuumb;
			TextView txtVideoTitle;
		}

		ViewHolder holder;

		@Override
		public int getCount() {
			// The row count comes from video_photos alone, so video_des needs at least as many
			// entries or getView fails.
			return Function.video_photos.size();
		}

		@Override
		public boolean isEmpty() {
			// Reports non-empty even when the count is zero.
			return false;
		}

		@Override
		public Object getItem(int position) {
			// Rows are identified by position only; no data object is returned.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new row is inflated for every position
			View vi = getLayoutInflater().inflate(R.layout.video_item_row, null);
			// The holder field is overwritten on every call, so it only ever refers to the most
			// recent row.
			holder = new ViewHolder();

			holder.imgVideoThuumb = (ImageView) vi
					.findViewById(R.id.imgVideoThuumb);
			holder.txtVideoTitle = (TextView) vi
					.findViewById(R.id.txtVideoTitle);

			// Set custom font
			Typeface custom_font = Typeface.createFromAsset(
					getApplicationContext().getAssets(), "Shruti.ttf");
			holder.txtVideoTitle.setTypeface(custom_font);

			holder.txtVideoTitle.setTextColor(Color.BLACK);
			// Titles use black text in the Shruti font, which is loaded from assets for each row.
			holder.txtVideoTitle.setText(Function.video_des.get(position));

			imageLoader.DisplayImage(Function.video_photos.get(position),
					holder.imgVideoThuumb);

			holder = (ViewHolder) vi.getTag();

			return vi;
		}

	}

	public void WatchYoutubeVideo(String id) {
		try {
			// The id is passed as the "video_id" extra; an ActivityNotFoundException is logged and
			// no player opens.
			Intent intent = new Intent(this, PlayerViewDemoActivity.class);
			intent.putExtra("video_id", id);
			startActivity(intent);
		} catch (ActivityNotFoundException e1) {
			e1.printStackTrace();

			Log.v("log_tag", "WatchYoutubeVideo>>" + e1);

		}
	}

	private void Load_Videos_By_ID() {
		try {
			if (obj_Function.isNetworkAvailable()) {

				bTask = new Background_Task(getApplicationContext(), this,
						API_Constant.API_VIDEO_GALLERY_BY_ID,
						new AsyncTaskCompleteListener() {

							@Override
							public void onTaskComplete(String result,
									String Calling_from) {

								// The loader is hidden before the error check, so it is dismissed
								// whatever the outcome.
								obj_Function.Hide_Loader();

								// VAL_ERROR is a shared static string; only a case-insensitive
								// "true" counts as an error and shows the toast.
								if (API_Constant.VAL_ERROR
										.equalsIgnoreCase("true"))
									obj_Function
											.Show_Toast("Sorry !!! No Records Found");
								else {

									listView.setDividerHeight(0);
									// The adapter is attached only after the data arrives, so the
									// list stays empty until then.
									listView.setAdapter(dAdapter);
									dAdapter.notifyDataSetChanged();
								}
							}
						});

				obj_Function.Alert_Msg = getResources().getString(
						R.string.msg_please_wait);
				obj_Function.Show_Loader(this, obj_Function.Alert_Msg);

				// The id is appended directly after the trimmed base URL: for an id of "12", "12"
				// follows the base with no separator or encoding added.
				String url = API_Constant.URL_VIDEO_GALLERY_BY_ID.trim()
						+ mSelectedVideo;

				bTask.execute(url);

			} else {
				obj_Function.Alert_Msg = getResources().getString(
						R.string.msg_internet_issue);
				obj_Function.Show_Toast(obj_Function.Alert_Msg);

			}

		} catch (Exception e) {
			// Any failure while starting the request is logged under "Load_Categories_News", and
			// no toast is shown.
			Log.e("Load_Categories_News", "" + e);
			e.printStackTrace();
		}

	}

}
