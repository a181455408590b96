/*
 * Hosts a navigation drawer whose entries come from the static Function.categories_name list, and
 * swaps the content frame when one is picked. A pick first installs a one-time drawer listener and
 * closes the drawer, and selectItem runs only when the close finishes. selectItem matches the
 * entry's name against fixed titles. A match shows a fragment held in a field, while "Rating"
 * opens the store. Any other name puts a new News_List in the frame, after the entry's id is
 * stored in API_Constant.VAL_SELECTED_CAT_ID. The first entry is selected when the activity is
 * created.
 */
package com.news.aajkal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.android.extra.API_Constant;
import com.android.extra.Function;

public class MainActivity extends FragmentActivity {

	DrawerLayout mDrawerLayout;
	ListView mDrawerList;
	 MenuListAdapter mMenuAdapter;
	Function obj_Function;
	/**
	 * These fragments are created once with the activity and reused on every pick of their entry,
	 * so each keeps its instance between picks.
	 */
	Fragment frg_photoGallery = new Frg_PhotoGallery(); 
	Fragment frg_videoGallery = new Frg_VideoGallery();
	Fragment frg_e_paper = new Frg_E_Paper();
	Fragment frg_about_us = new Frg_about_us();
	Fragment frg_feedback = new Frg_Feedback();
	Fragment frg_contact_us = new Frg_Contact_us();
	Fragment frg_rashi = new Frg_Rashi();
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		
		
			try
			{
			setContentView(R.layout.drawer_main);
			       obj_Function = new Function(getApplicationContext(), this);
			  mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		     mDrawerList = (ListView) findViewById(R.id.listview_drawer);

		        //Setting Adapter to DrawerList
		        mMenuAdapter = new MenuListAdapter(this, Function. categories_name);
		        mDrawerList.setAdapter(mMenuAdapter);

		        ImageButton hdr_btn_home = (ImageButton) findViewById(R.id.hdr_btn_home);
				 
		        hdr_btn_home.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Goes by the drawer's actual state, which a pick or a swipe also changes.
					if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
						mDrawerLayout.closeDrawer(mDrawerList);
					} else {
						mDrawerLayout.openDrawer(mDrawerList);
					}
				}
			});
		        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		            @Override
		            public void onItemClick(AdapterView<?> adapterView, View view, final int pos, long id) {
		                //The fragment is changed only once the drawer has finished closing
		                mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
		                    @Override
		                    public void onDrawerClosed(View drawerView) {
		                        super.onDrawerClosed(drawerView);
		                        // Once only, so a later close with no pick changes nothing.
		                        mDrawerLayout.setDrawerListener(null);
		                        // pos is final, so this listener, which runs after the close
		                        // animation, still sees the picked position.
		                        selectItem(pos);
		                    }
		                });
		                //This will close the drawer
		                mDrawerLayout.closeDrawer(mDrawerList);

		            }
		        });
		        // Shows the first entry at start. If categories_name is empty, the get throws and
		        // the catch only logs it.
		        selectItem(0);
		        
			}catch (Exception e) 
			{
				
				Log.e("onCreate", "" + e);
				e.printStackTrace();
			}
			
	}
		
		
	
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        selectItem(position);
	    }
	}
	
	/** Swaps fragments in the main content view */
	private void selectItem(int position) 
	{
		try
		{
		// Names are compared ignoring case, so an entry "video gallery" also opens the video
		// screen. A name that matches none of these goes to the last branch.
		if(Function.categories_name.get(position).equalsIgnoreCase("Photo Gallery"))
		{
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.content_frame, frg_photoGallery);
			ft.commit();
		}else if(Function.categories_name.get(position).equalsIgnoreCase("Video Gallery"))
		{
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.content_frame, frg_videoGallery);
			ft.commit();
		}else if(Function.categories_name.get(position).equalsIgnoreCase("Rating"))
		{
			 // Tries the store app's market scheme first. If no activity handles it, the same
			 // package page opens by web address. No fragment changes, but the entry is still
			 // checked and its name is set as the title.
			 Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
		        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		        try {
		            startActivity(goToMarket);
		        } catch (ActivityNotFoundException e) {
		            startActivity(new Intent(Intent.ACTION_VIEW,
		                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
		        }
		}else if(Function.categories_name.get(position).equalsIgnoreCase("Personal Feedback"))
		{
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.content_frame, frg_feedback);
			// Set so the feedback screen can read the category id, as News_List does below.
			API_Constant.VAL_SELECTED_CAT_ID=Function.categories_id.get(position);
			ft.commit();
		}else if(Function.categories_name.get(position).equalsIgnoreCase("Contact Us"))
		{
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.content_frame, frg_contact_us);
			
			ft.commit();
		}else if(Function.categories_name.get(position).equalsIgnoreCase("About Us"))
		{
			
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.content_frame, frg_about_us);
			ft.commit();
		}else if(Function.categories_name.get(position).equalsIgnoreCase("E-Paper"))
		{
			
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.content_frame, frg_e_paper);
			ft.commit();
		}else if(Function.categories_name.get(position).equalsIgnoreCase("Rashi Bhavishya"))
		{
			
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.content_frame, frg_rashi);
			ft.commit();
		}
		else
		{
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// Unlike the fixed screens, a new News_List is built on each pick, and the category id
			// it uses is stored before commit.
			Fragment frg_cat = new News_List();
			ft.replace(R.id.content_frame, frg_cat);
			API_Constant.VAL_SELECTED_CAT_ID=Function.categories_id.get(position);
			ft.commit();
		}
		
		        
		        Log.i("selected category", ">> Pos"+position+">> cat_id"+API_Constant.VAL_SELECTED_CAT_ID);
		        mDrawerList .setItemChecked(position, true);
		        setTitle(Function. categories_name .get(position));
		        mDrawerLayout.closeDrawer(mDrawerList);
		       
		}catch (Exception e) 
		{
			
			Log.e("selectItem", "" + e);
			e.printStackTrace();
		}
}

	
	
	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{
		// Every context item is reported as handled without any action.
		return true;
	}

	
	
	@Override
	public void onBackPressed() 
	{
		try
		 {
			FragmentManager manager = getSupportFragmentManager();

			// None of the transactions here call addToBackStack. With nothing else on the stack,
			// Back goes to the default handling, which finishes the activity.
			if (manager.getBackStackEntryCount() > 0) {
			manager.popBackStack();
			} else {
			super.onBackPressed();
			}
		 }catch (Exception e) 
		    {
		    	Log.e("setTitle",""+e);
		    	e.printStackTrace();
		    }
		    
	}

}
