package com.news.aajkal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app as a user starts it: Splash, then the editions. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensCitySelection() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		long end = System.currentTimeMillis() + 10000;
		Intent next;
		while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(City_Selection.class.getName(), next.getComponent().getClassName());
		Robolectric.buildActivity(City_Selection.class, next).setup();
	}
}
