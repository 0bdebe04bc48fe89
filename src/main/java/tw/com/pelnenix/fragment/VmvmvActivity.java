/*
 * Shows a two-page pager in a layout built entirely in code. Page 0 is a web view on a fixed
 * channel page, and page 1 is a scrolling list of embedded YouTube players built from a JSON media
 * list. onCreate starts getdata's Volley request, builds the header bar and tab buttons, then
 * posts two delayed tasks that coordinate through shared fields: one waits for waiting to clear
 * and builds mvscroll from mvurl and mvtitle, the other waits for mvscroll and then calls
 * veiwpaper and appends the banner. Tab clicks and page scrolling keep the highlighted button
 * matched to the pager, and the lifecycle callbacks pause, resume and release the banner, web
 * views, handler tasks and request queue.
 */
package tw.com.pelnenix.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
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
import java.util.List;

import org.json.JSONArray;

import tw.com.pelnenix.R;
import tw.com.pelnenix.json.media;

public class VmvmvActivity extends Activity {
    /**
     * One tab button is made per entry, so this length sets the button count and each button's
     * share of the screen width.
     */
    String[] shopname = { "育樂台影音", "節目預告"};
    String chnl = "VMV";
    /**
     * Index 0 is loaded into shopweb and reloaded by the back button; index 1 is loaded into
     * shopweb2.
     */
    String[] weburl={"https://m.mediaportal.example/ag/vmvmvurl.asp?kd=0","https://www.youtube.com/watch?v=EXAMPLE0001&list=EXAMPLEPLAYLIST","https://www.youtube.com/user/ExampleChannel"};
   private ViewPager viewPager;
    WebView shopweb,shopweb2;
    ImageButton backbtn,closebtn;
    LinearLayout layout,mvview;
    Button shopbtn[];
    WebView shopweb3[];
    /**
     * Pixel sizes for the tab buttons, the video titles and each video's web view; onCreate raises
     * them to 180, 60 and 620 when densityDpi is above 320.
     */
    int menuheight=120;
    int labelheight=40;
    int webHeight=400;
    /**
     * density holds the densityDpi value, for example 480, which veiwpaper divides by 160 to scale
     * the footer height.
     */
    int screenWidth, screenHeight,density;

    ScrollView mvscroll;
     private ArrayList<String> titleArray=new   ArrayList<String>();
     private ArrayList<View> arrayView=new   ArrayList<View>();
    /**
     * getdata appends to mvurl and mvtitle in the same step, so index i in both refers to the same
     * media entry, as the video-building loop relies on.
     */
    private ArrayList<String> mvurl=new   ArrayList<String>();
    private ArrayList<String> mvtitle=new   ArrayList<String>();

    /**
     * Updated by onPageSelected and used by veiwpaper as the first page to show, which is 0 on the
     * first call.
     */
    private int currentPageIndex=0;

    private ProgressDialog progressDialog;

    private AdView mAdView;
    private AdRequest adRequest;
    // runs the delayed tasks; waiting is true while the media request is still out
    private Handler mHandler = new Handler();
    private boolean waiting;
    private RequestQueue mQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth=dm.widthPixels;
        screenHeight=dm.heightPixels;
        density = dm.densityDpi;
        // For example, a 480 dpi screen gets 180-pixel tab buttons, 60-pixel titles and 620-pixel
        // video views; a 320 dpi screen keeps 120, 40 and 400.
        if (density>320){
            menuheight=180;
            labelheight=60;
            webHeight=620;

        }
        // The spinner stays up until shopweb's first page finishes loading.
        progressDialog = new ProgressDialog(VmvmvActivity.this);
        progressDialog.setMessage("資料讀取中請稍後...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // Called before the delayed tasks are posted, so waiting is already true when the 3000 ms
        // task first checks it.
        getdata(chnl);
        layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adRequest = new AdRequest.Builder().build();
        HorizontalScrollView controllayout = new HorizontalScrollView(this);
        controllayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout innerlayout = new LinearLayout(this);
        LinearLayout superlayout=new LinearLayout(this);
        closebtn = new ImageButton(this);
        closebtn.setLayoutParams(new LinearLayout.LayoutParams(100, ViewGroup.LayoutParams.WRAP_CONTENT));
        closebtn.setBackgroundResource(R.drawable.channel09);
        closebtn.setOnClickListener(closeOnClickListener);
        closebtn.setTag(0);
        closebtn.setId(0);
        backbtn = new ImageButton(this);
        backbtn.setLayoutParams(new LinearLayout.LayoutParams(100, ViewGroup.LayoutParams.WRAP_CONTENT));
        backbtn.setBackgroundResource(R.drawable.channel08);
        backbtn.setOnClickListener(backOnClickListener);
        backbtn.setTag(0);
        backbtn.setId(0);
        innerlayout.setOrientation(LinearLayout.HORIZONTAL);
        innerlayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        superlayout.setOrientation(LinearLayout.HORIZONTAL);
        superlayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 100));
        shopbtn = new Button[shopname.length];
        for (int i = 0; i < shopname.length; i++) {
            shopbtn[i] = new Button(this);
            shopbtn[i].setText(shopname[i]);
            shopbtn[i].setTextSize(20);
            // Each button gets an equal share of the width, e.g. 1080 / 2 = 540 pixels on a
            // 1080-pixel-wide screen.
            shopbtn[i].setLayoutParams(new LinearLayout.LayoutParams(screenWidth/shopname.length, menuheight));
            shopbtn[i].setOnClickListener(actOnClickListener);
            shopbtn[i].setBackgroundColor(Color.rgb(70,160,230));
            shopbtn[i].setTextColor(getResources().getColor(R.color.white));
            shopbtn[i].setTag(i);
            // The id equals the button's index, which actOnClickListener passes to the pager as
            // the page number.
            shopbtn[i].setId(i);
            innerlayout.addView(shopbtn[i]);

        }

        innerlayout.setBackgroundColor(0xfffff000);
        superlayout.setBackgroundColor(0xe0000000);
        superlayout.addView(backbtn);
        superlayout.addView(closebtn);
        controllayout.addView(innerlayout);

        layout.addView(superlayout);
        layout.addView(controllayout);
        // Moves the close button toward the right edge of the bar, leaving the back button at the
        // left.
        closebtn.setX(screenWidth-200);

        shopweb = new WebView(this);
        shopweb.getSettings().setSupportZoom(true);
        shopweb.getSettings().setUseWideViewPort(true);
        shopweb.getSettings().setJavaScriptEnabled(true);
        shopweb.getSettings().setBuiltInZoomControls(true);
        shopweb.setWebViewClient(new WebViewClient());
        shopweb.setWebChromeClient(new WebChromeClient());
        shopweb.loadUrl(weburl[0]);
        shopweb.setInitialScale(100);
        // Replaces the plain client set a few lines up, so each time a page finishes loading the
        // spinner is closed and a banner ad is requested.
        shopweb.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
                progressDialog.cancel();

                AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
                mAdView.loadAd(request);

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
        // The delayed tasks are posted only when a network is active at start; otherwise the
        // dialog below is shown instead.
        if (isConnected()) {

            mHandler.postDelayed(new Runnable() {
                public void run() {
                    // the pager waits for the video page
                    if (mvscroll == null) {
                        // Rechecks every 500 ms until the 3000 ms task has built the video page.
                        mHandler.postDelayed(this, 500);
                        return;
                    }
                    if (isConnected()) {
                        // Connectivity is checked again here because it may have dropped during
                        // the wait.
                        veiwpaper();
                        // Added after veiwpaper has added the pager, so the banner sits below it.
                        layout.addView(mAdView);
                    }else {
                        new AlertDialog.Builder(VmvmvActivity.this)
                                .setTitle("注意")
                                .setMessage("網路未連線")
                                .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                })
                                .show();
                    }
                }
            }, 6000);

            // Builds the video page once getdata's request has finished. The 6000 ms task above
            // waits for mvscroll before veiwpaper adds it as page 1.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                // The error listener also clears waiting, so after a failed request the page is
                // still built, with no players.
                if (waiting) {
                    mHandler.postDelayed(this, 500);
                    return;
                }
                mvview =new LinearLayout(getApplication());
                mvview.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                mvview.setOrientation(LinearLayout.VERTICAL);
                mvview.setBackgroundColor(Color.WHITE);
                mvscroll = new ScrollView(getApplication());
                // Sized to the number of ids received, with one web view per video.
                shopweb3 =new WebView[mvurl.size()];
                mvscroll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                // For three media entries, this adds nine children: a player, a title and a
                // divider image for each video, in that order.
                for (int i=0;i<mvurl.size();i++){
                    shopweb3[i] = new WebView(getApplication());
                    shopweb3[i].setLayoutParams(new LinearLayout.LayoutParams(screenWidth,webHeight));
                    // The 11-character id taken in getdata is appended to the embed address, and
                    // rel=0 and showinfo=0 are passed as query parameters.
                    String data = "<html><body><center><iframe width=340 height=200 src=https://www.youtube.com/embed/"+mvurl.get(i).toString()+"?rel=0&showinfo=0  frameborder=0 allowfullscreen></iframe></center></body></html>";
                    shopweb3[i].setWebChromeClient(new WebChromeClient());
                    shopweb3[i].loadData(data, "text/html", "utf-8");
                    shopweb3[i].getSettings().setJavaScriptEnabled(true);
                    mvview.addView(shopweb3[i]);
                    ImageView iv =new ImageView(getApplication());
                    iv.setImageResource(R.drawable.line);
                    TextView textView = new TextView(getApplication());
                    textView.setText(mvtitle.get(i).toString());
                    textView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-100, labelheight));
                    textView.setTextColor(getResources().getColor(R.color.bluelite));
                    // setX and setY shift the title and divider relative to their laid-out
                    // position rather than changing the layout margins.
                    textView.setX(30);
                    textView.setY(10);
                    iv.setY(20);
                    mvview.addView(textView);
                    mvview.addView(iv);
                }

                // Setting mvscroll ends the 6000 ms task's polling; it must happen after the loop
                // so the page is complete before the pager shows it.
                mvscroll.addView(mvview);
                }
            }, 3000); // 3000 = 3秒


        }else {
            // With no network at start, nothing further is built, and confirming the dialog closes
            // the activity.
            new AlertDialog.Builder(this)
                    .setTitle("注意")
                    .setMessage("網路未連線")
                    .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .show();
        }
    }

    private View.OnClickListener closeOnClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            finish();
        }
    };
    private View.OnClickListener backOnClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            // Until the 6000 ms task creates the pager, this button does nothing.
            if (viewPager == null) {
                return;
            }
            // Reloads the starting URL of the web page (index 0). The video page does nothing.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    shopweb.loadUrl(weburl[0]);
                    break;
            }
        }
    };
    private View.OnClickListener actOnClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            // Clicks before the pager exists are ignored, leaving the initial button colours.
            if (null != viewPager) {
                viewPager.setCurrentItem(v.getId());

                // Greys every button, then colours only the clicked one.
                for (int i=0;i<shopname.length;i++)
                {   shopbtn[i].setBackgroundColor(0xffc0c0c0);
                    shopbtn[i].setTextColor(getResources().getColor(R.color.white));
                }
                v.setBackgroundColor(Color.rgb(70,160,230));
            }
        }
    };

    /**
     * Builds the pager, so mvscroll must already exist: it is stored in arrayView as page 1.
     */
    private void veiwpaper() {
        viewPager = new ViewPager(this);
       LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // space left below the pager, chosen by screen height and density
        int footerHeight=186;
        // Heights of exactly 2000 or 2390, density of exactly 600, and heights of 1280 or less
        // keep the default 186.
        if (screenHeight>1280 && screenHeight<2000)
            footerHeight=186;
        else if(screenHeight>2000 && screenHeight<2390)
            footerHeight=234;
        else if(screenHeight>2390 && density<600)
            footerHeight=190;
        else if(screenHeight>2390 && density>600)
            footerHeight=150;
        // The integer division keeps only the whole multiple of 160 dpi: a 2200-pixel screen at
        // 480 dpi gives 234 × 3 = 702 and a pager height of 1498, while 440 dpi gives a multiplier
        // of 2.
        params.height =screenHeight-density/160*footerHeight;
        viewPager.setLayoutParams(params);
        layout.addView(viewPager);
        // Order sets page index: shopweb is page 0 and mvscroll is page 1, matching the tab
        // buttons' ids.
        arrayView.add(shopweb);
        arrayView.add(mvscroll);
        titleArray.add("NBA商品");
        titleArray.add("其他");
        ViewPager.LayoutParams param =new ViewPager.LayoutParams();
        param.height=ViewPager.LayoutParams.WRAP_CONTENT;
        param.width=ViewPager.LayoutParams.FILL_PARENT;
        PagerTitleStrip title = new PagerTitleStrip(this);
        title.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        title.setBackgroundColor(0x1569C7FF);
        title.setTextColor(0xffffff00);
        // The unit is density-independent pixels, and a size of 0 leaves the title text with no
        // visible size.
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 0);

        title.setX(0);
        title.setY(0);
        // The adapter reuses the stored views and does not create new ones: each page's view is
        // both added to the pager and returned as its key.
        PagerAdapter adapter = new PagerAdapter(){

            @Override
            public int getCount() {
                return arrayView.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // Identity comparison works because instantiateItem returns the view itself as the
                // key.
                return arg0==arg1;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ViewPager pViewPager = ((ViewPager) container);
                // The view is only detached from the pager; it stays in arrayView and is added
                // again when the page comes back.
                pViewPager.removeView(arrayView.get(position));
            }

            @Override
            public CharSequence getPageTitle(int position){
                return titleArray.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                ViewPager pViewPager = ((ViewPager) container);
                pViewPager.addView(arrayView.get(position));
                return arrayView.get(position);
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            public void onPageSelected(int arg0) {

                // Remembers the page so a later veiwpaper call would open on it.
                currentPageIndex=arg0;

            }
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // During a swipe, position is the page at the left edge, so the highlight follows
                // that page's button.
                for(int i=0;i<shopname.length;i++)
                {   shopbtn[i].setBackgroundColor(0xffc0c0c0);
                    shopbtn[i].setTextColor(getResources().getColor(R.color.white));
                }
                shopbtn[position].setBackgroundColor(Color.rgb(70,160,230));
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        viewPager.setCurrentItem(currentPageIndex);
    }
    /**
     * Posts one request for the channel's media list; the results and the waiting flag are read by
     * the delayed task in onCreate.
     */
    private void getdata(String s){


        // A new queue is made on each call and kept in mQueue so onDestroy can stop it.
        mQueue = Volley.newRequestQueue(this);
        // Set before the request is queued so the builder task cannot run before a response or an
        // error arrives.
        waiting = true;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("https://m.mediaportal.example/ag/jsonmedia.ashx?chnl="+s , new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Gson gson = new Gson();
                Type listType = new TypeToken<Collection<media>>() {}.getType();
                // Gson parses the array into media objects, whose name and id fields are read
                // below.
                List<media> list = gson.fromJson(response.toString(), listType);
                for (media m : list) {
                    mvtitle.add(m.getMEDIANAME());
                    // the last 11 characters are used as the YouTube video id
                    mvurl.add(m.getVHASXNAME().substring(m.getVHASXNAME().length()-11));
                }
                // Cleared only after both lists are filled, so the builder task sees every entry.
                waiting = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG", "Error: " + error.getMessage());
                Toast.makeText(VmvmvActivity.this, "網路連線失敗,資料讀取錯誤", Toast.LENGTH_SHORT).show();
                // The failure is logged and shown briefly, then waiting is cleared so the page can
                // still be built empty.
                waiting = false;
            }
        });

        mQueue.add(jsonArrayRequest);
    }

    private boolean isConnected() {
        // Returns true only when an active network exists and reports itself connected; no network
        // gives null and so false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it in onResume, so it
        // runs only while the activity is in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the banner and the web views before the activity is torn down; the delayed
        // tasks, the spinner and the request end with it.
        if (mAdView != null) {
            mAdView.destroy();
        }
        shopweb.destroy();
        shopweb2.destroy();
        // shopweb3 is still null if the activity is destroyed before the video page is built.
        if (shopweb3 != null) {
            for (WebView video : shopweb3) video.destroy();
        }
        // Passing null removes every pending task, including the polling tasks that re-post
        // themselves.
        mHandler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
        mQueue.stop();
        super.onDestroy();
    }
}
