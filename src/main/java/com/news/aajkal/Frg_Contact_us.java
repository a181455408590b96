/*
 * Reuses all of Frg_about_us and changes only the address that Page_Url returns.
 */
package com.news.aajkal;

/**
 * Contact Us screen: like About Us, the paper's contact page in a WebView with the header refresh
 * button hidden.
 */
public class Frg_Contact_us extends Frg_about_us {

	@Override
	String Page_Url() {
		return "http://www.newspaper.example/contact-us/index.htm";
	}
}
