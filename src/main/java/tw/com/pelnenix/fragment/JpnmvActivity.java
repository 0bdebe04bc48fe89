/*
 * Shows a full-screen page with a bar of back and close buttons, a row of three tab buttons and,
 * once loaded, a swipeable pager holding two web pages and a scrolling list of video players built
 * from a JSON feed, with a banner ad below it. onCreate starts the feed request through getdata,
 * lays out the fixed parts, then posts two main-thread tasks. After 3 seconds one waits for the
 * request to end and builds the video list in mvscroll. After 6 seconds the other waits for
 * mvscroll and calls veiwpaper to add the pager and then the ad view. Tab buttons, pager pages and
 * the page-change listener share the indexes 0 to 2, so shopname, shopbtn and arrayView have to
 * keep the same length.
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
import android.text.TextUtils;
import android.util.Base64;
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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;

import tw.com.pelnenix.R;
import tw.com.pelnenix.json.media;

public class JpnmvActivity   extends Activity {
    private ViewPager viewPager;
    /**
     * Page titles read by the adapter's getPageTitle; filled in veiwpaper.
     */
    private ArrayList<String> titleArray = new ArrayList<>();
    LinearLayout layout,mvview;
    private AdView mAdView;
    private ProgressDialog progressDialog;

    int screenWidth,screenHeight;
    ImageButton backbtn,closebtn;
    /**
     * Tab labels; the length sets how many tab buttons are made and how wide each one is.
     */
    private String[] shopname = {"日本學問大", "節目預告", "番宣"};

    /**
     * Entries 0 and 1 are loaded into shopweb and shopweb2 at start and reloaded by the back
     * button.
     */
    private String[] weburl = {"https://m.tvstation.example/ag/jpnmvurl.asp?kd=0",
            "https://m.tvstation.example/ag/jpnmvurl.asp?kd=1",
            "https://www.youtube.com/user/ExampleChannel"
    };
    private ArrayList<View> arrayView = new ArrayList<>(); //存放view的ArrayList
    Button shopbtn[];
    WebView shopweb,shopweb2;
    ScrollView mvscroll;
    /**
     * mvurl and mvtitle are filled together by the feed response, so the same index names the same
     * video in both.
     */
    private ArrayList<String> mvurl = new ArrayList<>();
    private ArrayList<String> mvtitle = new ArrayList<>();
    WebView shopweb3[];
    /**
     * Pixel sizes of the tab buttons, video labels and video web views; onCreate raises them on
     * dense screens.
     */
    int menuheight=120,labelheight=40,webHeight=500;
    private AdRequest adRequest;
    /**
     * Last page selected in the pager; the pager opens on it when built, 0 the first time.
     */
    private int iChnl_D = 0;
    /**
     * Screen density in dpi, used by veiwpaper to size the pager.
     */
    int density;
    // runs the delayed tasks; waiting is true while the media request is still out
    private Handler mHandler = new Handler();
    private boolean waiting;
    private RequestQueue queue;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.densityDpi;

        // A 480 dpi screen, for example, gets 180, 60 and 620 px; 320 dpi and below keep 120, 40
        // and 500.
        if(dm.densityDpi > 320){menuheight=180;labelheight=60;webHeight=620;}
        // The spinner stays up until the 3-second task has built the video list.
        progressDialog = new ProgressDialog(JpnmvActivity.this);
        progressDialog.setMessage("資料讀取中請稍後...");  //顯示進度條的遮罩
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);  //進度條的風格
        progressDialog.show(); //顯示進度條
        // The request starts before the layout is built so it runs meanwhile; its result is read
        // only by the 3-second task.
        getdata("JPN");
        layout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams1);
        layout.setOrientation(LinearLayout.VERTICAL);//直向
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adRequest = new AdRequest.Builder().build();

        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        LinearLayout.LayoutParams scrolllayout =
                new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(scrolllayout); // width, height

        final LinearLayout shopLayout = new LinearLayout(this);
        final LinearLayout buttonlaylout = new LinearLayout(this);
        closebtn = new ImageButton(this);
        closebtn.setLayoutParams(new LinearLayout.LayoutParams(100,LinearLayout.LayoutParams.WRAP_CONTENT));
        closebtn.setBackgroundResource(R.drawable.channel09);
        closebtn.setOnClickListener(closeOnClickListener);
        closebtn.setTag(0);
        closebtn.setId(0);
        //返回
        backbtn = new ImageButton(this);
        backbtn.setLayoutParams(new LinearLayout.LayoutParams(100,LinearLayout.LayoutParams.WRAP_CONTENT));
        backbtn.setBackgroundResource(R.drawable.channel08);
        backbtn.setOnClickListener(backOnClickListener);
        backbtn.setTag(0);
        backbtn.setId(0);

        shopLayout.setOrientation(LinearLayout.HORIZONTAL);
        shopLayout.setLayoutParams(
                new LinearLayout.LayoutParams(screenWidth,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        buttonlaylout.setOrientation(LinearLayout.HORIZONTAL);
        buttonlaylout.setLayoutParams(
                new LinearLayout.LayoutParams(screenWidth, 100));
        // Button Array
        shopbtn = new Button[shopname.length];
        for (int i = 0; i < shopname.length; i++){
            shopbtn[i] = new Button(this);
            shopbtn[i].setText(shopname[i]);
            shopbtn[i].setTextSize(20);
            // Each button gets an equal share of the width, e.g. 1080 / 3 = 360 px, so the row
            // fills the screen.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth/shopname.length,menuheight);
            shopbtn[i].setLayoutParams(layoutParams); // width, height

            shopbtn[i].setOnClickListener(actOnClickListener);
            shopbtn[i].setBackgroundColor(Color.rgb(255, 153, 153));
            shopbtn[i].setTextColor(getResources().getColor(R.color.white));
            // Tag and id equal the index, and actOnClickListener uses the id as the pager page to
            // show.
            shopbtn[i].setTag(i);
            shopbtn[i].setId(i);
            shopLayout.addView(shopbtn[i]);

        }


        shopLayout.setBackgroundColor(0xfffff000);
        buttonlaylout.setBackgroundColor(0xe0000000);
        buttonlaylout.addView(backbtn);
        buttonlaylout.addView(closebtn);
        scrollView.addView(shopLayout);
        layout.addView(buttonlaylout);
        layout.addView(scrollView);
        // Pushes the close button toward the right edge, e.g. 1080 - 200 = 880 px.
        closebtn.setX(screenWidth-200);

        shopweb = new WebView(this);
        shopweb.getSettings().setSupportZoom(true);
        shopweb.getSettings().setUseWideViewPort(true);
// 讓網頁載入後自動縮放網頁大小
        shopweb.getSettings().setJavaScriptEnabled(true);
        shopweb.getSettings().setBuiltInZoomControls(true);

        // With a WebViewClient set, links opened in the page load inside this view instead of
        // being handed to another app.
        shopweb.setWebViewClient(new WebViewClient());

        shopweb.setWebChromeClient(new WebChromeClient());

        shopweb.loadUrl(weburl[0]);
        shopweb.setInitialScale(100);

        shopweb2 = new WebView(this);
        shopweb2.getSettings().setSupportZoom(true);
        shopweb2.getSettings().setUseWideViewPort(true);
// 讓網頁載入後自動縮放網頁大小
        shopweb2.getSettings().setJavaScriptEnabled(true);
        shopweb2.getSettings().setBuiltInZoomControls(true);

        shopweb2.setWebViewClient(new WebViewClient());

        shopweb2.setWebChromeClient(new WebChromeClient());

        shopweb2.loadUrl(weburl[1]);
        shopweb2.setInitialScale(100);

        // At this point the layout holds only the button bar and the tab row; the pager and the ad
        // view are appended later, in that order.
        setContentView(layout);

        // Connectivity is checked now and again when the 6-second task runs.
        if(isConnected()){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // the pager waits for the video page
                    if (mvscroll == null) {
                        // Reposts itself every 500 ms until the 3-second task has set mvscroll.
                        mHandler.postDelayed(this, 500);
                        return;
                    }
                    if(isConnected()){
                       veiwpaper();
                        // Added after the pager so the banner sits below it.
                        layout.addView(mAdView);
                    }else{
                        // If the connection dropped since start, the dialog ends the activity when
                        // confirmed.
                        new AlertDialog.Builder(JpnmvActivity.this)
                                .setTitle("注意")
                                .setMessage("網路未連線")
                                .setPositiveButton("確定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        JpnmvActivity.this.finish();

                                    }
                                }).show();
                    }

                }
            }, 6000);



            // veiwpaper puts mvscroll into the pager's page list, so the 6-second task waits until
            // this task has built it.
            mHandler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    // the video page waits for the feed
                    if (waiting) {
                        mHandler.postDelayed(this, 500);
                        return;
                    }
                    mvview = new LinearLayout(JpnmvActivity.this.getApplication());
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
                    mvview.setLayoutParams(layoutParams1);
                    mvview.setOrientation(LinearLayout.VERTICAL);
                    mvview.setBackgroundColor(0xffffffff);
                    mvscroll = new ScrollView(JpnmvActivity.this.getApplication());
                    // Volley delivers responses on the main thread, like this task, so mvurl
                    // cannot change while the array is sized and filled. If the feed has not
                    // arrived after 3 seconds, this task waits for it.
                    shopweb3 = new WebView[mvurl.size()];

                    mvscroll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
                    // For each feed entry the column gets a video web view, then its title label,
                    // then a divider image, so three children per entry; an empty or failed feed
                    // leaves the column empty.
                    for(int i = 0; i < mvurl.size(); i++){

                        shopweb3[i] = new WebView( JpnmvActivity.this.getApplication());
                        shopweb3[i].setLayoutParams(new LinearLayout.LayoutParams(screenWidth,webHeight));

                        // The feed's file name is HTML-escaped before going into the src
                        // attribute, e.g. a & becomes &amp; so quotes or tags in a name cannot
                        // break the markup.
                        String data = "<html><body><center>"+
                                "<video controls controlsList=nodownload muted id=video " +
                                " width=320 height=240>"+
                                "<source src=\"http://media.tvstation.example/japan/"+TextUtils.htmlEncode(mvurl.get(i).toString())+"\" "+
                                "type=video/mp4;>"+
                                "</video>" +
                                "</center></body></html>";
                        shopweb3[i].setWebChromeClient(new WebChromeClient());
                        // The page is passed as base64 so loadData does not have to deal with
                        // characters such as # or % in the HTML.
                        String encodedData = Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING);
                        shopweb3[i].loadData(encodedData, "text/html", "base64");
                        shopweb3[i].getSettings().setJavaScriptEnabled(true);
                        mvview.addView(shopweb3[i]);
                        ImageView im = new ImageView(JpnmvActivity.this.getApplication());
                        im.setImageResource(R.drawable.line);
                        TextView tv = new TextView(JpnmvActivity.this.getApplication());
                        // Index i is valid in mvtitle too, since both lists grow in the same loop.
                        tv.setText(mvtitle.get(i).toString());
                        tv.setLayoutParams(new LinearLayout.LayoutParams(screenWidth-100,labelheight));
                        tv.setTextColor(getResources().getColor(R.color.bluelite));
                        tv.setX(30);
                        tv.setY(10);
                        im.setY(20);
                        mvview.addView(tv);
                        mvview.addView(im);
                    }
                    mvscroll.addView(mvview);
                    // The spinner closes here whether the feed succeeded or failed.
                    progressDialog.dismiss();
                    progressDialog.cancel();
                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                    // The ad starts loading now, but the ad view only enters the layout in the
                    // 6-second task.
                    mAdView.loadAd(adRequest);


                }
            },3000);

        }else{
            // Without a network at start neither task is posted, so no pager is built and the
            // dialog ends the activity on confirm.
            new AlertDialog.Builder(JpnmvActivity.this)
                    .setTitle("注意")
                    .setMessage("網路未連線")
                    .setPositiveButton("確定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            JpnmvActivity.this.finish();

                        }
                    }).show();
        }

    }

    /**
     * Builds the pager, sizes it from the screen, appends it to the layout, fills the page and
     * title lists and installs the adapter and page listener. It must run only after mvscroll
     * exists, because mvscroll becomes the third page; the 6-second task calls it once.
     */
    private void veiwpaper(){

        viewPager = new ViewPager(this);

        ViewPager.LayoutParams layoutParamsview = new ViewPager.LayoutParams();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        int intscreenHeight = screenHeight;
        // Integer division: 480 dpi gives 3, 420 dpi gives 2, below 160 dpi gives 0 and the pager
        // takes the full screen height.
        int idpi = density/160;
        int viewx= 186;
        // Heights exactly at 2000 or 2390, a density of exactly 600, or heights up to 1280 match
        // no branch and keep 186.
        if(intscreenHeight > 1280 && intscreenHeight < 2000 ){viewx=186;}
        else if( intscreenHeight > 2000 && intscreenHeight < 2390){viewx=234;}
        else if( intscreenHeight > 2390 && density < 600){viewx=190;}
        else if( intscreenHeight > 2390 && density > 600){viewx=150;}
        // Example: height 2340 at 480 dpi picks 234, idpi is 3, so the pager gets 2340 - 702 =
        // 1638 px, leaving room for the bars above and the ad below.
        intscreenHeight = intscreenHeight - idpi*viewx;
        lp.height = intscreenHeight;
        viewPager.setLayoutParams(lp);
        layout.addView(viewPager);

        // Page order matches the tab buttons: 0 is shopweb, 1 is shopweb2, 2 is the video list.
        arrayView.add( shopweb);
        arrayView.add( shopweb2);
        arrayView.add( mvscroll);

        titleArray.add("NBA商品");  //頁面標題
        titleArray.add("書籍");
        titleArray.add("其他");

        layoutParamsview.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParamsview.width  = LinearLayout.LayoutParams.MATCH_PARENT;

        PagerTitleStrip strip = new PagerTitleStrip(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        strip.setLayoutParams(layoutParams); // width, height

        strip.setBackgroundColor(0x1569c7ff);
        strip.setTextColor(0xffffff00);
        strip.setTextSize(TypedValue.COMPLEX_UNIT_DIP,0);
        strip.setX(0);
        strip.setY(0);
        // The adapter hands out the stored views themselves: instantiateItem adds the view to the
        // pager and returns it as the page key, isViewFromObject compares by identity, and
        // destroyItem removes the view but keeps it in arrayView so it can be added again later.
        PagerAdapter mPagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return arrayView.size();
            }

            //移除选项卡
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((ViewPager) container).removeView(arrayView.get(position));
            }

            //给项加标题
            @Override
            public CharSequence getPageTitle(int position) {
                return titleArray.get(position);
            }

            //创建选项卡
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ((ViewPager) container).addView(arrayView.get(position));
                return arrayView.get(position);
            }

            //判断view与对象是否相同
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

        };

        viewPager.setAdapter(mPagerAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Remembers the chosen page so a later setCurrentItem(iChnl_D) reopens it.
                iChnl_D =  position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                //標示目前頁面對應的按鈕
                for(int i = 0; i < shopname.length; i++){
                    // All buttons go grey with white text, then the one for arg0, the page at the
                    // left edge during a swipe, is highlighted.
                    shopbtn[i].setBackgroundColor(0xffc0c0c0);
                    shopbtn[i].setTextColor(getResources().getColor(R.color.white));
                }
                shopbtn[arg0].setBackgroundColor(Color.rgb(255, 153, 153));
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Opens on iChnl_D, which is 0 on the first build.
        viewPager.setCurrentItem(iChnl_D);


    }

    /**
     * Closing works at any time, also before the pager exists.
     */
    private View.OnClickListener closeOnClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            JpnmvActivity.this.finish();
        }
    };
    private View.OnClickListener backOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The pager is only built after a delay
            if (viewPager == null) {
                return;
            }
            // Reloads the start page of the current tab, dropping whatever the user navigated to;
            // on the video page nothing happens.
            switch (viewPager.getCurrentItem()){
                case 0:
                    shopweb.loadUrl(weburl[0]);
                    break;
                case 1:
                    shopweb2.loadUrl(weburl[1]);
                    break;
                default:;

            }
        }
    };

    private View.OnClickListener actOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (viewPager != null) {
                // Button id equals page index, e.g. the second button (id 1) shows shopweb2;
                // clicks before the pager exists are ignored.
                viewPager.setCurrentItem(v.getId());
                for(int i = 0; i < shopname.length; i++){
                    shopbtn[i].setBackgroundColor(0xffc0c0c0);
                    shopbtn[i].setTextColor(getResources().getColor(R.color.white));
                }
                shopbtn[v.getId()].setBackgroundColor(Color.rgb(255, 153, 153));
            }
        }
    };
    /**
     * Creates the request queue, marks waiting, and sends a GET for the given channel. A success
     * parses the array with Gson into media items and appends each item's name and file name; both
     * success and failure clear waiting so the 3-second task can go on.
     */
    private void getdata(String chnl) {

        queue = Volley.newRequestQueue(this);
        waiting = true;
        // The channel is appended as given; onCreate passes "JPN".
        String url = "https://m.tvstation.example/ag/jsonmedia.ashx?chnl=" + chnl;
        JsonArrayRequest getRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Gson gson = new Gson();
                        // Type(转化的类型)
                        Type listType = new TypeToken<Collection<media>>(){}.getType();
                        // Json转化类型
                        Collection<media> enums = gson.fromJson(response.toString(), listType);
                        for (media str : enums) {
                            mvtitle.add(str.getMEDIANAME());
                            mvurl.add(str.getVHASXNAME());
                        }
                        // Cleared only after both lists are filled, because the waiting task reads
                        // them as soon as it sees false.
                        waiting = false;

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a failed request a log line is written and a toast shown. Both
                        // lists stay empty and the video page is built with no entries.
                        Log.d("TAG", "Error: " + error.getMessage());
                        Toast.makeText(JpnmvActivity.this, "網路連線失敗,資料讀取錯誤", Toast.LENGTH_SHORT).show();
                        waiting = false;

                    }
                }
        );
        queue.add(getRequest);
    }
    /**
     * True only when an active network exists and reports itself connected; getActiveNetworkInfo
     * gives null when there is none.
     */
    private boolean isConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();

    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {

        // The ad view is resumed after the activity itself, the reverse of the order in onPause.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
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
        // Drops both delayed tasks, including any 500 ms reposts, so none of them builds views
        // after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        progressDialog.dismiss();
        // Stops the queue's dispatchers; queue is always set because getdata runs in onCreate.
        queue.stop();
        super.onDestroy();

    }
}
