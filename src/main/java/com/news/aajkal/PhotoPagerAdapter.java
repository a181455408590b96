/*
 * Supplies ViewPager pages, one per photo URL, each showing the shared event name, the description
 * at the same position and the photo loaded through ImageLoader. The page count comes from the
 * photo list, so the description list must hold at least as many entries or instantiateItem fails
 * at get(position). instantiateItem inflates a page and adds it to the container, and destroyItem
 * removes it again. The page view itself is returned as the key object, which isViewFromObject
 * matches by identity.
 */
package com.news.aajkal;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.layload.ImageLoader;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
 
    // Declare Variables
    private Context context;
 
    LayoutInflater inflater;
    int[] flag;
 
    private ArrayList<String> mEventDes = new ArrayList<String>(); 
	private ArrayList<String> mEventPhoto = new ArrayList<String>(); 
	private String mEventName;
    private ImageLoader imageLoader;
    
    public PhotoPagerAdapter(Context context, ArrayList<String> eve_des, ArrayList<String> eve_photos,String eve_name) {
        this.context = context;
        // The lists are stored by reference, replacing the empty lists made by the field
        // initializers.
        this.mEventDes = eve_des;    
        this.mEventName = eve_name;
        this.mEventPhoto =eve_photos;
        // The application context is used, so the loader is not tied to the lifetime of the
        // Activity that made this adapter.
        imageLoader = new ImageLoader(context.getApplicationContext());
       
    }
 
    @Override
    public int getCount() {
        return mEventPhoto.size();
    }
 
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object is the view returned by instantiateItem; the cast requires the item layout's
        // root to be a LinearLayout.
        return view == ((LinearLayout) object);
    }
 
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Declare Variables
    	
        TextView txtPhotoName;
        TextView txtPhotoDes;
        ImageView imgEventPhoto;
 
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false so that the view is added to the container only once, by the
        // addView call below.
        View itemView = inflater.inflate(R.layout.phot_viewpager_item, container,
                false);
 
        // Locate the Name TextView in phot_viewpager_item.xml
        txtPhotoName = (TextView) itemView.findViewById(R.id.txtPhotoName);
 
        // Locate the Description TextView in phot_viewpager_item.xml
        txtPhotoDes = (TextView) itemView.findViewById(R.id.txtPhotoDes);
        
        //custom Font 
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(),"Shruti.ttf");
        txtPhotoName.setTypeface(custom_font);
        
        // Capture position and set to the TextViews
        txtPhotoName.setText(mEventName);
        // The name is the same on every page; only the description and photo change with position.
        txtPhotoDes.setText(mEventDes.get(position));
  
        // Locate the ImageView in phot_viewpager_item.xml
        imgEventPhoto = (ImageView) itemView.findViewById(R.id.imgEventPhoto);
        // Capture position and set to the ImageView
        imageLoader.DisplayImage(mEventPhoto.get(position), imgEventPhoto);
 
        // Add phot_viewpager_item.xml to ViewPager
        container.addView(itemView);
        
       
        
        // The view doubles as the key that destroyItem and isViewFromObject receive.
        return itemView;
    }
 
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove phot_viewpager_item.xml from ViewPager
        container.removeView((LinearLayout) object);
 
    }
}
