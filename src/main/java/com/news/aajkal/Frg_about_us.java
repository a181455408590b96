/*
 * Hides the host activity's header refresh button and shows a fixed web page in a WebView with
 * JavaScript turned on.
 */
package com.news.aajkal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

public class Frg_about_us extends Fragment {
	ImageButton hdr_btn_refresh;

	public static Fragment newInstance(Context context) {
		Frg_about_us f = new Frg_about_us();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.about_us, container, false);
		hdr_btn_refresh = (ImageButton) getActivity().findViewById(R.id.hdr_btn_refresh);
		hdr_btn_refresh.setVisibility(View.INVISIBLE);
		 WebView objWebView = (WebView)rootView.findViewById(R.id. wv_about_us);
		   
		 // Enabled before loading so the page's scripts run from the first load.
		 objWebView.getSettings().setJavaScriptEnabled(true);
		 objWebView.loadUrl(Page_Url());

		return rootView;
	}

	/** The page shown; Frg_Contact_us shows another page of the same site. */
	String Page_Url() {
		return "http://www.newspaper.example/corporate-info/index.htm";
	}
}
