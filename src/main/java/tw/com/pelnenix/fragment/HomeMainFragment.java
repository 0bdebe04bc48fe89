/*
 * Home tab fragment that fetches a media list as JSON, keeps up to six titles and video ids, and
 * then builds a vertical page with a web banner and three embedded video players, each with a
 * captioned row. onCreateView checks the network, then either starts the request through getdata,
 * which sets waiting, or shows a dialog that finishes the activity. It then shows a spinner and
 * posts a callback that re-posts itself every 500 ms until waiting is false. The Volley listeners
 * fill the shared mvtitle and mvurl arrays and clear waiting. The callback reads only the first
 * three slots, and onDestroyView cancels whatever is still pending.
 */
package tw.com.pelnenix.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;

import org.json.JSONArray;

import tw.com.pelnenix.R;
import tw.com.pelnenix.json.media;
import tw.com.pelnenix.tab.BaseFragment;

public class HomeMainFragment extends BaseFragment {
    /**
     * Bundle key for the tab name: newInstance writes it into the arguments and onCreate reads it
     * back into title.
     */
    private static final String DATA_NAME = "name";
    private String title = "";
    private View rootView;
    private LinearLayout homeContainer;

    /**
     * Six video id slots, filled in list order by the response listener and left empty when the
     * list is shorter or the request fails; the page reads only indices 0 to 2.
     */
    private String[] mvurl = new String[]{"", "", "", "", "", ""};
    /**
     * Titles kept at the same index as their video id in mvurl.
     */
    private String[] mvtitle = new String[]{"", "", "", "", "", ""};

    private ProgressDialog progressDialog;

    Handler mHandler;
    // builds the page; waiting is true while the media request is still out
    Runnable callBack;
    boolean waiting;
    private RequestQueue queue;
    /**
     * Display width in pixels, measured in onCreateView and used as the width of every row the
     * callback builds.
     */
    int screenWidth;

    /**
     * The name goes into the arguments bundle, which the framework restores when it recreates the
     * fragment; the colours and icon go through BaseFragment setters.
     */
    public static HomeMainFragment newInstance(String name, int color, int dividertColor, int iconResId) {
        HomeMainFragment fragment = new HomeMainFragment();
        fragment.setIndicatorColor(color);
        fragment.setDividerColor(dividertColor);
        fragment.setIconResId(iconResId);
        Bundle bundle = new Bundle();
        bundle.putString(DATA_NAME, name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made by newInstance; otherwise getArguments returns null and
        // this line throws.
        title = getArguments().getString(DATA_NAME);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;


        rootView = inflater.inflate(R.layout.frg_home, container, false);
        rootView.setBackgroundColor(0xffffffff);

        // The callback appends the whole built page to this container as one child.
        homeContainer = (LinearLayout) rootView.findViewById(R.id.homerel);
        homeContainer.setOrientation(LinearLayout.VERTICAL);


        // With no connection waiting is never set, so the callback still builds the page from
        // empty slots after 2000 ms, unless finishing the activity destroys the view first.
        if(isConnected())
        {
            getdata();
        }
        else
        {
            new AlertDialog.Builder(getContext())
                    .setTitle("注意")
                    .setMessage("網路未連線")
                    .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Finishing the activity tears down the fragment, and onDestroyView
                            // then removes the pending build.
                            getActivity().finish(); // 結束Activity
                        }
                    }).show();
        }
        // The spinner shows whether or not a request was made. The delayed callback dismisses it,
        // or onDestroyView if the view goes first.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("資料讀取中請稍後...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        mHandler = new Handler();

        // Builds the page after giving the media request time to finish
        callBack = new Runnable() {
            @Override
            public void run() {
                // Polling example: a response at 2600 ms makes the runs at 2000 and 2500 ms
                // re-post, and the run at 3000 ms builds the page.
                if (waiting) {
                    mHandler.postDelayed(this, 500);
                    return;
                }
                LinearLayout myLayout = new LinearLayout(getContext());
                myLayout.setOrientation(LinearLayout.VERTICAL);
                // The page has a fixed height of 2000 pixels, whatever the height of its contents.
                myLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 2000));

                ImageView top = new ImageView(getContext());
                top.setImageResource(R.drawable.top_line);
                ImageView line1 = new ImageView(getContext());
                line1.setImageResource(R.drawable.line);
                ImageView line2 = new ImageView(getContext());
                line2.setImageResource(R.drawable.line);
                ImageView logo1 = new ImageView(getContext());


                logo1.setImageResource(R.drawable.a01);
                ImageView logo2 = new ImageView(getContext());
                logo2.setImageResource(R.drawable.a01);
                ImageView logo3 = new ImageView(getContext());
                logo3.setImageResource(R.drawable.a02);


                TextView Text1 = new TextView(getContext());
                TextView Text2 = new TextView(getContext());
                TextView Text3 = new TextView(getContext());


                // Slots the response did not reach still hold empty strings, so their captions
                // show blank.
                Text1.setText(mvtitle[0].toString());
                Text2.setText(mvtitle[1].toString());
                Text3.setText(mvtitle[2].toString());

                WebView appview = new WebView(getContext());

                WebView MovieView1 = new WebView(getContext());
                WebView MovieView2 = new WebView(getContext());
                WebView MovieView3 = new WebView(getContext());
                WebView webb = new WebView(getContext());

                

                top.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 10));
                myLayout.addView(top);

                // Banner strip 60 pixels tall with JavaScript on, loading a remote page; the
                // second set of identical calls below gives the same result.
                appview.setX(10);
                appview.setY(0);
                appview.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 60));
                appview.setWebChromeClient(new WebChromeClient());
                WebSettings mSettingsAd = appview.getSettings();
                mSettingsAd.setJavaScriptEnabled(true);
                appview.loadUrl("https://m.mediaapp.example/ag/apnsmsg.asp");
                myLayout.addView(appview);


                appview.setX(10);
                appview.setY(0);
                appview.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 60));

                // The slot 0 id is placed in the embed address; with an empty slot the address
                // ends at the embed path with no id.
                String html = "<html><body><iframe width=320 height=200 src=https://www.youtube.com/embed/" + mvurl[0].toString() + "?rel=0&showinfo=0  frameborder=0 allowfullscreen></iframe></body></html>";

                MovieView1.setWebChromeClient(new WebChromeClient());
                // loadData has no base URL, so the iframe pulls the player straight from its
                // absolute source.
                MovieView1.loadData(html, "text/html", "utf-8");
                WebSettings mSettings = MovieView1.getSettings();
                mSettings.setJavaScriptEnabled(true);
                MovieView1.setX(10);

                // MovieView1 has no layout params of its own, so the vertical LinearLayout gives
                // it defaults of full width and content height.
                myLayout.addView(MovieView1);
                LinearLayout myLayoutT1 = new LinearLayout(getContext());
                myLayoutT1.setOrientation(LinearLayout.HORIZONTAL);
                myLayoutT1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                // setX and setY move the view after layout, so these offsets shift the drawing
                // without changing the space the row takes.
                Text1.setX(30);
                Text1.setY(17);
                // Width is the screen width less 100 pixels, which leaves room for the logo placed
                // before it in the row.
                Text1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 100, 40));
                Text1.setTextColor(getResources().getColor(R.color.bluelite));

                logo1.setX(20);
                myLayoutT1.addView(logo1);
                myLayoutT1.addView(Text1);
               

                myLayout.addView(myLayoutT1);

                line1.setY(4);
                myLayout.addView(line1);

                MovieView2.setX(10);
                // The second and third players get a fixed height of 400 pixels, unlike the first
                // one.
                MovieView2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 400));

                String html1 = "<html><body><iframe width=320 height=200 src=https://www.youtube.com/embed/" + mvurl[1].toString() + "?rel=0&showinfo=0  frameborder=0 allowfullscreen></iframe></body></html>";
                MovieView2.setWebChromeClient(new WebChromeClient());
                MovieView2.loadData(html1, "text/html", "utf-8");
                WebSettings mSettings1 = MovieView2.getSettings();
                mSettings1.setJavaScriptEnabled(true);
                LinearLayout myLayoutT2 = new LinearLayout(getContext());
                myLayoutT2.setOrientation(LinearLayout.HORIZONTAL);
                myLayoutT2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 90));

                myLayout.addView(MovieView2);
                Text2.setX(30);
                Text2.setY(22);
                logo3.setX(22);
                logo3.setY(10);
                Text2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 100, 40));
                Text2.setTextColor(getResources().getColor(R.color.bluelite));
                myLayoutT2.addView(logo3);
                myLayoutT2.addView(Text2);
                myLayout.addView(myLayoutT2);

                line2.setY(2);
                myLayout.addView(line2);

                MovieView3.setX(10);
                MovieView3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 400));

                // Unlike the first two, this embed address omits the showinfo parameter.
                String html2 = "<html><body><iframe width=320 height=200 src=https://www.youtube.com/embed/" + mvurl[2].toString() + "?rel=0  frameborder=0 allowfullscreen></iframe></body></html>";

                MovieView3.setWebChromeClient(new WebChromeClient());
                MovieView3.loadData(html2, "text/html", "utf-8");
                WebSettings mSettings2 = MovieView3.getSettings();
                mSettings2.setJavaScriptEnabled(true);
                LinearLayout myLayoutT3 = new LinearLayout(getContext());
                myLayoutT3.setOrientation(LinearLayout.HORIZONTAL);
                myLayoutT3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 90));


                myLayout.addView(MovieView3);
                Text3.setX(30);
                Text3.setY(22);
                logo2.setX(22);
                logo2.setY(10);

                Text3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 100, 40));
                Text3.setTextColor(getResources().getColor(R.color.bluelite));
                myLayoutT3.addView(logo2);
                myLayoutT3.addView(Text3);
                myLayout.addView(myLayoutT3);

                // add the built page to the container
                homeContainer.addView(myLayout);
                // Dismissing closes the spinner; the dialog never shows again after the page is
                // built.
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        };
        // The page is built once, 2000 ms later or as soon after as the media request has
        // finished, on the thread that created the view.
        mHandler.postDelayed(callBack, 2000);

        return rootView;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = (TextView) view.findViewById(R.id.txtName);
    }


    /**
     * Acts only when the view already has margin-capable layout params; otherwise the view is left
     * unchanged.
     */
    private void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void getdata() {
        String url = "https://m.mediaapp.example/ag/jsonmedia.ashx?chnl=WWW";
        // A new queue on each call, kept in a field so onDestroyView can stop it.
        queue = Volley.newRequestQueue(getContext());
        // Set before the request is queued, so the delayed callback cannot build from empty slots
        // while the response is pending.
        waiting = true;
        // Volley delivers both listeners on the main thread, the same thread the callback runs on,
        // so waiting and the arrays are read and written on one thread.
        queue.add(new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Gson gson = new Gson();
                Type collectionType = new TypeToken<Collection<media>>() {
                }.getType();
                // Gson maps each JSON object to a media instance through TypeToken, which keeps
                // the generic element type.
                Collection<media> mediajason = gson.fromJson(response.toString(), collectionType);

                int i = 0;
                for (media c : mediajason) {
                    // items past the six slots are not kept
                    if (i == mvtitle.length) break;
                    mvtitle[i] = c.getMEDIANAME();
                    // the video id is the last 11 characters of the media address
                    mvurl[i] = c.getVHASXNAME().substring(c.getVHASXNAME().length() - 11);
                    ++i;
                }
                // Cleared only after the arrays are filled, so the next poll of the callback
                // builds the page with the new values.
                waiting = false;

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG", "Error: " + error.getMessage());
                // A failed request also clears waiting, so the page still builds, using whatever
                // the slots hold, which are empty strings.
                waiting = false;
            }
        }));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a page left before it is built is not built, and its spinner and request end with it
        mHandler.removeCallbacks(callBack);
        progressDialog.dismiss();
        // queue stays null when there was no connection, because getdata never ran.
        if (queue != null) queue.stop();
    }

    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports that it is connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

}
