/*
 * Shows rashi entries for today's date, with a banner ad that refreshes on a timer. onCreateView
 * formats today's date, requests the entries for that date through Load_Rashi, and starts banner
 * polling. The results arrive in the parallel static lists Function.Rashi_Name, Rashi_Details and
 * Rashi_Photo, which DataAdapter reads for each row, stamping every row with the same date. A
 * Timer posts doCallADBanner to the main thread every 8000 ms until onDestroyView cancels it, and
 * onDestroy empties the shared lists.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class Frg_Rashi extends Fragment {

	private DataAdapter dAdapter;
	ImageLoader imageLoader;
	Context ctx;
	Activity act;
	Background_Task bTask;
	private ImageView imgBannerAD;

	ListView listView;
	Function objFunction;
	/**
	 * Set once in onCreateView; it stays empty before that.
	 */
	String CurrentDate = "";
	ImageButton hdr_btn_refresh;
	Timer timer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating against the container with attachToRoot false lets the layout params resolve
		// while leaving the attaching to the fragment manager.
		View rootView = inflater.inflate(R.layout.event_list, container, false);
		// The refresh button lives in the activity's layout; hiding it removes manual refresh on
		// this screen.
		hdr_btn_refresh = (ImageButton) getActivity().findViewById(
				R.id.hdr_btn_refresh);
		hdr_btn_refresh.setVisibility(View.INVISIBLE);

		ctx = getActivity().getApplicationContext();
		objFunction = new Function(ctx, getActivity());
		imageLoader = new ImageLoader(getActivity().getApplicationContext());
		listView = (ListView) rootView.findViewById(R.id.list);
		imgBannerAD = (ImageView) rootView.findViewById(R.id.imgBannerAD);

		TextView txtvideoName = (TextView) rootView
				.findViewById(R.id.txtvideoName);
		txtvideoName.setVisibility(View.GONE);
		// The adapter is attached to the list only once the rashi request succeeds.
		dAdapter = new DataAdapter();
		// //Display Banner Ad
		imgBannerAD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// GOTO Specific link
				Intent i = new Intent(Intent.ACTION_VIEW);
				// Opens the first entry of Function.BannerLink in a viewer app.
				i.setData(Uri.parse(Function.BannerLink.get(0)));
				startActivity(i);
			}
		});

		Date d = Calendar.getInstance().getTime();// get todays date
		// Formats the date as two-digit day and month with a four-digit year, dash-separated, in
		// Locale.US digits as the server reads them. It is used both in the request URL and on
		// every row.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
		CurrentDate = sdf.format(d);
		Log.v("log_tag", "" + CurrentDate);
		// This must run after CurrentDate is set, because the request URL ends with it.
		Load_Rashi();
		// Banner polling starts once per view creation, and its first tick fires at once.
		callAsynchronousTask();
		return rootView;

	}

	private void Load_Rashi() {
		try {
			if (objFunction.isNetworkAvailable()) {
				bTask = new Background_Task(getActivity(),
						API_Constant.API_RASHI, new AsyncTaskCompleteListener() {

							@Override
							public void onTaskComplete(String result,
									String Calling_from) {
								// The loader is hidden on both outcomes. On error the list stays
								// blank and a toast says so.
								objFunction.Hide_Loader();
								// The outcome comes from the static flag API_Constant.VAL_ERROR,
								// not from result; on error the list is never given the adapter
								// and stays blank.
								if (API_Constant.VAL_ERROR
										.equalsIgnoreCase("true")) {
									objFunction.Show_Toast("Sorry !!! No Records Found");
								} else {
									listView.setDividerHeight(0);
									listView.setAdapter(dAdapter);
									dAdapter.notifyDataSetChanged();
								}

							}
						});
				objFunction.Alert_Msg = getResources().getString(
						R.string.msg_please_wait);
				objFunction.Show_Loader(getActivity(), objFunction.Alert_Msg);
				// The date is appended with no separator; day 5 of month 3 becomes 05-03 before
				// the four-digit year.
				String url = API_Constant.URL_RASHI.trim() + CurrentDate;
				Log.i("data url", url);
				bTask.execute(url);

			} else {
				objFunction.Alert_Msg = getResources().getString(
						R.string.msg_internet_issue);
				objFunction.Show_Toast(objFunction.Alert_Msg);
			}
		} catch (Exception e) {
			// Any exception is logged, and the list stays empty.
			Log.e("Load_Categories_News", "" + e);
			e.printStackTrace();
		}
	}

	/**
	 * FUNCTION FOR DESTROY
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The lists are static and shared, so they are emptied here; a new instance shows zero
		// rows until its own request returns.
		Function.Rashi_Details.clear();
		Function.Rashi_Name.clear();
		Function.Rashi_Photo.clear();

	}

	// //AD BANNER//////////////////////////////
	private void doCallADBanner() {
		if (objFunction.isNetworkAvailable()) {
			bTask = new Background_Task(
					getActivity().getApplicationContext(),
					API_Constant.API_NEWS_BANNERLIST,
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
								// A new ImageLoader is built on each successful banner load,
								// replacing the one the rows use.
								imageLoader = new ImageLoader(getActivity()
										.getApplicationContext());
								// Only the first banner image is shown, matching the link at index
								// 0 that the click listener opens.
								imageLoader.DisplayImage(
										Function.BannerImage.get(0),
										imgBannerAD);
								imgBannerAD.setVisibility(View.VISIBLE);
							}

						}
					});
			objFunction.Alert_Msg = getResources().getString(
					R.string.msg_please_wait);
			// The URL is the banner base URL followed by the selected edition id.
			String url = API_Constant.URL_BANNER.trim()
					+ API_Constant.VAL_SELECTED_EDT_ID;
			bTask.execute(url);

		} else {
			objFunction.Alert_Msg = getResources().getString(
					R.string.msg_internet_issue);
			objFunction.Show_Toast(objFunction.Alert_Msg);
		}
	}

	public void callAsynchronousTask() {
		// The Handler is created on the main thread here, so ticks from the Timer thread run
		// doCallADBanner where views can be changed.
		final Handler handler = new Handler();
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
		// The first run is immediate, then one runs every 8000 ms, at 0 s, 8 s, 16 s and so on.
		timer.schedule(doAsynchronousTask, 0, 8000); // execute every 8000 ms
	}

	@Override
	public void onDestroyView() {
		// Stops future banner ticks when the view goes away; a runnable already posted can still
		// run.
		timer.cancel();
		super.onDestroyView();
	}

	public class DataAdapter extends BaseAdapter {
		ViewHolder holder;

		@Override
		public int getCount() {
			// The count comes from Rashi_Name, while Rashi_Details and Rashi_Photo are read at the
			// same pos, so all three lists must keep the same length.
			return Function.Rashi_Name.size();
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
			// A fresh row is inflated on each call, ignoring the recycled child.
			child = layoutInflater.inflate(R.layout.rashi_list_row, null);

			holder = new ViewHolder();
			holder.imgRashilogo = (ImageView) child
					.findViewById(R.id.imgRashilogo);
			holder.txtRashiName = (TextView) child
					.findViewById(R.id.txtRashiName);
			holder.txtRashiDetails = (TextView) child
					.findViewById(R.id.txtRashiDetails);

			holder.txtRashiDate = (TextView) child
					.findViewById(R.id.txtRashiDate);
			// The Shruti.ttf asset is loaded into a Typeface on every row draw and applied to the
			// name and details text.
			Typeface custom_font = Typeface.createFromAsset(getActivity()
					.getApplicationContext().getAssets(), "Shruti.ttf");			
			holder.txtRashiName.setTypeface(custom_font);
			holder.txtRashiName.setTextColor(Color.BLACK);
			holder.txtRashiDetails.setTypeface(custom_font);
			holder.txtRashiDetails.setTextColor(Color.BLACK);
			
			holder.txtRashiName.setText(Function.Rashi_Name.get(pos));
			// Every row shows the same CurrentDate, the date the request was made for.
			holder.txtRashiDate.setText(CurrentDate);
			holder.txtRashiDetails.setText(Function.Rashi_Details.get(pos));

			imageLoader.DisplayImage(Function.Rashi_Photo.get(pos),
					holder.imgRashilogo);
			holder = (ViewHolder) child.getTag();

			return child;
		}

		private class ViewHolder {
			ImageView imgRashilogo;
			TextView txtRashiName;
			TextView txtRashiDate;
			TextView txtRashiDetails;

		}

		@Override
		public boolean isEmpty() {
			// Reports not-empty even when getCount is 0.
			return false;
		}
	}

}
