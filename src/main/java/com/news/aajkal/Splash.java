/*
 * Shows a full-screen splash, logs the device's Android ID and, on every resume, checks
 * connectivity and requests the category API. When the task reports completion, a Timer waits one
 * second, then opens City_Selection and finishes the splash. Without a network only a toast is
 * shown and the splash stays on screen. The result string passed to the listener is not inspected
 * here.
 */
package com.news.aajkal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.android.extra.API_Constant;
import com.android.extra.AsyncTaskCompleteListener;
import com.android.extra.Background_Task;
import com.android.extra.Function;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity 
{
    /* Variable declaration */
	Background_Task objTask;
	Function objFunction;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, otherwise Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); //no notification bar and ActionBar
		
		setContentView(R.layout.splash);		//link XML to Activity
		
		GetDeviceId();
	}
	
	@Override
	protected void onResume() {
		super.onResume();		
		
		// Function is rebuilt on each resume, and Load_Category runs after it, so coming back to
		// this screen sends a new request.
		objFunction = new Function(getApplicationContext(), Splash.this);
		Load_Category();
	}
	
	/*Load Categories*/
	private void Load_Category(){
		
		if(objFunction.isNetworkAvailable()){
    		objTask = new Background_Task(Splash.this,API_Constant.API_CATEGORY,
    				new AsyncTaskCompleteListener() {			
				@Override
				public void onTaskComplete(String result, String Calling_from) {
							
					//Show Loading Screen for 1 Second
					final Timer timer = new Timer();
					// run() executes on the Timer's own background thread, not the UI thread.
					timer.schedule(new TimerTask()
						{
							@Override
							public void run() {
								// One run only, so the timer's thread ends with it.
								timer.cancel();
								//Start New Activity from Splash Activity
								Intent switch_screen = new Intent(Splash.this, City_Selection.class);
								startActivity(switch_screen);	
								finish();
							}
						}, 1000); // in Milliseconds
				}
			});
    		// URL_CATEGORY is the address fetched; API_CATEGORY is passed to the task separately.
    		objTask.execute(API_Constant.URL_CATEGORY);
		}else
		{
			objFunction.Alert_Msg = getResources().getString(R.string.msg_internet_issue);
			objFunction.Show_Toast(objFunction.Alert_Msg);
		}		
	}
	
	/*Log the device id*/
	private void GetDeviceId(){
		String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID); 

		// The ID is only written to the verbose log under "log_tag"; it is not stored or sent.
		Log.v("log_tag","Splash "+android_id);
	}
	
}
