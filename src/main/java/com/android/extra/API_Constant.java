/*
 * Keeps the strings that the network and screen code share. Background_Task switches on the call
 * names and hands them back to the listener. The addresses are built once from BASE_URL. The
 * request and JSON keys are listed here. The VAL_ fields are plain static values that parsers
 * overwrite and screens read later; for example, RESPONSE_ADBanner leaves VAL_ERROR at "true" when
 * it meets an error entry.
 */
package com.android.extra;

/**
 * Names of the server calls, their addresses, the query and JSON keys, and the values that the
 * screens share. Every address starts from one base address, read from the system property
 * aajkal.api (ending in "/"), with the paper's own address as the default.
 */
public class API_Constant {

	/**
	 * Read once, when the class is first loaded, so setting aajkal.api later changes neither this
	 * nor the URL_ fields. That is why AppTest sets the property in a static block before any test
	 * reaches them.
	 */
	public static final String BASE_URL = System.getProperty("aajkal.api", "http://www.newspaper.example/");

	// ----- call names, handed back to the listener as Calling_from -----//
	public static final String API_CATEGORY = "API_CATEGORY";
	public static final String API_GET_EDITION_LIST = "API_GET_EDITION_LIST";
	public static final String API_NEWS_PAG_LIST = "API_NEWS_PAG_LIST";
	public static final String API_NEWS_DETAIL_GALLERY = "API_NEWS_DETAIL_GALLERY";
	public static final String API_SEND_FEEDBACK = "API_SEND_FEEDBACK";
	public static final String API_PHOTO_GALLERY = "API_PHOTO_GALLERY";
	public static final String API_PHOTO_GALLERY_BY_ID = "API_PHOTO_GALLERY_BY_ID";
	public static final String API_VIDEO_GALLERY = "API_VIDEO_GALLERY";
	public static final String API_VIDEO_GALLERY_BY_ID = "API_VIDEO_GALLERY_BY_ID";
	public static final String API_RASHI = "API_RASHI";
	public static final String API_EPAPER = "API_EPAPER";
	public static final String API_NEWS_BANNERLIST = "API_NEWS_BANNERLIST";

	// ----- addresses; those ending in "/" take an id or a date after them -----//
	public static String URL_CATEGORY = BASE_URL + "api/categories";
	public static String URL_GET_EDITION_LIST = BASE_URL + "api/editions";
	public static String URL_NEWS_PAG_LIST = BASE_URL + "api/news";
	public static String URL_NEWS_DETAILS_GALLERY = BASE_URL + "api/news_gallery/";
	public static String URL_SEND_FEEDBACK = BASE_URL + "api/feedback";
	public static String URL_PHOTO_GALLERY = BASE_URL + "api/photo_events";
	public static String URL_PHOTO_GALLERY_BY_ID = BASE_URL + "api/photo_event/";
	public static String URL_VIDEO_GALLERY = BASE_URL + "api/video_categories";
	public static String URL_VIDEO_GALLERY_BY_ID = BASE_URL + "api/video_category/";
	public static String URL_RASHI = BASE_URL + "api/rashi/";
	public static String URL_EPAPER = BASE_URL + "api/epaper";
	public static String URL_BANNER = BASE_URL + "api/banner/";

	// ----- query and JSON keys -----//
	public static final String KEY_CAT_ID = "cat_id";
	public static final String KEY_CAT_NAME = "cat_name";
	public static final String KEY_EDITION_ID = "edition_id";
	public static final String KEY_EDITION_NAME = "edition_name";
	/**
	 * Same wire name as KEY_CAT_ID, and the next key matches KEY_EDITION_ID.
	 */
	public static final String KEY_NEWS_PAG_CATE_ID = "cat_id";
	public static final String KEY_NEWS_PAG_EDIT_ID = "edition_id";
	public static final String KEY_NEWS_PAG_INDEX = "index";
	public static final String KEY_NEWS_PAG_COUNT = "count";
	public static final String KEY_FEED_NAME = "name";
	public static final String KEY_FEED_EMAIL = "email";
	public static final String KEY_FEED_COMMENT = "comment";

	// ----- values shared between the parsers and the screens -----//
	public static String VAL_CAT_ID = "";
	public static String VAL_CAT_NAME = "";
	public static String VAL_ERROR = "";
	public static String VAL_NEWS_ERROR = "";
	public static String VAL_MESSAGE = "";
	public static String VAL_NEWS_DETAIL_GALLERY = "";
	public static String VAL_EVENT_ID = "";
	public static String VAL_EVENT_NAME = "";
	public static String VAL_EVENT_THUMB = "";
	public static String VAL_EVENT_PHOTOS = "";
	public static String VAL_EVENT_DES = "";
	public static String VAL_SELECTED_CAT_ID = "";
	public static String VAL_SELECTED_EDT_ID = "";
}
