/*
 * Exercises parsing and failure paths, either directly or through screens. It covers parsers fed
 * hand-written JSON, the feedback form's field checks, error answers for editions, the news
 * gallery and the banner, splash with no network, and a detail screen that the system destroys.
 * Results are read from ShadowToast, the static Function lists and the views.
 */
package com.news.aajkal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.extra.API_Constant;
import com.android.extra.Function;

import java.util.Arrays;
import java.util.TimerTask;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths that the jobs rest on. */
public class RulesTest extends AppTest {

	@Test
	public void parsersStopAtAnErrorKeepWhatCameBeforeAndFillMissingFields() throws Exception {
		Function function = new Function(RuntimeEnvironment.getApplication());
		// The second entry's error of TRUE stops the parse and leaves VAL_ERROR at "true", so the
		// third entry is never read. The first entry has no link field and gets an empty string.
		function.RESPONSE_ADBanner("[{\"error\":\"false\",\"ads_id\":\"1\",\"ads_photo\":\"a.png\"},"
				+ "{\"error\":\"TRUE\",\"message\":\"none\"},{\"error\":\"false\",\"ads_id\":\"3\"}]");
		assertEquals(Arrays.asList("1"), Function.BannerID);
		assertEquals(Arrays.asList(""), Function.BannerLink);
		assertEquals("true", API_Constant.VAL_ERROR);

		// The parsed category comes first and the fixed menu names follow it. This is the order in
		// which pick finds drawer positions.
		function.RESPONSE_Get_Category("[{\"cat_id\":\"7\",\"cat_name\":\"City\"}]");
		assertEquals(Arrays.asList("City", "Photo Gallery", "Video Gallery", "Rashi Bhavishya", "E-Paper", "About Us",
				"Contact Us", "Personal Feedback", "Rating"), Function.categories_name);
		assertEquals("7", Function.categories_id.get(0));

		// An edition without its name throws JSONException instead of being filled in, unlike the
		// banner's missing link.
		assertThrows(JSONException.class, () -> function.RESPONSE_Get_Edition_List("[{\"edition_id\":\"1\"}]"));
	}

	@Test
	public void feedbackWithAMissingOrBadFieldIsNotSent() throws Exception {
		MainActivity main = openMain();
		pick(main, "Personal Feedback");
		View form = content(main);
		EditText email = (EditText) form.findViewById(R.id.edt_reg_email);
		// A blank name is refused without setting an error on the email field. In the second call
		// the email lacks a domain suffix and does get a field error.
		send(form, " ", "ravi@example.com", "Hi");
		assertNull(email.getError());
		send(form, "Ravi", "ravi@example", "Hi");
		assertNotNull(email.getError());
		send(form, "Ravi", "ravi@example.com", "");
	}

	/** Fills the feedback form and sends it, expecting the toast of a missing field and no request. */
	private static void send(View form, String name, String email, String message) {
		((EditText) form.findViewById(R.id.edt_reg_name)).setText(name);
		((EditText) form.findViewById(R.id.edt_reg_email)).setText(email);
		((EditText) form.findViewById(R.id.edt_reg_mesage)).setText(message);
		// Clears earlier toasts, so the check below sees only this click's message.
		ShadowToast.reset();
		form.findViewById(R.id.btn_send_feedback).performClick();
		assertEquals("Sorry..You are someting missing", ShadowToast.getTextOfLatestToast());
		assertFalse("a request went out", ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void errorAnswerGivesCitySelectionItsToast() throws Exception {
		String editions = API_Constant.URL_GET_EDITION_LIST;
		// A plain static field, so swapping it redirects City_Selection's request. The finally
		// block restores it for later tests in the same run.
		API_Constant.URL_GET_EDITION_LIST = API_Constant.BASE_URL + "api/no_editions";
		try {
			City_Selection city = start(City_Selection.class, null);
			waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("Sorry !!! No Records Found", ShadowToast.getTextOfLatestToast());
			// The error answer adds no edition buttons to lay_add_edt.
			assertEquals(0, ((LinearLayout) city.findViewById(R.id.lay_add_edt)).getChildCount());
		} finally {
			API_Constant.URL_GET_EDITION_LIST = editions;
		}
	}

	@Test
	public void errorAnswerClosesTheNewsGalleryWithItsToast() throws Exception {
		MainActivity main = openMain();
		ListView list = rows(content(main));
		list.performItemClick(row(list, 3), 3, 3); // news 103 has no gallery
		News_Detail detail = start(News_Detail.class, next(main));
		detail.findViewById(R.id.news_gallery_btn).performClick();
		NewsDetailGalleryPager gallery = start(NewsDetailGalleryPager.class, next(detail));
		// The gallery finishes itself on the error answer, so isFinishing is what the test waits
		// for.
		waitFor("the answer", gallery::isFinishing);
		assertEquals("Sorry !!! No Records Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void errorAnswerHidesTheBanner() throws Exception {
		MainActivity main = openMain(2); // Surat has no banner
		ImageView banner = (ImageView) content(main).findViewById(R.id.imgBannerAD);
		// The banner is hidden with GONE, not just left without an image.
		waitFor("the banner to hide", () -> banner.getVisibility() == View.GONE);
	}

	@Test
	public void withoutANetworkSplashSaysSoAndStays() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network, the splash check finds no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Splash splash = start(Splash.class, null);
		assertEquals(splash.getString(R.string.msg_internet_issue), ShadowToast.getTextOfLatestToast());
		// Sleeps and runs the looper, so any short delayed step Splash posted has had its chance
		// to start something.
		Thread.sleep(1500);
		idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
	}

	@Test
	public void detailWithoutALinkSaysSoAndStopsPollingWhenDestroyed() throws Exception {
		// Built directly rather than through start, so closeActivities does not tear it down a
		// second time. With only an empty img extra, the detail has no link to share.
		ActivityController<News_Detail> screen = Robolectric.buildActivity(News_Detail.class, new Intent().putExtra("img", "")).setup();
		News_Detail detail = screen.get();
		detail.findViewById(R.id.hdr_btn_share).performClick();
		assertEquals("Sorry...!!! We can't share this news", ShadowToast.getTextOfLatestToast());
		screen.pause().stop().destroy(); // as the system does, with no finish()
		// java.util.Timer throws IllegalStateException on schedule once it is cancelled, so this
		// shows that destroy cancelled the timer.
		assertThrows(IllegalStateException.class, () -> detail.timer.schedule(new TimerTask() {
			@Override
			public void run() {
			}
		}, 0));
	}
}
