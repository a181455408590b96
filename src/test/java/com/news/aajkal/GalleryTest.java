/*
 * Drives the gallery screens against the served data. Each test opens MainActivity, picks a drawer
 * entry and taps a row. It then follows the intent that was started with start(next(...)). Counts
 * and texts checked here come from the data files, so changing those files changes the expected
 * values.
 */
package com.news.aajkal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.extra.PlayerViewDemoActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The photo and video galleries, from the drawer to a photo page and a playing video. */
public class GalleryTest extends AppTest {

	@Test
	public void photoEventOpensItsPhotosOnePageEach() throws Exception {
		MainActivity main = openMain();
		pick(main, "Photo Gallery");
		ListView events = rows(content(main));
		// Three events come back. Position 1 is the kite festival, whose two photos become two
		// pager pages.
		assertEquals(3, events.getAdapter().getCount());
		assertEquals("Uttarayan Kite Festival", text(row(events, 1), R.id.txt_eve_name));
		events.performItemClick(row(events, 1), 1, 1);
		PhotoGalleryPager photos = start(PhotoGalleryPager.class, next(main));
		ViewPager pager = (ViewPager) photos.findViewById(R.id.pager);
		waitFor("the photos", () -> pager.getAdapter() != null);
		assertEquals(2, pager.getAdapter().getCount());
		// instantiateItem builds page 1 directly, without scrolling the pager.
		View page = (View) pager.getAdapter().instantiateItem(pager, 1);
		assertEquals("Uttarayan Kite Festival", text(page, R.id.txtPhotoName));
		assertEquals("Visitors at the international kite festival", text(page, R.id.txtPhotoDes));
	}

	@Test
	public void videoCategoryOpensItsVideosAndTheChosenOnePlays() throws Exception {
		MainActivity main = openMain();
		pick(main, "Video Gallery");
		ListView categories = rows(content(main));
		assertEquals(3, categories.getAdapter().getCount());
		categories.performItemClick(row(categories, 1), 1, 1);
		VideoItems items = start(VideoItems.class, next(main));
		View screen = items.getWindow().getDecorView();
		assertEquals("Interviews", text(screen, R.id.txtvideoName));
		ListView videos = rows(screen);
		assertEquals(2, videos.getAdapter().getCount());
		assertEquals("Farmers talk about the groundnut season", text(row(videos, 1), R.id.txtVideoTitle));
		videos.performItemClick(row(videos, 1), 1, 1);
		Intent play = next(items);
		assertEquals("aK7farmers4", play.getStringExtra("video_id"));

		PlayerViewDemoActivity player = start(PlayerViewDemoActivity.class, play);
		WebView web = (WebView) player.findViewById(R.id.wv_player);
		// The id from the row's intent is appended to the embed path, and the shadow WebView
		// records the result as the last loaded URL.
		assertEquals("https://www.youtube.com/embed/aK7farmers4", shadowOf(web).getLastLoadedUrl());
		assertEquals(true, web.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void galleryBannerPollsAgainAfterAPauseAndDropsAnAnswerThatComesOnceItIsLeft() throws Exception {
		MainActivity main = openMain();
		pick(main, "Video Gallery");
		ImageView banner = (ImageView) content(main).findViewById(R.id.imgBannerAD);
		waitFor("the banner", () -> banner.getDrawable() != null);
		// The last started controller is MainActivity, so pausing and resuming it restarts the
		// banner poll. Clearing the drawable makes the next wait prove that a new answer arrived.
		ActivityController<?> screen = started.get(started.size() - 1);
		screen.pause().resume();
		banner.setImageDrawable(null);
		waitFor("the banner after a pause", () -> banner.getDrawable() != null);

		List<Runnable> requests = new ArrayList<>();
		// From here on, AsyncTask work goes into this list instead of running, so the banner
		// request is held until the test runs it by hand.
		ShadowPausedAsyncTask.overrideExecutor(requests::add);
		screen.pause().resume();
		waitFor("the banner request", () -> !requests.isEmpty());
		pick(main, "About Us");
		requests.get(0).run(); // the answer comes once the gallery is gone
		// Running the looper delivers that request's onPostExecute after the gallery has gone. The
		// test passes if nothing throws.
		idle();
	}
}
