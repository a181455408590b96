/*
 * Lets the user pick an edition. onCreate sets the change_edition layout, wires the exit button,
 * then fetches the edition list in a Background_Task while a loader shows. When the task completes
 * and API_Constant.VAL_ERROR reads false, Setup_View adds one button per entry of the static
 * Function.edition_name list. Tapping a button stores the matching Function.edition_id in
 * API_Constant.VAL_SELECTED_EDT_ID and opens MainActivity; the e-paper screen reads that value
 * later.
 */
package com.news.aajkal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.extra.API_Constant;
import com.android.extra.AsyncTaskCompleteListener;
import com.android.extra.Background_Task;
import com.android.extra.Function;

public class City_Selection extends Activity
{
	Button btn_city_jnr,btn_city_bnr,btn_city_abd,btn_city_kb,btn_city_pbr,btn_city_rkt,btn_exit_app;

	 LinearLayout lay_add_edt;

	Function obj_Function;

	Background_Task bTask;

	/**
	 * Index of the tapped edition button, written and read inside the same click handler.
	 */
	int j;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.change_edition);

			obj_Function = new Function(getApplicationContext(), this);

			// Exit works whether or not the editions come.
			btn_exit_app = (Button)findViewById(R.id.btn_exit_app);
			btn_exit_app.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					finish();

				}
			});

			Get_Edition_List();

	}

	@Override
	protected void onResume() {

		super.onResume();



	}

	private void Setup_View()
	{

		lay_add_edt = (LinearLayout)findViewById(R.id.lay_add_edt);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


		// Expects edition_id to hold an entry at every index of edition_name, because the click
		// handler reads both lists at the same position.
		for(int i = 0 ;i < Function.edition_name.size() ; i++)
		{
			Button btn = new Button(this);
		    btn.setTextColor(Color.WHITE);
		    btn.setId(i);
		    btn.setText(Function.edition_name.get(i).toString().trim());
		    btn.setLayoutParams(params);
		    // The tag holds the position i. With three editions the buttons carry 0, 1 and 2, and
		    // a tap on the third reads edition_id.get(2).
		    btn.setTag(Integer.valueOf(i));

		    btn.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{

					j = Integer.parseInt(v.getTag().toString());
					Log.v("log_tag", "Selected edition_id  "+Function.edition_id.get(j)+" Selected edition_id  "+Function.edition_name.get(j));
					API_Constant.VAL_SELECTED_EDT_ID = Function.edition_id.get(j);

					Change_Screen();
				}
			});

		    lay_add_edt.addView(btn);
		}

	}


	/**
	 * Starts MainActivity on top without finishing this activity, so Back returns to the edition
	 * list.
	 */
	private void Change_Screen()
	{
		Intent changeIntent = new Intent(this, MainActivity.class);
		startActivity(changeIntent);
	}

	private void Get_Edition_List()
    {
		try
		{
			// When offline, no task is created and no loader is shown; only the internet-issue
			// toast appears.
			if(obj_Function.isNetworkAvailable())
			{
				  // The callback always hides the loader first. It then decides from the shared
				  // VAL_ERROR string, not from result, so buttons appear only when that flag
				  // equals false, ignoring case.
				  bTask = new Background_Task(getApplicationContext(), this, API_Constant.API_GET_EDITION_LIST, new AsyncTaskCompleteListener()
				  {
						@Override
						public void onTaskComplete(String result , String Calling_from)
						{
							obj_Function.Hide_Loader();

							if(API_Constant.VAL_ERROR.equalsIgnoreCase("false"))
							{
								Setup_View();
							}
							else
							{
								obj_Function.Show_Toast("Sorry !!! No Records Found");
							}
						}
					});

				obj_Function.Alert_Msg = getResources().getString(R.string.msg_please_wait);
				// The loader is shown before execute, so it is already up when the callback calls
				// Hide_Loader.
				obj_Function.Show_Loader(this, obj_Function.Alert_Msg);

				bTask.execute(API_Constant.URL_GET_EDITION_LIST);
			}
			else
			{
				obj_Function.Alert_Msg = getResources().getString(R.string.msg_internet_issue);
				obj_Function.Show_Toast(obj_Function.Alert_Msg);
			}
		}
		catch(Exception e)
		{
				Log.e("Send_FeedBack", ""+e);
				e.printStackTrace();
		}
  }

}
