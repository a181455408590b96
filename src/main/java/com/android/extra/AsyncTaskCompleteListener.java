/*
 * One callback through which every Background_Task reports, told apart by call name.
 */
package com.android.extra;

/**
 * Called back on the main thread once a Background_Task has fetched and parsed its answer, also
 * when the request or its parse failed.
 */
public interface AsyncTaskCompleteListener {
	void onTaskComplete(String result, String Calling_from);
}
