/*
 * Shows a news fragment that, when the device reports an active network and CommonUtilities.netsta
 * is true, appends a banner ad and loads a web page into a WebView sized by screen height;
 * otherwise it shows only a toast. A spinner dialog is shown in onCreateView and dismissed in
 * onActivityCreated. The ad view is created only on the online path, so the pause, resume and
 * destroy callbacks forward to it only when it exists.
 */
package tw.com.pelnenix.fragment;

import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import tw.com.pelnenix.CommonUtilities;
import tw.com.pelnenix.R;

/**
 * 動態訊息 fragment
 */
public class ActivityFragment extends Fragment {
    private ProgressDialog progressDialog;
    WebView webView;
    private AdView mAdView;
    private AdRequest adRequest;
    /**
     * Set from the display in onCreateView and used only to choose the WebView height.
     */
    int screenHeight;
    int screenWidth;
    private AdManagerAdView mbAdView;
    private FirebaseAnalytics mFirebaseAnalytics;
    int density;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the default display's pixel size; screenWidth is stored but no later code
        // reads it.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Overwritten on the online path and unused on the offline one.
        int webHeight=1440;

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("資料讀取中請稍後...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The spinner stays up until onActivityCreated, whichever network branch runs.
        progressDialog.show();

        //---Obtain the Firebase Analytics instance.---
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        View view = inflater.inflate(R.layout.activity, container, false);

        LinearLayout llayout = view.findViewById(R.id.homerel);
        llayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));//設置寬高
        llayout.setOrientation(LinearLayout.VERTICAL);//設置垂直排列

        // Either check failing shows the toast, leaves the WebView unconfigured and leaves mAdView
        // null.
        if (!isConnected() || !CommonUtilities.netsta) {
            Toast.makeText(getActivity(), "網路連線失敗,資料讀取錯誤", Toast.LENGTH_SHORT).show();
        } else {
            //--- [Start] 加上Admob Banner ---
            mAdView = new AdView(getContext());
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId("YOUR_AD_UNIT_ID");

            adRequest =  new  AdRequest .Builder().build();
            // addView appends, so the banner comes after the children inflated from
            // R.layout.activity.
            llayout.addView(mAdView);
            mAdView.loadAd(adRequest);
            //--- [ End ] 加上Admob Banner ---

            if (screenHeight > 1280 && screenHeight < 2000) {
                webHeight = 1440;
            } else if (screenHeight >= 2000 && screenHeight < 2390) {
                webHeight = 1690;
            } else if (screenHeight >= 2390) {
                webHeight = 1930;
            } else {
                webHeight = 1000;
            }
            webView = (WebView) view.findViewById(R.id.wv);
            // Width wraps content while height is the fixed pixel value chosen above.
            webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, webHeight));//設置寬高
            // autofit
            webView.getSettings().setSupportZoom(true);
            // A wide viewport lets the page's own viewport settings decide its layout width.
            webView.getSettings().setUseWideViewPort(true);
            // 啟用javascript,build-in zoomcontrol
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setVerticalScrollBarEnabled(false);
            webView.loadUrl("https://m.broadcaster.example/ag/event.asp");//動態訊息

            // Starts the page at 100 percent zoom instead of the WebView's default scale.
            webView.setInitialScale(100);
        }

        return view;
    }
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the dialog shown there always exists here.
        progressDialog.dismiss();
        progressDialog.cancel();
    }
    @Override
    public void onPause() {
        // The null check is needed because mAdView is only made when the page is online.
        if(mAdView != null) {
            // Pausing before super stops ad activity while the fragment is not visible.
            mAdView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if(mAdView != null) {
            mAdView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if(mAdView != null) {
            // Releases the ad view before the fragment is destroyed.
            mAdView.destroy();
        }
        super.onDestroy();
    }
    private boolean isConnected() {
        // Requires an attached activity, which holds when called from onCreateView.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means no active network; a network that exists but is not connected also
        // returns false.
        if (nInfo != null && nInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }
}
