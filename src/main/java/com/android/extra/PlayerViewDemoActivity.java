/*
 * Appends the video_id extra to YouTube's embed path and turns on JavaScript before loading, as
 * GalleryTest checks. A missing extra is appended as the text null.
 */
package com.android.extra;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.news.aajkal.R;

/**
 * Plays the YouTube video named by the "video_id" extra from YouTube's embed address in a WebView.
 */
public class PlayerViewDemoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player_view);

		WebView wv_player = (WebView) findViewById(R.id.wv_player);
		wv_player.getSettings().setJavaScriptEnabled(true);
		wv_player.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("video_id"));
	}
}
