/*
 * Shows a web page inside the app as a full-screen activity. onCreate reads the target address and
 * title from the launching intent's extras. It builds a dark header bar with back, title and close
 * controls above a WebView, and keeps a spinner dialog up until that page finishes loading. The
 * back control walks the WebView's history before closing the screen. The class also holds a
 * second WebView preloaded with a fixed address, a tab click handler, a connectivity check, and a
 * Volley fetch that fills parallel title and address-suffix lists from a JSON feed.
 */
package tw.com.pelnenix.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;

import tw.com.pelnenix.R;
import tw.com.pelnenix.json.media;

public class webviewActivity extends Activity {
    //創建意圖
    Intent intent = null;
    WebView shopweb,shopweb2;
    WebView[] shopweb3;
    LinearLayout layout;
    Button[] shopbtn;
    TextView webtitle;
    private ProgressDialog progressDialog;
    /**
     * Screen density in dpi; onCreate compares it with 320 to choose the larger header size.
     */
    int density;
    /**
     * Tab labels; actOnClickListener loops over this length, so shopbtn must hold at least this
     * many buttons.
     */
    private String[] shopname = {"Youtube","節目預告"};
    //youtube頻道網址
    private String[] weburl = {"https://www.youtube.com/user/examplechannel/featured","https://www.youtube.com/watch?v=abcdefghijk&list=PLexampleplaylist",
            "https://www.youtube.com/user/examplechannel2"};
    private ArrayList<String> titleArray =new ArrayList<String>();
    private ArrayList<View> arrayView = new ArrayList<View>();
    private ViewPager viewPager;
    ImageButton closebtn,backbtn;
    LinearLayout mvview;
    ScrollView mvscroll;
    /**
     * Filled in step with mvtitle by getdata, so entry i here belongs to title i there.
     */
    private ArrayList<String> mvurl =new ArrayList<String>();
    private ArrayList<String> mvtitle =new ArrayList<String>();
    private static LinearLayout vr;
    /**
     * Display size in raw pixels, used to size the root and header and to place the title and
     * close button.
     */
    int screenHeight,screenWidth;
    /**
     * Defaults for low-density screens; menuheight sets the header bar height in pixels.
     */
    int menuWidth = 330;
    int menuheight = 100;
    private int iChnl_D = 0;
    private View.OnClickListener closeOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            webviewActivity.this.finish();
        }
    };
    private View.OnClickListener backOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Steps back through the main WebView's history while there is any; on its first page
            // the activity closes instead, like the close button.
            if(shopweb.canGoBack())shopweb.goBack();
            else webviewActivity.this.finish();
        }
    };
    private View.OnClickListener actOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The clicked view's id is used as the page index, so each tab button's id must equal
            // its page position.
            viewPager.setCurrentItem(v.getId());
            //所有按鈕恢復預設顏色, 再標示被點選的按鈕
            for(int i=0;i<shopname.length;i++){
                shopbtn[i].setBackgroundColor(0xFFC0C0C0);
                shopbtn[i].setTextColor(getResources().getColor(R.color.white));
            }
            // The highlight is set after the reset loop so the clicked button keeps it, while its
            // text stays white from the loop.
            v.setBackgroundColor(getResources().getColor(R.color.bluelite));
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取得螢幕大小
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density  = metrics.densityDpi;
        // Screens above 320 dpi get a taller header bar, 130 px instead of 100.
        if(density > 320){ menuWidth = 630;menuheight = 130;}
        //產生進度提示框
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("資料讀取中請稍後...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();				//進度提示框保持
        intent=getIntent();
        // The launching intent must carry extras with a weburl key: getExtras returns null when
        // there are none, and the address goes straight to loadUrl.
        Bundle bundle =intent.getExtras();
        String url = bundle.getString("weburl");
        layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                screenWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        HorizontalScrollView hscrollview = new HorizontalScrollView(this);
        hscrollview.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout btnview = new LinearLayout(this);
        LinearLayout layout1 = new LinearLayout(this);
        webtitle = new TextView(this);
        webtitle.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        webtitle.setTextSize(22); // 文字尺寸
        webtitle.setText(bundle.getString("urltitle"));
        webtitle.setTextColor(getResources().getColor(R.color.white));
        closebtn = new ImageButton(this);
        closebtn.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        closebtn.setBackgroundResource(R.drawable.channel09);
        closebtn.setOnClickListener(closeOnClickListener);
        closebtn.setTag(0);
        closebtn.setId(0);
        backbtn = new ImageButton(this);
        backbtn.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        backbtn.setBackgroundResource(R.drawable.channel08);
        backbtn.setOnClickListener(backOnClickListener);
        backbtn.setTag(0);
        backbtn.setId(0);
        btnview.setOrientation(LinearLayout.HORIZONTAL);
        btnview.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
        layout1.setOrientation(LinearLayout.HORIZONTAL);
        layout1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,menuheight));
        btnview.setBackgroundColor(0xFFFFF000);
        layout1.setBackgroundColor(0xE0000000);
        layout1.addView(backbtn);
        layout1.addView(webtitle);
        layout1.addView(closebtn);
        layout.addView(layout1);
        // Title and close button are placed by absolute x inside the bar: on a 1080 px wide screen
        // the title starts at 1080/4 = 270 and the close button at 1080 - 200 - 270 = 610.
        webtitle.setY(20);
        webtitle.setX(screenWidth/4);
        closebtn.setX(screenWidth-200-(screenWidth/4));

        shopweb = new WebView(this);
        shopweb.getSettings().setSupportZoom(true);
        shopweb.getSettings().setUseWideViewPort(true);
        shopweb.getSettings().setJavaScriptEnabled(true);
        shopweb.getSettings().setBuiltInZoomControls(true);
        shopweb.setWebViewClient(new WebViewClient() );//在app裡另開網頁
        shopweb.setWebChromeClient(new WebChromeClient());
        shopweb.loadUrl(url);
        // Starts the page at 100 percent scale; the built-in zoom controls enabled above let the
        // user change it.
        shopweb.setInitialScale(100);
        // This client replaces the plain one set earlier, so it keeps links inside the WebView and
        // also removes the spinner; later navigations call onPageFinished again on a dialog
        // already hidden.
        shopweb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();			//頁面讀取完後 進度提示框移除
                progressDialog.cancel();
            }
        });

        shopweb2 = new WebView(this);
        shopweb2.getSettings().setSupportZoom(true);
        shopweb2.getSettings().setUseWideViewPort(true);
        shopweb2.getSettings().setJavaScriptEnabled(true);
        shopweb2.getSettings().setBuiltInZoomControls(true);
        shopweb2.setWebViewClient(new WebViewClient() );//在app裡另開網頁
        shopweb2.setWebChromeClient(new WebChromeClient());
        // Loads the second fixed address from weburl at once, regardless of the address passed in
        // the intent.
        shopweb2.loadUrl(weburl[1]);
        shopweb2.setInitialScale(100);

        layout.addView(shopweb);
        setContentView(layout);
    }

    @Override
    public void onDestroy() {
        // the spinner and the web views end with the screen
        progressDialog.dismiss();
        // Both WebViews are released before super.onDestroy, after the dialog is dismissed.
        shopweb.destroy();
        shopweb2.destroy();
        super.onDestroy();
    }

    /**
     * Returns true only when an active network exists and reports itself connected;
     * getActiveNetworkInfo returns null when there is no network, which gives false.
     */
    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected())
            return true;
        else
            return false;
    }
    /**
     * Fetches a JSON array for channel chan and appends one entry per item to mvtitle and mvurl,
     * keeping the two lists aligned by index. Results are added without clearing, so repeated
     * calls accumulate. Each call also builds a new request queue.
     */
    private void getdata(String chan) {
        String url = "https://m.media-site.example/ag/jsonmedia.ashx?chnl="+chan;
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonArrayRequest request = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray resArray) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<Collection<media>>(){}
                                .getType();
                        // Gson fills each media object by matching JSON keys to its field names,
                        // such as MEDIANAME and VHASXNAME.
                        List<media> medialist = gson.fromJson(String.valueOf(resArray), listType);
                        // Each VHASXNAME must be at least 11 characters long, or substring throws.
                        // For a 43-character value, substring(32) keeps characters 32 to 42.
                        for (media medias : medialist) {
                            mvtitle.add(medias.getMEDIANAME());
                            //只保留網址最後 11 個字元
                            mvurl.add(medias.getVHASXNAME().substring(medias.getVHASXNAME().length() - 11));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is only logged, and both lists keep their previous
                // contents.
                Log.d("TAG", "Error: " + error.getMessage());
            }
        });
        // Volley runs the request off the main thread and delivers onResponse back on it, so the
        // lists are changed on the UI thread.
        queue.add(request);
    }
}
