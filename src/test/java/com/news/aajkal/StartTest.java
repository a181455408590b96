package com.news.aajkal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.extra.API_Constant;
import com.android.extra.Function;

import org.junit.Test;

/** The app as a user starts it: Splash, the editions, then the first category's news. */
public class StartTest extends AppTest {

	@Test
	public void splashLeadsThroughTheEditionsToTheFirstCategorysNews() throws Exception {
		Splash splash = start(Splash.class, null);
		Intent toCity = next(splash);
		assertEquals(City_Selection.class.getName(), toCity.getComponent().getClassName());
		waitFor("Splash to finish", splash::isFinishing);

		City_Selection city = start(City_Selection.class, toCity);
		LinearLayout editions = (LinearLayout) city.findViewById(R.id.lay_add_edt);
		waitFor("the edition buttons", () -> editions.getChildCount() > 0);
		assertEquals("Ahmedabad", ((Button) editions.getChildAt(0)).getText().toString());
		editions.getChildAt(1).performClick();
		assertEquals("2", API_Constant.VAL_SELECTED_EDT_ID);

		MainActivity main = start(MainActivity.class, next(city));
		city.findViewById(R.id.btn_exit_app).performClick();
		assertTrue(city.isFinishing());
		assertEquals("Top News", main.getTitle());
		ListView news = (ListView) content(main).findViewById(R.id.list);
		waitFor("the news rows", () -> news.getAdapter() != null && Function.news_id.size() > 0);
		news.layout(0, 0, 480, 1600);
		TextView title = (TextView) news.getAdapter().getView(1, null, news).findViewById(R.id.news_txt_title);
		assertEquals("Rajkot ring road widening approved", title.getText().toString());
	}
}
