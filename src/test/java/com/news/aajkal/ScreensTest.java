package com.news.aajkal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.extra.API_Constant;
import com.android.extra.Function;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The drawer and the screens it opens besides the news, and Change_Edition. */
public class ScreensTest extends AppTest {

	@Test
	public void changeEditionShowsItsLayout() {
		Change_Edition screen = start(Change_Edition.class, null);
		assertEquals(0, ((LinearLayout) screen.findViewById(R.id.lay_add_edt)).getChildCount());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_exit_app).getVisibility());
	}

	@Test
	public void drawerListsTheCategoriesAndAPickSwapsTheScreen() throws Exception {
		MainActivity main = openMain();
		ListView drawer = (ListView) main.findViewById(R.id.listview_drawer);
		DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		assertEquals(4 + 8, drawer.getAdapter().getCount());
		assertEquals("Sports", drawer.getAdapter().getItem(2));
		assertEquals("Photo Gallery", drawer.getAdapter().getItem(4));

		pick(main, "Sports");
		assertEquals("3", API_Constant.VAL_SELECTED_CAT_ID);
		Fragment sports = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(sports instanceof News_List);
		// opened and closed again with no pick, the drawer leaves the screen as it is
		main.findViewById(R.id.hdr_btn_home).performClick();
		waitFor("the drawer to open", () -> frame(main) && layout.isDrawerOpen(drawer));
		main.findViewById(R.id.hdr_btn_home).performClick();
		waitFor("the drawer to close", () -> frame(main) && !layout.isDrawerOpen(drawer) && !layout.isDrawerVisible(drawer));
		main.getSupportFragmentManager().executePendingTransactions();
		assertSame(sports, main.getSupportFragmentManager().findFragmentById(R.id.content_frame));
		rows(content(main));
		waitFor("the rows", () -> Function.news_id.size() > 0);
		assertEquals("City cricket team reaches the final", Function.news_title.get(0));
	}

	@Test
	public void rashiListsTodaysRashiEachDatedToday() throws Exception {
		MainActivity main = openMain();
		pick(main, "Rashi Bhavishya");
		ListView rashi = rows(content(main));
		assertEquals(2, rashi.getAdapter().getCount());
		View first = row(rashi, 0);
		assertEquals("Mesh (Aries)", text(first, R.id.txtRashiName));
		assertEquals("A day for tests", text(first, R.id.txtRashiDetails));
		assertEquals(TODAY, text(first, R.id.txtRashiDate));
		assertEquals(TODAY, text(row(rashi, 1), R.id.txtRashiDate));
	}

	@Test
	@Config(qualifiers = "mr") // a locale with digits of its own: the date still goes in 0 to 9
	public void ePaperShowsTodaysPaperOfTheEditionInTheDocsViewer() throws Exception {
		MainActivity main = openMain(1);
		pick(main, "E-Paper");
		WebView paper = (WebView) content(main).findViewById(R.id.wvepaper);
		waitFor("the paper", () -> shadowOf(paper).getLastLoadedUrl() != null);
		assertEquals("https://docs.google.com/gview?embedded=true&url=" + API_Constant.BASE_URL + "files/today-2.pdf",
				shadowOf(paper).getLastLoadedUrl());
	}

	@Test
	public void aboutUsAndContactUsShowTheirPages() throws Exception {
		MainActivity main = openMain();
		pick(main, "About Us");
		WebView about = (WebView) content(main).findViewById(R.id.wv_about_us);
		assertEquals("http://www.newspaper.example/corporate-info/index.htm", shadowOf(about).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.hdr_btn_refresh).getVisibility());
		pick(main, "Contact Us");
		WebView contact = (WebView) content(main).findViewById(R.id.wv_about_us);
		assertEquals("http://www.newspaper.example/contact-us/index.htm", shadowOf(contact).getLastLoadedUrl());
	}

	@Test
	public void feedbackWithSpacesReachesTheServerAndThanks() throws Exception {
		MainActivity main = openMain();
		pick(main, "Personal Feedback");
		View form = content(main);
		((EditText) form.findViewById(R.id.edt_reg_name)).setText("Ravi Shah");
		((EditText) form.findViewById(R.id.edt_reg_email)).setText("ravi@example.com");
		((EditText) form.findViewById(R.id.edt_reg_mesage)).setText("Good paper");
		form.findViewById(R.id.btn_send_feedback).performClick();
		waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Thank You for your feedback.", ShadowToast.getTextOfLatestToast());
		assertTrue(Files.readString(dataFolder.resolve("feedback.txt")).contains("Ravi Shah\travi@example.com\tGood paper\n"));
	}

	@Test
	public void ratingOpensTheStorePageOrElseTheWebPage() throws Exception {
		MainActivity main = openMain();
		pick(main, "Rating");
		assertEquals("market://details?id=com.news.aajkal", shadowOf(main).getNextStartedActivity().getDataString());

		// with no store app, the web page opens in the browser
		Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.news.aajkal");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Main";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		pick(main, "Rating");
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(web, page.getData());
	}
}
