/*
 * Shows a list of photo gallery events fetched from the server, with a banner ad above it that
 * refreshes on a timer. Load_Events sends one Background_Task request. When it completes, it
 * checks the shared error flag in API_Constant and, if there is no error, binds DataAdapter, which
 * draws rows from the parallel static lists Function.event_id, event_name and event_thumb. Tapping
 * a row opens PhotoGalleryPager with that position's id and name. onResume starts a Timer that
 * posts doCallADBanner to the main thread; onPause and onDestroyView cancel it, and onDestroy
 * empties the shared lists.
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

public class Frg_PhotoGallery extends Fragment {
	private int count = 10;
	private int index = 0;
	public ImageLoader imageLoader;
	private DataAdapter dAdapter;

	private Context ctx;
	private Activity act;
	private Background_Task bTask;
	private ImageView imgBannerAD;

	ListView listView;
	Function obj_Function;
	ImageButton hdr_btn_refresh;
	Timer timer;

	public static Fragment newInstance(Context context) {
		Frg_PhotoGallery f = new Frg_PhotoGallery();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with a null parent, so its root layout params are not resolved
		// against the container.
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.event_list,
				null);

		// The refresh button belongs to the hosting activity's layout, so it is found through
		// getActivity(); hiding it leaves this screen with no manual refresh.
		hdr_btn_refresh = (ImageButton) getActivity().findViewById(
				R.id.hdr_btn_refresh);
		hdr_btn_refresh.setVisibility(View.INVISIBLE);

		imgBannerAD = (ImageView) root.findViewById(R.id.imgBannerAD);
		obj_Function = new Function(getActivity().getApplicationContext(),
				getActivity());
		imageLoader = new ImageLoader(getActivity().getApplicationContext());
		// The adapter is built once and reused; it is only attached to the list after the event
		// request succeeds.
		dAdapter=new DataAdapter();
		TextView txtvideoName = (TextView) root.findViewById(R.id.txtvideoName);
		txtvideoName.setVisibility(View.GONE);
		listView = (ListView) root.findViewById(R.id.list);
		// //Display Banner Ad
		imgBannerAD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// GOTO Specific link
				Intent i = new Intent(Intent.ACTION_VIEW);
				// Opens the first entry of Function.BannerLink. This relies on that list being
				// filled before the banner is tapped.
				i.setData(Uri.parse(Function.BannerLink.get(0)));
				startActivity(i);
			}
		});
		// Requests the event list; the banner timer starts in onResume.
		Load_Events();
		// pos indexes the static lists directly, because the adapter draws them in order; the try
		// catches a bad index if the lists changed after the list was drawn.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				try {
					Intent in = new Intent(getActivity(),PhotoGalleryPager.class);
					in.putExtra("SelectedEventId", Function.event_id.get(pos));
					in.putExtra("SelectedEventName", Function.event_name.get(pos));
					startActivity(in);
				} catch (Exception e) {
					e.printStackTrace();
				
				}
			}
			
		});
		return root;

	}

	private void Load_Events() {
		try {
			if (obj_Function.isNetworkAvailable()) {
				bTask = new Background_Task(getActivity()
						.getApplicationContext(), getActivity(),
						API_Constant.API_PHOTO_GALLERY,
						new AsyncTaskCompleteListener() {

							@Override
							public void onTaskComplete(String result,
									String Calling_from) {
								obj_Function.Hide_Loader();
								// The result string is not read; the outcome comes from the static
								// flag API_Constant.VAL_ERROR, compared with "true" ignoring case.
								if (API_Constant.VAL_ERROR
										.equalsIgnoreCase("true")) {
									// Show error message
									obj_Function
											.Show_Toast(API_Constant.VAL_MESSAGE);
								} else {
									// On success the rows come from the Function.event_* lists,
									// which the adapter reads again on every draw.
									listView.setDividerHeight(0);

									listView.setAdapter(dAdapter);
									dAdapter.notifyDataSetChanged();

								}

							}
						});
				obj_Function.Alert_Msg = getResources().getString(
						R.string.msg_please_wait);
				// The loader appears before execute so it covers the whole request; the callback
				// hides it on both outcomes.
				obj_Function.Show_Loader(getActivity(), obj_Function.Alert_Msg);
				String url = API_Constant.URL_PHOTO_GALLERY.trim();
				bTask.execute(url);

			} else {
				obj_Function.Alert_Msg = getResources().getString(
						R.string.msg_internet_issue);
				obj_Function.Show_Toast(obj_Function.Alert_Msg);
			}
		} catch (Exception e) {
			// Any exception is logged, and the list stays empty.
			Log.e("Load_Categories_News", "" + e);
			e.printStackTrace();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * FUNCTION FOR DESTROY
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// These lists are static and shared, so a later instance starts with zero rows until its
		// own request returns.
		Function.event_id.clear();
		Function.event_name.clear();
		Function.event_thumb.clear();

		index = 0;
		count = 10;
		// Lets a still-attached list redraw, now with a count of 0.
		dAdapter.notifyDataSetChanged();

	}

	/**
	 * FUNCTION FOR RESUME
	 */
	@Override
	public void onResume() {
		super.onResume();
		// onPause stops the banner polling, so it starts here, on every resume. The timer's first
		// tick fires immediately.
		callAsynchronousTask();
	}

	// //AD BANNER//////////////////////////////
	private void doCallADBanner() {
		if (obj_Function.isNetworkAvailable()) {
			bTask = new Background_Task(getActivity()
					.getApplicationContext(), API_Constant.API_NEWS_BANNERLIST,
					new AsyncTaskCompleteListener() {

						@Override
						public void onTaskComplete(String result,
								String Calling_from) {
							// The screen may have been left while the banner loaded.
							if (!isAdded()) {
								return;
							}
							if (API_Constant.VAL_ERROR
									.equalsIgnoreCase("true")) {
								// Show error message
								imgBannerAD.setVisibility(View.GONE);
							} else {
								// A new ImageLoader is built on each successful tick, replacing
								// the one the adapter rows use.
								imageLoader = new ImageLoader(getActivity()
										.getApplicationContext());
								// Only the first banner image is shown; the click listener opens
								// BannerLink entry 0, so image and link are paired by index.
								imageLoader.DisplayImage(
										Function.BannerImage.get(0),
										imgBannerAD);
								imgBannerAD.setVisibility(View.VISIBLE);
							}

						}
					});
			// The banner request sets Alert_Msg but shows no loader, so the periodic refresh never
			// blocks the screen.
			obj_Function.Alert_Msg = getResources().getString(
					R.string.msg_please_wait);
			// The request URL is the banner base URL followed directly by the selected edition id.
			String url = API_Constant.URL_BANNER.trim()
					+ API_Constant.VAL_SELECTED_EDT_ID;
			bTask.execute(url);

		} else {
			obj_Function.Alert_Msg = getResources().getString(
					R.string.msg_internet_issue);
			obj_Function.Show_Toast(obj_Function.Alert_Msg);
		}
	}

	public void callAsynchronousTask() {
		// The Handler binds to the calling thread, the main thread in onResume; TimerTask runs on
		// the Timer's own thread, so it posts the work here, where views may be touched.
		final Handler handler = new Handler();
		// Each call creates a new Timer, and the field keeps only the latest, which is the one
		// onPause and onDestroyView cancel.
		timer = new Timer();
		Log.i("log_tag", "api cll details ");
		TimerTask doAsynchronousTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						try {
							doCallADBanner();
						} catch (Exception e) {
							Log.i("log_tag", "callAsynchronousTask" + e);
							e.printStackTrace();
						}
					}
				});
			}
		};
		// A delay of 0 and a period of 8000 give requests at 0 s, 8 s, 16 s and so on while the
		// fragment stays resumed.
		timer.schedule(doAsynchronousTask, 0, 8000); // execute every 8000 ms
	}

	@Override
	public void onDestroyView() {
		// cancel stops future ticks, but a runnable already posted can still run; the banner
		// callback's isAdded check guards its result.
		timer.cancel();
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		timer.cancel();
		super.onPause();
	}

	public class DataAdapter extends BaseAdapter {
		ViewHolder holder;

		@Override
		public int getCount() {
			// The count comes from event_id, while event_name and event_thumb are read at the same
			// pos, so all three lists must keep the same length.
			return Function.event_id.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int pos, View child, ViewGroup parent) {
			LayoutInflater layoutInflater = getActivity().getLayoutInflater();
			// Each call inflates a fresh row and ignores the recycled child, so no state carries
			// over between rows.
			child = layoutInflater.inflate(R.layout.event_item_row, null);

			holder = new ViewHolder();
			holder.img_eve = (ImageView) child.findViewById(R.id.img_eve);
			holder.txt_eve_name = (TextView) child
					.findViewById(R.id.txt_eve_name);
			// The Shruti.ttf asset is loaded into a Typeface on every row draw.
			Typeface custom_font = Typeface.createFromAsset(getActivity()
					.getApplicationContext().getAssets(), "Shruti.ttf");			
			holder.txt_eve_name.setTypeface(custom_font);
			holder.txt_eve_name.setTextColor(Color.BLACK);
			holder.txt_eve_name.setText(Function.event_name.get(pos));

			imageLoader.DisplayImage(Function.event_thumb.get(pos),
					holder.img_eve);

			holder = (ViewHolder) child.getTag();

			return child;
		}

		private class ViewHolder {
			ImageView img_eve;
			TextView txt_eve_date;
			TextView txt_eve_name;

		}

		@Override
		public boolean isEmpty() {
			// Reports not-empty even when getCount is 0.
			return false;
		}
	}

}
