/*
 * Shows one news story whose title, text, date, time, image URL, link and id arrive as intent
 * extras, and keeps a banner advert refreshed while the screen is open. onCreate fills the views,
 * wires the header and gallery buttons to onClick, then starts a Timer that asks
 * callAsynchronousTask's Handler to run doCallADBanner every 8 seconds. Each banner request is a
 * new Background_Task. Its callback reads the shared error flag and the static banner list on
 * Function rather than the result string. The Timer is cancelled in both finish and onDestroy.
 */
package com.news.aajkal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.extra.API_Constant;
import com.android.extra.AsyncTaskCompleteListener;
import com.android.extra.Background_Task;
import com.android.extra.Function;
import com.android.layload.ImageLoader;

import java.util.Timer;
import java.util.TimerTask;

public class News_Detail extends Activity implements View.OnClickListener {
	private String newsid = "";
	private String newslink = "";
	private String newstitle = "";
	private String newsdes = "";
	private String newsdate = "";
	private String newstime = "";
	private String newsimg = "";

	TextView news_title, news_detail, news_date, news_city;
	ImageView news_img;
	ImageButton hdr_btn_back, hdr_btn_share, hdr_btn_refresh;
	Button news_gallery_btn;

	Function objFunction;
	ImageLoader imageLoader;
	private Background_Task bTask;
	private ViewPager viewPager;
	private PagerAdapter adapter;
	private ImageView imgBannerAD;
	Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);
		objFunction = new Function(getApplicationContext(), this);
		imageLoader = new ImageLoader(getApplicationContext());

		news_gallery_btn = (Button) findViewById(R.id.news_gallery_btn);
		news_title = (TextView) findViewById(R.id.news_title);
		news_detail = (TextView) findViewById(R.id.news_detail);
		news_date = (TextView) findViewById(R.id.news_date);
		news_city = (TextView) findViewById(R.id.news_city);
		news_img = (ImageView) findViewById(R.id.news_img);

		hdr_btn_back = (ImageButton) findViewById(R.id.hdr_btn_back);
		hdr_btn_share = (ImageButton) findViewById(R.id.hdr_btn_share);
		hdr_btn_refresh = (ImageButton) findViewById(R.id.hdr_btn_refresh);
		hdr_btn_refresh.setVisibility(View.GONE);
		imgBannerAD = (ImageView) findViewById(R.id.imgBannerAD);

		// getStringExtra returns null for a missing extra, so any of these fields can become null
		// and replace its empty default.
		newsid = getIntent().getStringExtra("news_id");
		newslink = getIntent().getStringExtra("news_link");
		newstitle = getIntent().getStringExtra("title");
		newsdes = getIntent().getStringExtra("des");
		newsdate = getIntent().getStringExtra("date");
		newstime = getIntent().getStringExtra("time");
		newsimg = getIntent().getStringExtra("img");

		news_detail.setTextColor(Color.GRAY);
		news_title.setText(newstitle);
		news_detail.setText(newsdes);
		news_date.setText(newsdate);
		news_city.setText(newstime);
		imageLoader.DisplayImage(newsimg, news_img);

		hdr_btn_back.setOnClickListener(this);
		hdr_btn_share.setOnClickListener(this);
		hdr_btn_refresh.setOnClickListener(this);
		news_gallery_btn.setOnClickListener(this);

		// Polling starts here, once per creation, and lasts until finish or onDestroy cancels the
		// Timer.
		callAsynchronousTask();
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.hdr_btn_back) {
			finish();
		}
		if (v.getId() == R.id.hdr_btn_share) {
			// A missing or empty link means there is nothing to share, so a toast is shown instead.
			if (newslink != null && newslink.length() > 0) {
				objFunction.share_me(newsdate, newslink);
			} else {
				objFunction.Show_Toast("Sorry...!!! We can't share this news");
			}
		}
		if (v.getId() == R.id.hdr_btn_refresh) {

		}
		if (v.getId() == R.id.news_gallery_btn) {
			// Only the news id travels to the gallery screen, under the key SelectedEventId.
			Intent i = new Intent(News_Detail.this, NewsDetailGalleryPager.class);
			i.putExtra("SelectedEventId", newsid);
			startActivity(i);
		}
	}

	// banner method
	private void doCallADBanner() {
		if (objFunction.isNetworkAvailable()) {
			bTask = new Background_Task(getApplicationContext(), API_Constant.API_NEWS_BANNERLIST,
					new AsyncTaskCompleteListener() {
						@Override
						public void onTaskComplete(String result, String Calling_from) {

							// The outcome is read from the static API_Constant.VAL_ERROR flag, not
							// from result. On "true" the banner is hidden; otherwise the first
							// entry of Function.BannerImage is shown.
							if (API_Constant.VAL_ERROR.equalsIgnoreCase("true")) {
								imgBannerAD.setVisibility(View.GONE);
							} else {

								// A fresh ImageLoader replaces the field on every successful poll,
								// so the one made in onCreate is no longer used after the first
								// banner.
								imageLoader = new ImageLoader(getApplicationContext());
								imageLoader.DisplayImage(Function.BannerImage.get(0), imgBannerAD);
								imgBannerAD.setVisibility(View.VISIBLE);

							}
						}
					});

			objFunction.Alert_Msg = getResources().getString(R.string.msg_please_wait);

			// The edition id is appended straight onto the trimmed banner URL with no separator or
			// parameter name.
			String url = API_Constant.URL_BANNER.trim() + API_Constant.VAL_SELECTED_EDT_ID;
			bTask.execute(url);

		} else {
			objFunction.Alert_Msg = getResources().getString(R.string.msg_internet_issue);
			objFunction.Show_Toast(objFunction.Alert_Msg);
		}
	}

	// banner method call

	public void callAsynchronousTask() {
		// The Handler binds to the thread that calls this method, which is the main thread when
		// called from onCreate. The Timer thread therefore only posts, and doCallADBanner with its
		// view updates runs on the UI thread.
		final Handler handler = new Handler();
		timer = new Timer();
		Log.i("log_tag", "api cll details ");
		TimerTask doAsynchronousTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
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
		// With a delay of 0 and a period of 8000 ms, the first banner request goes out at once and
		// another follows every 8 seconds.
		timer.schedule(doAsynchronousTask, 0, 8000); // execute every 8 sec
	}

	@Override
	public void finish() {
		// Cancelling stops further ticks, but a Runnable already posted to the Handler can still
		// run once. Timer.cancel has no effect on later calls, so the second cancel in onDestroy
		// is harmless.
		timer.cancel();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// The system may destroy the screen without finish(), so polling stops here too.
		timer.cancel();
		super.onDestroy();
	}

}
