/*
 * Loads and pages through the photos of one event whose id arrives in the SelectedEventId extra.
 * onCreate reads the id and optional name, then Load_Events_Photos shows a loader and sends a
 * Background_Task request for that id. If the shared error flag is not "true", the callback builds
 * a PhotoPagerAdapter from the static Function.event_des and Function.event_photos lists and binds
 * it to the ViewPager; otherwise it shows a toast.
 */
package com.news.aajkal;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.android.extra.API_Constant;
import com.android.extra.AsyncTaskCompleteListener;
import com.android.extra.Background_Task;
import com.android.extra.Function;

public class PhotoGalleryPager extends Activity {
    private Function mobjFunction;
    private Background_Task bTask;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    String mSelectedEvent = "";
    String mSelectedEventName = "";
    Function objFunction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_viewpager_main);
        objFunction = new Function(getApplicationContext());
        // Built with the activity, and used for the network check, the loader and the toasts.
        mobjFunction = new Function(getApplicationContext(), PhotoGalleryPager.this);

        mSelectedEvent = getIntent().getExtras().getString("SelectedEventId");
        // getString returns null when the key is absent, so the event name passed to the adapter
        // can be null.
        mSelectedEventName = getIntent().getExtras().getString("SelectedEventName");

        Load_Events_Photos();
    }

    private void Load_Events_Photos() {
        try {
            if (mobjFunction.isNetworkAvailable()) {
                bTask = new Background_Task(getApplicationContext(), PhotoGalleryPager.this,
                        API_Constant.API_PHOTO_GALLERY_BY_ID,
                        new AsyncTaskCompleteListener() {
                            @Override
                            public void onTaskComplete(String result, String Calling_from) {

                                // The loader is hidden before the flag is checked, so it closes on
                                // both outcomes.
                                mobjFunction.Hide_Loader();
                                if (API_Constant.VAL_ERROR.equalsIgnoreCase("true")) {
                                    mobjFunction.Show_Toast("Sorry !!! No Records Found");
                                } else {

                                    // call pager view
                                    viewPager = (ViewPager) findViewById(R.id.pager);
                                    adapter = new PhotoPagerAdapter(PhotoGalleryPager.this,
                                            Function.event_des, Function.event_photos, mSelectedEventName);
                                    viewPager.setAdapter(adapter);
                                }
                            }
                        });

                mobjFunction.Alert_Msg = getResources().getString(R.string.msg_please_wait);
                mobjFunction.Show_Loader(PhotoGalleryPager.this, mobjFunction.Alert_Msg);
                // The event id is appended straight onto the trimmed gallery URL; an absent id
                // adds the text "null".
                String url = API_Constant.URL_PHOTO_GALLERY_BY_ID.trim() + mSelectedEvent;

                bTask.execute(url);
            } else {
                mobjFunction.Alert_Msg = getResources().getString(R.string.msg_internet_issue);
                mobjFunction.Show_Toast(mobjFunction.Alert_Msg);
            }
        } catch (Exception e) {
            Log.e("Load_Categories_News", "" + e);
            e.printStackTrace();
        }
    }
}
