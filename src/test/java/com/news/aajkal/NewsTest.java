/*
 * Checks the news list, the share and mail buttons on its rows, the detail screen, the image
 * gallery, the banner and paging, all against the served data. The list has a header at position
 * 0, so in this data list position p holds news 100+p. Function.news_id is the static id list that
 * paging appends to or replaces, and the tests read it to see which page loaded.
 */
package com.news.aajkal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.extra.API_Constant;
import com.android.extra.Function;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A category's news (Top News, Ahmedabad: 14 items in the data), its rows, detail and gallery. */
public class NewsTest extends AppTest {

	@Test
	public void categoryShowsItsFirstPageOfRows() throws Exception {
		ListView list = rows(content(openMain()));
		assertEquals(1 + 11, list.getAdapter().getCount()); // the header, then positions 0 through 10
		View first = row(list, 1);
		assertEquals("Sabarmati riverfront gets a new walkway", text(first, R.id.news_txt_title));
		assertTrue(text(first, R.id.news_txt_des).startsWith("The municipal corporation opened"));
		assertEquals("16-12-2026", text(first, R.id.news_txt_date));
		// In this data the view named news_txt_city shows a time of day.
		assertEquals("18:00", text(first, R.id.news_txt_city));
		ImageView thumb = (ImageView) first.findViewById(R.id.news_img);
		waitFor("the thumbnail", () -> thumb.getDrawable() != null);
		View noThumb = row(list, 4); // news 104's thumbnail is "null"
		// A thumbnail given as the text null gets the img_not_ava background instead of a
		// download.
		assertEquals(R.drawable.img_not_ava, shadowOf(noThumb.findViewById(R.id.news_img).getBackground()).getCreatedFromResId());
	}

	@Test
	public void rowShareAndMailSendTheLinkOrSayTheyCant() throws Exception {
		MainActivity main = openMain();
		ListView list = rows(content(main));
		row(list, 1).findViewById(R.id.news_btn_sharing).performClick();
		// Each getNextStartedActivity call takes one intent, so the mail check below reads the
		// intent that follows the share intent.
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("NewsToday News date of 16-12-2026 NewsToday Daily News -  http://www.newspaper.example/news/101.htm",
				share.getStringExtra(Intent.EXTRA_TEXT));
		row(list, 1).findViewById(R.id.news_btn_mail).performClick();
		Intent mail = shadowOf(main).getNextStartedActivity();
		assertEquals("com.google.android.gm.ComposeActivityGmail", mail.getComponent().getClassName());
		assertEquals("mailto:test@mail.example", mail.getDataString());
		assertEquals("plain/text", mail.getType());
		assertEquals("AajKal Daily News -  http://www.newspaper.example/news/101.htm", mail.getStringExtra(Intent.EXTRA_TEXT));

		View noLink = row(list, 5); // news 105 has no link
		noLink.findViewById(R.id.news_btn_sharing).performClick();
		assertEquals("Sorry...!!! We can't share this news", ShadowToast.getTextOfLatestToast());
		noLink.findViewById(R.id.news_btn_mail).performClick();
		assertEquals("Sorry...!!! We can't mail this news.", ShadowToast.getTextOfLatestToast());
		// The two earlier intents were already taken, so null here means neither button on the
		// linkless row launched anything.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** Opens the detail of the row at this position of the first category's list. */
	News_Detail openDetail(int position) throws InterruptedException {
		MainActivity main = openMain();
		ListView list = rows(content(main));
		// The header sits at 0, so openDetail(2) opens news 102.
		list.performItemClick(row(list, position), position, position);
		return start(News_Detail.class, next(main));
	}

	@Test
	public void rowOpensItsDetailWithBackShareAndGallery() throws Exception {
		News_Detail detail = openDetail(2);
		assertEquals("Metro phase two trial run completed", text(detail.getWindow().getDecorView(), R.id.news_title));
		assertEquals("17:07", text(detail.getWindow().getDecorView(), R.id.news_city));
		detail.findViewById(R.id.hdr_btn_share).performClick();
		// The share text ends with the news link, which for position 2 is /news/102.htm.
		assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith("/news/102.htm"));
		detail.findViewById(R.id.news_gallery_btn).performClick();
		Intent gallery = shadowOf(detail).getNextStartedActivity();
		assertEquals(NewsDetailGalleryPager.class.getName(), gallery.getComponent().getClassName());
		// The gallery intent carries the news id as SelectedEventId.
		assertEquals("102", gallery.getStringExtra("SelectedEventId"));
		detail.findViewById(R.id.hdr_btn_back).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void galleryPagesTheNewsImages() throws Exception {
		News_Detail detail = openDetail(1);
		detail.findViewById(R.id.news_gallery_btn).performClick();
		NewsDetailGalleryPager gallery = start(NewsDetailGalleryPager.class, next(detail));
		ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager);
		waitFor("the pages", () -> pager.getAdapter() != null);
		// News 101 has three images in the data, one page each.
		assertEquals(3, pager.getAdapter().getCount());
	}

	@Test
	public void bannerShowsTheEditionsFirstAdAndOpensItsLink() throws Exception {
		MainActivity main = openMain();
		ImageView banner = (ImageView) content(main).findViewById(R.id.imgBannerAD);
		waitFor("the banner", () -> banner.getDrawable() != null);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// A click opens the ad's link with ACTION_VIEW. The link is that of the first ad for the
		// opened edition.
		banner.performClick();
		Intent ad = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, ad.getAction());
		assertEquals("http://www.newspaper.example/ads/winter-sale.htm", ad.getDataString());
	}

	@Test
	public void pagingMovesOnPastTenRowsAndStartsAgainAtTenOrFewer() throws Exception {
		MainActivity main = openMain();
		ListView list = rows(content(main));
		// The first page holds 11 ids, indexes 0 to 10. The next page adds three more, 112 to 114,
		// making 14, with 112 at index 11.
		assertEquals(11, Function.news_id.size());
		main.findViewById(R.id.hdr_btn_refresh).performClick(); // asks 11 to 20 and appends
		waitFor("the second page", () -> Function.news_id.size() > 11);
		assertEquals(14, Function.news_id.size());
		assertEquals("112", Function.news_id.get(11));
		View pullHeader = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
		pullHeader.performClick(); // asks 21 to 30: nothing is left there
		waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Sorry !!! No Records Found", ShadowToast.getTextOfLatestToast());
		// The empty page only raises a toast and leaves the list at fourteen ids.
		assertEquals(14, Function.news_id.size());

		pick(main, "Gujarat"); // 3 items: the paging stays at 0 to 10
		rows(content(main));
		waitFor("the first page", () -> Function.news_id.size() > 0);
		main.findViewById(R.id.hdr_btn_refresh).performClick(); // at index 0 the rows are replaced
		waitFor("the reload", () -> Function.news_id.size() > 0);
		// The reload replaced the rows instead of appending, so three remain. Picking Gujarat set
		// the selected category id to 2.
		assertEquals(3, Function.news_id.size());
		assertEquals("2", API_Constant.VAL_SELECTED_CAT_ID);
	}
}
