/*
 * Sets the change_edition layout when the activity is created, and does nothing else.
 */
package com.news.aajkal;

import android.app.Activity;
import android.os.Bundle;

public class Change_Edition extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		    setContentView(R.layout.change_edition);
	}
}
