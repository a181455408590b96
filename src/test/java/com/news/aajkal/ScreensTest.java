package com.news.aajkal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The drawer's fixed screens, reached as a user reaches them. */
public class ScreensTest extends AppTest {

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
}
