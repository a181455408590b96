/*
 * Lists the news of the selected category and edition in a pull-to-refresh list, fetched from the
 * server a window at a time. The rows live in parallel static lists on Function (news_id,
 * news_title, news_link and others). DataAdapter reads these lists by position, and a row tap
 * copies one position's values into extras for News_Detail. The first view creation, the header
 * refresh button and pull-to-refresh all follow the same rule: clear every list when index is 0,
 * then call Load_Categories_News. That method's callback moves the index/count window forward and
 * rebinds the adapter. A banner is polled every 8 seconds between onResume and onPause, and
 * onDestroy empties the lists and resets the window.
 */
package com.news.aajkal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.extra.API_Constant;
import com.android.extra.AsyncTaskCompleteListener;
import com.android.extra.Background_Task;
import com.android.extra.Function;
import com.android.layload.ImageLoader;
import com.markupartist.android.widget.PullToRefreshListView;

import java.util.Timer;
import java.util.TimerTask;

public class News_List extends Fragment {
    private Activity act;
    private Context ctx;
    private PullToRefreshListView listView;
    private DataAdapter dAdapter;
    private Background_Task bTask;
    private Function obj_Function;
    public ImageLoader imageLoader;
    private ImageView imgBannerAD;
    Timer timer;
    private ImageButton hdr_btn_refresh;
    /**
     * Offset sent as the index parameter. A value of 0 means the next load starts over, so the
     * callers clear all lists before requesting.
     */
    private int index = 0;
    /**
     * Value sent as the count parameter. It starts at 10, grows by 10 after each load that returns
     * more than 10 ids, and goes back to 10 otherwise.
     */
    private int count = 10;

    public News_List() {

    }

    /**
     * The context argument is not used; the result is simply a new News_List.
     */
    public static Fragment newInstance(Context context) {
        News_List f = new News_List();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_oferlist, null);

        //----------------------header button----------------
        hdr_btn_refresh = (ImageButton) getActivity().findViewById(R.id.hdr_btn_refresh);
        hdr_btn_refresh.setVisibility(View.VISIBLE);
        imgBannerAD = (ImageView) root.findViewById(R.id.imgBannerAD);

        //----------------------------------------------------

        obj_Function = new Function(getActivity().getApplicationContext(), getActivity());
        imageLoader = new ImageLoader(getActivity().getApplicationContext());

        dAdapter = new DataAdapter();


        //-----------------button click------------------------
        imgBannerAD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Opens the first banner link in whatever app handles ACTION_VIEW. BannerLink must
                // be non-empty by the time the banner is tapped.
                i.setData(Uri.parse(Function.BannerLink.get(0)));
                startActivity(i);
            }
        });


        hdr_btn_refresh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // At index 0 all ten lists are emptied so the reload does not mix with old rows.
                // Past the first window the lists are left as they are and the next window is
                // requested.
                if (index == 0) {
                    Function.news_id.clear();
                    Function.news_link.clear();
                    Function.news_title.clear();
                    Function.news_details.clear();
                    Function.news_date.clear();
                    Function.news_time.clear();
                    Function.news_img_url.clear();
                    Function.news_thumb_url.clear();
                    Function.news_error.clear();
                    Function.news_message.clear();

                    Load_Categories_News(index, count);
                } else {
                    Load_Categories_News(index, count);

                }
            }
        });
        //-----------------button click------------------------

        listView = (PullToRefreshListView) root.findViewById(R.id.list);

        // Normally true on first creation. If the view is rebuilt after the window has advanced,
        // nothing is requested here and the adapter is only attached when a later load completes.
        if (index == 0) {
            Function.news_id.clear();
            Function.news_link.clear();
            Function.news_title.clear();
            Function.news_details.clear();
            Function.news_date.clear();
            Function.news_time.clear();
            Function.news_img_url.clear();
            Function.news_thumb_url.clear();
            Function.news_error.clear();
            Function.news_message.clear();


            Load_Categories_News(index, count);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position_, long id) {

                // the pull-to-refresh header occupies the first row
                int i = position_ - 1;
                // A tap on the header row gives i = 0 - 1 = -1, so get(-1) throws. The catch
                // absorbs this and any other out-of-range position.
                try {
                    Intent detailIntent = new Intent(getActivity(), News_Detail.class);
                    detailIntent.putExtra("news_id", Function.news_id.get(i));
                    detailIntent.putExtra("news_link", Function.news_link.get(i));
                    detailIntent.putExtra("title", Function.news_title.get(i));
                    detailIntent.putExtra("des", Function.news_details.get(i));
                    detailIntent.putExtra("date", Function.news_date.get(i));
                    detailIntent.putExtra("time", Function.news_time.get(i));
                    detailIntent.putExtra("img", Function.news_img_url.get(i));
                    startActivity(detailIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Do work to refresh the list here.

                if (index == 0) {
                    Function.news_id.clear();
                    Function.news_link.clear();
                    Function.news_title.clear();
                    Function.news_details.clear();
                    Function.news_date.clear();
                    Function.news_time.clear();
                    Function.news_img_url.clear();
                    Function.news_thumb_url.clear();
                    Function.news_error.clear();
                    Function.news_message.clear();

                    Load_Categories_News(index, count);
                } else {
                    Load_Categories_News(index, count);

                }
            }
        });

        //----------------------------------------------------

        //----------------------------------------------------
        //----------------------------------------------------
        return root;
    }

    private void Load_Categories_News(final int _index, final int _count) {
        try {
            if (obj_Function.isNetworkAvailable()) {

                bTask = new Background_Task(getActivity().getApplicationContext(),
                        getActivity(), API_Constant.API_NEWS_PAG_LIST,
                        new AsyncTaskCompleteListener() {
                            @Override
                            public void onTaskComplete(String result, String Calling_from) {

                                // The loader is dismissed and the pull-to-refresh header reset
                                // before the flag is checked, so both branches leave the UI idle.
                                obj_Function.Hide_Loader();
                                listView.onRefreshComplete();

                                // Success or failure is read from the static VAL_NEWS_ERROR flag
                                // set during the task, not from result.
                                if (API_Constant.VAL_NEWS_ERROR.equalsIgnoreCase("true")) {
                                    obj_Function.Show_Toast("Sorry !!! No Records Found");
                                    dAdapter.notifyDataSetChanged();
                                } else {
                                    // advance the paging window for the next load
                                    if (Function.news_id.size() > 10) {
                                        if (index == 0) {
                                            index = index + 11;
                                        } else {
                                            index = index + 10;
                                        }
                                        count = count + 10;
                                    } else {
                                        index = 0;
                                        count = 10;
                                    }

                                    Log.v("log_tag", "idex >> " + index + " count " + count);
                                    //===========================================


                                    listView.setDividerHeight(0);
                                    // The adapter is attached only here, after the first
                                    // successful load, and it reads the static lists directly on
                                    // every notify.
                                    listView.setAdapter(dAdapter);
                                    dAdapter.notifyDataSetChanged();
                                    listView.onRefreshComplete();
                                }
                            }
                        });

                obj_Function.Alert_Msg = getResources().getString(R.string.msg_please_wait);
                // The loader is shown only when a request is actually sent; the offline branch
                // below only shows a toast.
                obj_Function.Show_Loader(getActivity(), obj_Function.Alert_Msg);

                // The query has the form
                // base?catKey=VAL_SELECTED_CAT_ID&editKey=VAL_SELECTED_EDT_ID&indexKey=_index&countKey=_count,
                // for example ...&indexKey=0&countKey=10 on a first load.
                String url = API_Constant.URL_NEWS_PAG_LIST.trim() + "?"
                        + API_Constant.KEY_NEWS_PAG_CATE_ID.trim() + "="
                        + API_Constant.VAL_SELECTED_CAT_ID + "&"
                        + API_Constant.KEY_NEWS_PAG_EDIT_ID.trim() + "="
                        + API_Constant.VAL_SELECTED_EDT_ID + "&"
                        + API_Constant.KEY_NEWS_PAG_INDEX.trim() + "=" + _index + "&"
                        + API_Constant.KEY_NEWS_PAG_COUNT + "=" + _count;

                Log.v("log_tag", "news_details" + url);

                bTask.execute(url);
            } else {
                obj_Function.Alert_Msg = getResources().getString(R.string.msg_internet_issue);
                obj_Function.Show_Toast(obj_Function.Alert_Msg);
            }
        } catch (Exception e) {
            Log.e("Load_Categories_News", "" + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The static lists outlive the fragment, so they are emptied and the window reset to (0,
        // 10) here. This way a later instance starts from the first window. The notify makes an
        // attached list drop to zero rows.
        Function.news_id.clear();
        Function.news_link.clear();
        Function.news_title.clear();
        Function.news_details.clear();
        Function.news_date.clear();
        Function.news_time.clear();
        Function.news_img_url.clear();
        Function.news_thumb_url.clear();
        Function.news_error.clear();
        Function.news_message.clear();
        index = 0;
        count = 10;

        dAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause stops the banner polling, so it starts here, on every resume.
        callAsynchronousTask();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every row comes from the Function lists at the same position. getCount uses news_id, so each
     * list read in getView must be at least that long.
     */
    public class DataAdapter extends BaseAdapter {
        ViewHolder holder;

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            View vi = convertView;

            LayoutInflater inflater = getActivity().getLayoutInflater();

            // convertView is ignored, so every call inflates a new row, builds a new holder and
            // loads the Shruti.ttf typeface from assets again.
            vi = inflater.inflate(R.layout.news_item_row, null);

            holder = new ViewHolder();
            holder.news_img = (ImageView) vi.findViewById(R.id.news_img);
            holder.news_txt_date = (TextView) vi.findViewById(R.id.news_txt_date);
            holder.news_txt_city = (TextView) vi.findViewById(R.id.news_txt_city);
            holder.news_txt_title = (TextView) vi.findViewById(R.id.news_txt_title);
            holder.news_txt_des = (TextView) vi.findViewById(R.id.news_txt_des);
            holder.news_txt_likes = (TextView) vi.findViewById(R.id.news_txt_likes);

            holder.sub_root_layout = (LinearLayout) vi.findViewById(R.id.sub_root_layout);
            holder.news_btn_sharing = (Button) vi.findViewById(R.id.news_btn_sharing);
            holder.news_btn_mail = (Button) vi.findViewById(R.id.news_btn_mail);
            holder.news_btn_like = (Button) vi.findViewById(R.id.news_btn_like);


            Typeface custom_font = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "Shruti.ttf");
            holder.news_txt_title.setTypeface(custom_font);
            holder.news_txt_des.setTypeface(custom_font);

            // The title keeps its HTML styling as spans. The description, date and time go through
            // toString, which keeps their text but drops the formatting.
            holder.news_txt_title.setText(Html.fromHtml(Function.news_title
                    .get(position)));
            holder.news_txt_des.setText(Html.fromHtml(Function.news_details.get(position)).toString());
            holder.news_txt_date.setText(Html.fromHtml(Function.news_date.get(position)).toString());
            holder.news_txt_city.setText(Html.fromHtml(Function.news_time.get(position)).toString());

            holder.news_txt_likes.setText("");
            holder.news_txt_title.setTextColor(Color.BLACK);
            holder.news_txt_des.setTextColor(Color.GRAY);

            // A thumbnail stored as the literal text "null", in any letter case, shows the
            // img_not_ava placeholder instead of a download.
            if (Function.news_thumb_url.get(position).equalsIgnoreCase("null")) {
                holder.news_img.setBackgroundResource(R.drawable.img_not_ava);
            } else {
                imageLoader.DisplayImage(Function.news_thumb_url.get(position), holder.news_img);
            }


            holder.news_btn_sharing.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Sharing needs a non-empty link. The final position captured by the listener
                    // picks the row's own date and link.
                    if (!"".equals(Function.news_link.get(position))) {
                        obj_Function.share_me(Function.news_date.get(position), Function.news_link.get(position));
                    } else {
                        obj_Function.Show_Toast("Sorry...!!! We can't share this news");
                    }

                }
            });
            holder.news_btn_mail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!"".equals(Function.news_link.get(position))) {
                        obj_Function.Mail_Me("Aajkal News date of " + Function.news_date.get(position), "AajKal Daily News -  " + Function.news_link.get(position));
                    } else {
                        obj_Function.Show_Toast("Sorry...!!! We can't mail this news.");
                    }

                }
            });
            holder = (ViewHolder) vi.getTag();
            return vi;
        }

        /**
         * Always false, so the list never reports itself empty to AdapterView, even when news_id
         * has no entries.
         */
        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public int getCount() {
            return Function.news_id.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not a news record; callers that need data read the
            // Function lists by index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // //--------------------------------------------
        private class ViewHolder {
            ImageView news_img;
            TextView news_txt_title, news_txt_des, news_txt_date, news_txt_city, news_txt_likes;
            LinearLayout sub_root_layout;
            Button news_btn_sharing, news_btn_mail, news_btn_like;
        }
    }

    //------------------banner method-------------------------------------------
    private void doCallADBanner() {
        if (obj_Function.isNetworkAvailable()) {
            bTask = new Background_Task(getActivity(), API_Constant.API_NEWS_BANNERLIST,
                    new AsyncTaskCompleteListener() {
                        @Override
                        public void onTaskComplete(String result, String Calling_from) {
                            // The screen may have been left while the banner loaded.
                            if (!isAdded()) {
                                return;
                            }
                            // Read from the static VAL_ERROR flag. On "true" the banner is hidden;
                            // otherwise the first BannerImage entry is loaded into it.
                            if (API_Constant.VAL_ERROR.equalsIgnoreCase("true")) {
                                imgBannerAD.setVisibility(View.GONE);
                            } else {

                                imageLoader = new ImageLoader(getActivity().getApplicationContext());
                                imageLoader.DisplayImage(Function.BannerImage.get(0), imgBannerAD);
                                imgBannerAD.setVisibility(View.VISIBLE);

                            }
                        }
                    });

            obj_Function.Alert_Msg = getResources().getString(R.string.msg_please_wait);

            // The edition id is appended directly onto the trimmed banner URL.
            String url = API_Constant.URL_BANNER.trim() + API_Constant.VAL_SELECTED_EDT_ID;
            bTask.execute(url);

        } else {
            obj_Function.Alert_Msg = getResources().getString(R.string.msg_internet_issue);
            obj_Function.Show_Toast(obj_Function.Alert_Msg);
        }
    }

    //------------------banner method call-------------------------------------------

    public void callAsynchronousTask() {
        // Created on the thread that calls this method, the main thread when called from onResume.
        // Posted banner requests therefore run on the UI thread while the Timer thread only
        // schedules them.
        final Handler handler = new Handler();
        timer = new Timer();
        Log.i("log_tag", "api cll");
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            doCallADBanner();
                        } catch (Exception e) {
                            Log.i("log_tag", "callAsynchronousTask" + e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // First request at once, then every 8000 ms until onPause or onDestroyView cancels it.
        timer.schedule(doAsynchronousTask, 0, 8000); // execute every 8 sec
    }

    @Override
    public void onPause() {
        // A cancelled Timer cannot be scheduled again, which is why onResume builds a new one
        // through callAsynchronousTask each time.
        timer.cancel();
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        // Later calls to Timer.cancel have no effect, so cancelling again after onPause is
        // harmless.
        timer.cancel();
        super.onDestroyView();

    }
}
