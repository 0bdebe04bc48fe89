/*
 * Shows a full-screen media screen with a dark bar holding back and close buttons, a row of three
 * tab buttons, a ViewPager of three pages and a banner ad. onCreate starts a Volley request for
 * the media feed, builds the two web pages at once, and then relies on two Handler tasks. The 3000
 * ms task waits for the waiting flag to clear and turns mvurl and mvtitle into the scrollable
 * video page mvscroll. The 6000 ms task waits for mvscroll, then calls veiwpaper to build the
 * pager and appends the ad. The tab and back buttons ignore clicks until viewPager exists.
 */
package tw.com.pelnenix.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;

import tw.com.pelnenix.R;
import tw.com.pelnenix.json.media;

public class LdnmvActivity extends Activity {
    /**
     * Labels of the three tab buttons; its length sets the button count, each button's width and
     * the loop bounds in the page listeners, so it has to match the three pages veiwpaper adds.
     */
    private String[] shopname = {"強檔影片", "自製電影", "節目預告"};
    /**
     * Page addresses indexed like the tabs: entries 0 and 1 feed shopweb and shopweb2 and are
     * reloaded by the back button.
     */
    private String[] weburl = {"https://m.mediasite.example/ag/ldnmvurl.asp?kd=0", "https://m.mediasite.example/ag/ldnmvurl.asp?kd=1", "https://www.youtube.com/user/examplechannel/featured"};
    private ViewPager viewPager;
    ImageButton closebtn, backbtn;
    WebView shopweb, shopweb2;
    WebView[] shopweb3;
    Button[] shopbtn;
    private ProgressDialog progressDialog;
    private ArrayList<String> titleArray = new ArrayList<String>();
    private ArrayList<View> arrayView = new ArrayList<View>();
    private ArrayList<String> mvurl = new ArrayList<String>();
    private ArrayList<String> mvtitle = new ArrayList<String>();
    /**
     * Pixel sizes that onCreate raises to 180, 60 and 620 when densityDpi is above 320: menuheight
     * is the tab button height, labelheight each video title's height and webHeight each video web
     * view's height.
     */
    int screenWidth, screenHeight, menuheight = 120, labelheight = 40;
    int density, webHeight = 400;
    ScrollView mvscroll;
    LinearLayout mvview, layout;
    /**
     * Last page the user selected; veiwpaper opens the pager on it.
     */
    private int iChnl_D = 0;
    private AdView mAdView;
    private AdRequest adRequest;
    // runs the delayed tasks; waiting is true while the media request is still out
    private Handler mHandler = new Handler();
    private boolean waiting;
    private RequestQueue queue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
        screenHeight = metric.heightPixels;
        density = metric.densityDpi;
        // E.g. a 480 dpi screen gets 180 px tab buttons, 60 px titles and 620 px video views,
        // while a 320 dpi screen keeps 120, 40 and 400.
        if (density > 320){
            menuheight = 180;
            labelheight = 60;
            webHeight = 620;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("資料讀取中請稍後...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The spinner stays up until shopweb finishes a page load, where onPageFinished dismisses
        // it.
        progressDialog.show();
        // The request is asynchronous, and its results reach mvurl and mvtitle only in the Volley
        // callback. The 3000 ms task below waits for it.
        getdata("LDN");
        layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        // The ad view is built now but only added to the layout by the 6000 ms task, after the
        // pager, so it sits below it; its first ad is requested when shopweb's page finishes.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adRequest = new AdRequest.Builder().build();

        HorizontalScrollView buylayout = new HorizontalScrollView(this);
        buylayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buyChild = new LinearLayout(this);
        LinearLayout buyChild2 = new LinearLayout(this);

        // Both bar buttons get tag and id 0, like the first tab button, but they have their own
        // listeners, so actOnClickListener, which reads the id as a page index, is never called
        // for them.
        closebtn = new ImageButton(this);
        closebtn.setLayoutParams(new LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.WRAP_CONTENT));
        closebtn.setBackgroundResource(R.drawable.channel09);
        closebtn.setOnClickListener(closeOnClickListener);
        closebtn.setTag(0);
        closebtn.setId(0);
        backbtn = new ImageButton(this);
        backbtn.setLayoutParams(new LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.WRAP_CONTENT));
        backbtn.setBackgroundResource(R.drawable.channel08);
        backbtn.setOnClickListener(backOnClickListener);
        backbtn.setTag(0);
        backbtn.setId(0);

        buyChild.setOrientation(LinearLayout.HORIZONTAL);
        buyChild.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        buyChild2.setOrientation(LinearLayout.HORIZONTAL);
        buyChild2.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 100));
        shopbtn = new Button[shopname.length];
        for (int j = 0; j < shopname.length; j++) {
            shopbtn[j] = new Button(this);
            shopbtn[j].setText(shopname[j]);
            shopbtn[j].setTextSize(20);
            // Each tab takes an equal share of the width, e.g. a 1080 px screen gives three 360 px
            // buttons.
            shopbtn[j].setLayoutParams(new LinearLayout.LayoutParams(screenWidth / shopname.length, menuheight));
            shopbtn[j].setOnClickListener(actOnClickListener);
            shopbtn[j].setBackgroundColor(Color.rgb(70, 160, 230));
            shopbtn[j].setTextColor(getResources().getColor(R.color.white));
            // The id doubles as the page index that actOnClickListener passes to setCurrentItem.
            shopbtn[j].setTag(j);
            shopbtn[j].setId(j);
            buyChild.addView(shopbtn[j]);
        }
        buyChild.setBackgroundColor(0xfffff000);
        buyChild2.setBackgroundColor(0xe0000000);
        buyChild2.addView(backbtn);
        buyChild2.addView(closebtn);
        buylayout.addView(buyChild);
        // Vertical order of the root layout: the dark bar with back and close, then the tab row,
        // later the pager and last the ad.
        layout.addView(buyChild2);
        layout.addView(buylayout);
        // Moves the close button to 200 px from the right edge while the back button stays at the
        // left.
        closebtn.setX(screenWidth - 200);
        shopweb = new WebView(this);
        shopweb.getSettings().setSupportZoom(true);
        shopweb.getSettings().setUseWideViewPort(true);
        shopweb.getSettings().setJavaScriptEnabled(true);
        shopweb.getSettings().setBuiltInZoomControls(true);
        shopweb.setWebViewClient(new WebViewClient());
        shopweb.setWebChromeClient(new WebChromeClient());
        shopweb.loadUrl(weburl[0]);
        shopweb.setInitialScale(100);
        // This client replaces the plain one set above; it hides the spinner and requests an ad
        // when the first tab's page has loaded, while shopweb2 has no such hook.
        shopweb.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
                progressDialog.cancel();

                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        });

        shopweb2 = new WebView(this);
        shopweb2.getSettings().setSupportZoom(true);
        shopweb2.getSettings().setUseWideViewPort(true);
        shopweb2.getSettings().setJavaScriptEnabled(true);
        shopweb2.getSettings().setBuiltInZoomControls(true);
        shopweb2.setWebViewClient(new WebViewClient());
        shopweb2.setWebChromeClient(new WebChromeClient());
        shopweb2.loadUrl(weburl[1]);
        shopweb2.setInitialScale(100);

        setContentView(layout);

        // Offline, nothing is scheduled and the dialog below closes the activity; online, both
        // delayed tasks are posted now and the 3000 ms one runs first.
        if (isConnected()) {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    // the pager waits for the video page
                    if (mvscroll == null) {
                        // Re-posts itself every 500 ms, so a slow feed delays the pager and the ad
                        // for as long as it takes.
                        mHandler.postDelayed(this, 500);
                        return;
                    }
                    // Connectivity is checked again here because it may have dropped during the
                    // wait.
                    if (isConnected()) {
                        veiwpaper();

                        layout.addView(mAdView);
                    } else {
                        new AlertDialog.Builder(LdnmvActivity.this).setTitle("注意").setMessage("網路未連線")
                                .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }).show();
                    }
                }
            }, 6000);

            // The 6000 ms task waits for mvscroll, which veiwpaper puts into arrayView as the
            // third page.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    // the video page waits for the feed
                    if (waiting) {
                        // Polls every 500 ms until onResponse or onErrorResponse clears the flag;
                        // both paths clear it, so the loop ends once Volley reports back.
                        mHandler.postDelayed(this, 500);
                        return;
                    }
                    mvview = new LinearLayout(getApplication());
                    mvview.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
                    mvview.setOrientation(LinearLayout.VERTICAL);
                    mvview.setBackgroundColor(0xffffffff);
                    // Both tasks run on the main thread, so the 6000 ms task cannot see this
                    // mvscroll until this run has filled it.
                    mvscroll = new ScrollView(getApplication());
                    // The list is sized to the items fetched.
                    shopweb3 = new WebView[mvurl.size()];
                    mvscroll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // Each fetched item becomes a web view with an embedded player, then its
                    // title, then a divider image, so three items add nine children to mvview.
                    for (int m = 0; m < mvurl.size(); m++) {
                        shopweb3[m] = new WebView(getApplication());
                        shopweb3[m].setLayoutParams(new LinearLayout.LayoutParams(screenWidth,webHeight));
                        // The code kept by getdata becomes the path after embed/ in the player
                        // address.
                        String html = "<html><body><center><iframe width=340 height=200 src=https://www.youtube.com/embed/" + mvurl.get(m).toString() + "?rel=0&showinfo=0  frameborder=0 allowfullscreen></iframe></center></body></html>";
                        shopweb3[m].setWebChromeClient(new WebChromeClient());
                        shopweb3[m].loadData(html, "text/html", "utf-8");
                        shopweb3[m].getSettings().setJavaScriptEnabled(true);
                        mvview.addView(shopweb3[m]);
                        ImageView iv = new ImageView(getApplication());
                        iv.setImageResource(R.drawable.line);
                        TextView tv = new TextView(getApplication());
                        tv.setText(mvtitle.get(m).toString());
                        tv.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 100, labelheight));
                        tv.setTextColor(getResources().getColor(R.color.bluelite));
                        // These offsets shift the title 30 px right and 10 px down, and the
                        // divider 20 px down, from where the layout places them.
                        tv.setX(30);
                        tv.setY(10);
                        iv.setY(20);
                        mvview.addView(tv);
                        mvview.addView(iv);
                    }
                    mvscroll.addView(mvview);
                }
            }, 3000);

        } else {
            new AlertDialog.Builder(LdnmvActivity.this).setTitle("注意").setMessage("網路未連線")
                    .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).show();
        }
    }

    private void veiwpaper() {
        viewPager = new ViewPager(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Space left for the menu bars, scaled by density bucket
        int offset = 186;
        // Heights up to 1999 keep 186. The exact values 2000 and 2390, or a density of exactly
        // 600 above 2390, also keep 186.
        if (screenHeight <= 1280 || screenHeight >= 2000) {
            if (screenHeight > 2000 && screenHeight < 2390)
                offset = 234;
            else if (screenHeight > 2390 && density < 600)
                offset = 190;
            else if (screenHeight > 2390 && density > 600)
                offset = 150;
        }
        // densityDpi / 160 is integer division, e.g. 440 dpi gives 2, and with a 2200 px screen
        // the offset is 234, so the pager gets 2200 − 468 = 1732 px; below 160 dpi the factor is 0
        // and the pager gets the whole screen height.
        params.height = screenHeight - ((density / 160) * offset);
        viewPager.setLayoutParams(params);
        layout.addView(viewPager);
        // The page order matches the tab buttons and the back button's cases: 0 is shopweb, 1 is
        // shopweb2, 2 the video list; veiwpaper runs once, so each view is added once.
        arrayView.add(shopweb);
        arrayView.add(shopweb2);
        arrayView.add(mvscroll);

        // Titles returned by getPageTitle, at the same index as arrayView.
        titleArray.add("NBA商品");
        titleArray.add("書籍");
        titleArray.add("其他");

        ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        PagerTitleStrip titleStrip = new PagerTitleStrip(this);
        titleStrip.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleStrip.setBackgroundColor(0x1569c7ff);
        titleStrip.setTextColor(0xffffff00);

        titleStrip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 0);

        titleStrip.setX(0);
        titleStrip.setY(0);
        // The adapter reuses the three stored views instead of creating new ones: instantiateItem
        // attaches the stored view and returns it as its key, isViewFromObject matches by
        // identity, and destroyItem only detaches it so it can be attached again later.
        PagerAdapter PageAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return arrayView.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                ((ViewPager) container).removeView(arrayView.get(position));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titleArray.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ((ViewPager) container).addView(arrayView.get(position));
                return arrayView.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };

        viewPager.setAdapter(PageAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                iChnl_D = position;
            }

            // Greys every tab and colours the one at position, the left-hand page during a drag,
            // so the highlight follows the swipe; position stays below 3 because there are three
            // pages.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (int k = 0; k < shopname.length; k++) {
                    shopbtn[k].setBackgroundColor(0xffc0c0c0);
                    shopbtn[k].setTextColor(getResources().getColor(R.color.white));
                }
                shopbtn[position].setBackgroundColor(Color.rgb(70, 160, 230));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // veiwpaper runs only once, from the 6000 ms task, so iChnl_D is still 0 here and the
        // pager opens on the first page.
        viewPager.setCurrentItem(iChnl_D);
    }

    private OnClickListener closeOnClickListener = new OnClickListener() {
        public void onClick(View v) {
            finish();
        }
    };

    private OnClickListener backOnClickListener = new OnClickListener() {
        public void onClick(View v) {
            // The pager is only built after a delay
            if (viewPager == null) {
                return;
            }
            // Reloads the start address of the current web page; on page 2, the video list,
            // nothing happens.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    shopweb.loadUrl(weburl[0]);
                    break;
                case 1:
                    shopweb2.loadUrl(weburl[1]);
                    break;
            }
        }
    };

    private OnClickListener actOnClickListener = new OnClickListener() {
        public void onClick(View v) {
            if (viewPager != null) {
                // Jumps to the page with the button's id, then greys all tabs and colours the
                // clicked one.
                viewPager.setCurrentItem(v.getId());
                for (int k = 0; k < shopname.length; k++) {
                    shopbtn[k].setBackgroundColor(0xffc0c0c0);
                    shopbtn[k].setTextColor(getResources().getColor(R.color.white));
                }
                v.setBackgroundColor(Color.rgb(70, 160, 230));
            }
        }
    };

    /**
     * Fetches the media list for a channel code and appends titles and codes to mvtitle and mvurl
     * in feed order.
     */
    private void getdata(String itemclass) {
        queue = Volley.newRequestQueue(this);
        // Set before queuing so the 3000 ms task cannot build the list while the request is still
        // out.
        waiting = true;
        String url = "https://m.mediasite.example/ag/jsonmedia.ashx?chnl=" + itemclass + "";
        JsonArrayRequest jsonRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Gson gson = new Gson();
                        Type collectionType = new TypeToken<Collection<media>>() {
                        }.getType();
                        Collection<media> enums = gson.fromJson(response.toString(), collectionType);
                        for (media News : enums) {
                            mvtitle.add(News.getMEDIANAME());
                            // Only the last 11 characters of VHASXNAME are kept; the video page
                            // places them after embed/ in the player address.
                            mvurl.add(News.getVHASXNAME().substring(News.getVHASXNAME().length() - 11));
                        }
                        waiting = false;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure a toast is shown, the lists stay empty and the video page shows no
                // entries.
                Log.d("TAG", "Error: " + error.getMessage());
                Toast.makeText(LdnmvActivity.this, "網路連線失敗,資料讀取錯誤", Toast.LENGTH_SHORT).show();
                waiting = false;
            }
        });
        queue.add(jsonRequest);
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        return isConnected;
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // the web views, the delayed tasks, the spinner and the request end with the screen
        shopweb.destroy();
        shopweb2.destroy();
        if (shopweb3 != null) {
            for (WebView video : shopweb3) video.destroy();
        }
        // Removing the callbacks keeps the polling tasks from running against a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
        // queue is set because getdata always runs in onCreate; stopping it ends work on the
        // request.
        queue.stop();
        super.onDestroy();
    }


}
