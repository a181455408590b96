/*
 * Collects a name, an email and a message, and sends them to the feedback endpoint. onCreateView
 * hides the host refresh button, binds the three EditTexts and makes this fragment the send
 * button's click listener. onClick stores the trimmed name and message in fields and checks them
 * with Function.Is_Valid_String. It checks the email with Is_Valid_Email, and only when every
 * check passes does it call Send_FeedBack. Send_FeedBack reads those fields, so it depends on
 * onClick having set them first. When the request completes it shows a thank-you toast if
 * API_Constant.VAL_MESSAGE equals RESULT_OK, ignoring case.
 */
package com.news.aajkal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.android.extra.API_Constant;
import com.android.extra.AsyncTaskCompleteListener;
import com.android.extra.Background_Task;
import com.android.extra.Function;

import java.net.URLEncoder;

public class Frg_Feedback extends Fragment implements View.OnClickListener
{
	Activity act;

	Context ctx;

	Function obj_Function;

	Background_Task bTask;

	ImageButton hdr_btn_refresh;

	EditText edt_reg_name,edt_reg_email,edt_reg_mesage;

	Button btn_send_feedback;

	/**
	 * Set by onClick and Is_Valid_Email and read by Send_FeedBack. valid_email is null after a
	 * failed email check.
	 */
	String valid_name,valid_email,valid_msg;

	/**
	 * The context argument is not used. The method returns a new fragment that carries no
	 * arguments.
	 */
	public static Fragment newInstance(Context context)
	{
	    Frg_Feedback f = new Frg_Feedback();

	    return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		 View rootView = inflater.inflate(R.layout.personal_feedback, container, false);
		  
		    // Looked up in the host activity's layout, not in rootView, so the hosting activity
		    // must contain hdr_btn_refresh.
		    hdr_btn_refresh = (ImageButton)getActivity().findViewById(R.id.hdr_btn_refresh);
			hdr_btn_refresh.setVisibility(View.INVISIBLE);
		  
		    obj_Function = new Function(getActivity().getApplicationContext(), getActivity());
	   		  
	   		  // 1 EditText Field Reference Giving 
		  	edt_reg_email = (EditText) rootView.findViewById(R.id.edt_reg_email);
	   		edt_reg_mesage = (EditText) rootView.findViewById(R.id.edt_reg_mesage);
	   		edt_reg_name = (EditText) rootView.findViewById(R.id.edt_reg_name);
	   			   			  
	   	  	btn_send_feedback = (Button)rootView.findViewById(R.id.btn_send_feedback);	   		  
	   		btn_send_feedback.setOnClickListener(this);
	   		 
	   		 return rootView;
	}
	
	 private void Send_FeedBack()
	  {
	    try
	    {
	    	// When offline, nothing is sent and the entered text stays in the fields; only the
	    	// internet-issue toast appears.
	    	if(obj_Function.isNetworkAvailable())
	    	{
	    		 bTask = new Background_Task(getActivity().getApplicationContext(),getActivity(), API_Constant.API_SEND_FEEDBACK, new AsyncTaskCompleteListener()
	    		 
	    		    {
							@Override
							public void onTaskComplete(String result , String Calling_from)
							{
								obj_Function.Hide_Loader();
								
								// Success is read from the shared VAL_MESSAGE value, not from
								// result. Any value other than RESULT_OK shows the failure toast.
								if(API_Constant.VAL_MESSAGE.equalsIgnoreCase("RESULT_OK"))
								{
									obj_Function.Show_Toast("Thank You for your feedback.");			
								}	
								else
								{
									obj_Function.Show_Toast("Sorry we are no able to send your feedback");
								}
							
							}
					});

	  	    		obj_Function.Alert_Msg = getResources().getString(R.string.msg_please_wait);
				    obj_Function.Show_Loader(getActivity(), obj_Function.Alert_Msg);

					// Values are read from the fields set in onClick, not from the EditTexts, and
					// go in URL-encoded (UTF-8). With name A B and message Hi, the query is <name
					// key>=A+B&<email key>=<email>&<comment key>=Hi.
					final String url = API_Constant.URL_SEND_FEEDBACK.trim() + "?"+API_Constant.KEY_FEED_NAME.trim()+"="+URLEncoder.encode(valid_name.trim(), "UTF-8")+"&" + API_Constant.KEY_FEED_EMAIL.trim()+"="+URLEncoder.encode(valid_email.trim(), "UTF-8")+"&"+API_Constant.KEY_FEED_COMMENT.trim()+"="+URLEncoder.encode(valid_msg.trim(), "UTF-8");

					Log.i("data url", url);
					bTask.execute(url);
	    	}
	    	else
	    	{
	    		obj_Function.Alert_Msg = getResources().getString(R.string.msg_internet_issue);
    			obj_Function.Show_Toast(obj_Function.Alert_Msg);
	    	}
	    }
	    catch(Exception e)
	    {
	    	// An exception raised while building the URL or starting the task is only logged; the
	    	// user sees no toast for it.
	    	Log.e("Send_FeedBack", ""+e);
	    	e.printStackTrace();
	    }
	  
	  }
	  
	  /**
	   * Returns the trimmed email and also stores it in valid_email. If the text does not match,
	   * it marks the field with an error and returns null; an empty field fails the match.
	   */
	  public String Is_Valid_Email(EditText edt)
	    {
		  
	    	if(edt.getText().toString().trim() == null ) 
	    	{
	    		edt.setError("Invalid Email Address");
	    		valid_email = null;
	    	} 
	    	else if(! isEmailValid(edt.getText().toString().trim()))
	    	{
	    		edt.setError("Invalid Email Address");
	    		valid_email = null;
	    	} 
	    	else
	    	{
	    		valid_email =  edt.getText().toString().trim();
	    	}

				return valid_email;
				
		}
	  
	 boolean  isEmailValid(CharSequence email) 
	  {
		    return Patterns.EMAIL_ADDRESS.matcher(email).matches();
		}

	 @Override
	public void onClick(View v) 
	{
		// Only the send button is handled, since this fragment is registered as the click listener
		// on that button alone.
		if(v.getId() == R.id.btn_send_feedback)
		{
			
			//1 Assign Valid Name	
    		  	valid_name = edt_reg_name.getText().toString().trim();
    		  	valid_msg  =  edt_reg_mesage.getText().toString().trim();
    		  		
    		    // Because || stops at the first true operand, the email field is checked and
    		    // marked with an error only after the name check passes. Any failure shows a
    		    // single toast and sends nothing.
    		    if(obj_Function.Is_Valid_String(valid_name) == "" || Is_Valid_Email(edt_reg_email) == null || obj_Function.Is_Valid_String(valid_msg) == "" )
    		  	   { 
    				   obj_Function.Show_Toast("Sorry..You are someting missing");
    		  	   }	
    		  	else
    		  	   { 
    		  		  	Send_FeedBack();
    		  	   } 
		}
	}

}
