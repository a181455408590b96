/*
 * Turns a list of photo URLs into ViewPager pages, one per URL, each inflated from
 * phot_viewpager_item with its image loaded through ImageLoader. instantiateItem adds the page
 * view to the container and returns that same view as the key. isViewFromObject compares that key
 * to the view by identity, and destroyItem removes it from the container.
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

public class NewsDetailsGalleryPagerAdapter extends PagerAdapter {
	
	private Context context;
	private ArrayList<String> mNewsGalleryPhoto = new ArrayList<String>();
	private ImageLoader imageLoader;
	LayoutInflater inflater;
    int[] flag ;
	
	public NewsDetailsGalleryPagerAdapter(Context context, ArrayList<String> gallery_photos) {
		this.context = context;
		// Keeps the caller's list itself, replacing the empty list made at declaration.
		mNewsGalleryPhoto = gallery_photos;
		
		
		imageLoader = new ImageLoader(context.getApplicationContext());
	}

	@Override
	public int getCount() {
		return mNewsGalleryPhoto.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The cast requires the item layout's root to be a LinearLayout, or a ClassCastException
		// is thrown.
		return view == ((LinearLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.phot_viewpager_item,
				container, false);
		TextView txtPhotoName = (TextView) itemView.findViewById(R.id.txtPhotoName);
		TextView txtPhotoDes = (TextView) itemView.findViewById(R.id.txtPhotoDes);
		TextView txtPhotoDeslbl = (TextView) itemView.findViewById(R.id.txtPhotoDeslbl);
		Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "Shruti.ttf");
		txtPhotoName.setTypeface(custom_font);
		 ImageView imgEventPhoto = (ImageView) itemView.findViewById(R.id.imgEventPhoto);
		 imageLoader.DisplayImage(mNewsGalleryPhoto .get(position), imgEventPhoto);
		 // The description label is always emptied; only the image is set from the list.
		 txtPhotoDeslbl.setText("");
		
		// The page must be attached here, because the pager expects instantiateItem to add its own
		// view.
		container.addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Remove the item view from the ViewPager
		container.removeView((LinearLayout) object);
	}

}
