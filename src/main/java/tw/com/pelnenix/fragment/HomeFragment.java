/*
 * Builds a home screen of eight channel pages in code: a row of channel icons on top, a ViewPager
 * holding one vertically scrolling page per channel, and an ad banner below. onCreate shows a
 * spinner that two page WebViews later close. onCreateView sizes everything from the display's
 * density and height, fills the pages from the static lists and arrays in CommonUtilities, starts
 * one DownloadImage task per remote image and finally calls viewpager() to hand the pages to the
 * pager. Taps open links, videos or other activities through intents, while scroll listeners keep
 * each page's menu button and popup strip at a fixed spot in the viewport. Swiping highlights the
 * matching top icon and shows a preloaded interstitial ad once.
 */
package tw.com.pelnenix.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

import tw.com.pelnenix.CommonUtilities;
import tw.com.pelnenix.R;

public class HomeFragment extends Fragment
{
    /**
     * Banner ad placed under the pager. The failure listener in onCreateView replaces this field
     * with a fresh view on a second ad unit, so onPause and onResume always act on whichever
     * banner is current.
     */
    private AdManagerAdView mbAdView;
    /**
     * Request used only for the first banner load; the fallback banner built after a failure makes
     * its own request.
     */
    AdManagerAdRequest badRequest = new AdManagerAdRequest.Builder().build();
    private AdView mAdView;
    /**
     * Spinner created in onCreate before any view exists. The onPageFinished callbacks of the HOME
     * news WebView and of the HD message WebView both close it, whichever finishes first.
     */
    private ProgressDialog progressDialog;
    /**
     * Interstitial stored by the load callbacks in onCreateView. It is null until one loads, after
     * a failed load, and again after onPageScrolled has shown it once.
     */
    private AdManagerInterstitialAd mInterstitialAd;
    private boolean mAdIsLoading;
    private AdRequest.Builder adRequestBuilder;

    private View rootView;

    private LinearLayout poplayout;
    private LinearLayout poplayout_spt;
    private LinearLayout poplayout_jpn;
    private LinearLayout poplayout_mve;
    private LinearLayout poplayout_ldn;
    private LinearLayout poplayout_vdd;
    private LinearLayout poplayout_vmv;
    private LinearLayout poplayout_hd;

    /**
     * Drawable names for the unselected top-bar icons, one per pager page in page order. They are
     * resolved by name at run time, so each name must exist as a drawable resource.
     */
    private String[] chnlimg = {"channel00","channel01","channel02","channel04","channel03","channel05","channel06","channel07"};
    /**
     * Highlighted icons at the same indexes as chnlimg. Both arrays must keep the same length as
     * arrayView, since onPageScrolled indexes them with the pager position.
     */
    private String[] chnlimg2 = {"channel00a","channel01a","channel02a","channel04a","channel03a","channel05a","channel06a","channel07a"};
    /**
     * Page titles and page views for the pager adapter, filled by viewpager() in matching order
     * and cleared first so a rebuilt view does not double them.
     */
    private ArrayList<String> titleArray = new ArrayList();
    private ArrayList<View> arrayView = new ArrayList();

    private ViewPager viewPager;

    final String STATUS_INSTALLED = "installed";
    final String STATUS_INSTANT = "instant";
    final String ANALYTICS_USER_PROP = "app_type";

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Raw pixel size of the default display, read in onCreateView and used in many layout sizes
     * and in every scroll-position formula.
     */
    int screenHeight ;
    int screenWidth ;
    /**
     * Pixel defaults for screens of 320 dpi or less; onCreateView raises them on denser screens.
     * webHeight sizes video and promo buttons, msgHeight the message WebViews, labelHeight and
     * labelsHeight the caption rows, menuwidth and menuheight place the floating menu button,
     * menubtnheight the popup strip, and tbheight the description boxes.
     */
    int webHeight = 400;
    int msgHeight = 60;
    int labelHeight = 90;
    int labelsHeight = 40;
    int menuheight = 570;
    int menuwidth = 140;
    int menubtnheight = 470;
    int tbheight = 136;
    String mvWidth;
    /**
     * densityDpi of the display, an integer dpi value rather than a scale factor; formulas divide
     * it by 160 or 220 in integer arithmetic, dropping any fraction.
     */
    int density;
    int adcnt ;
    /**
     * Scratch value shared by every scroll listener; each listener overwrites it with its own
     * ScrollView's offset before using it, so no listener depends on another's value.
     */
    int scrollY = 0;
    /**
     * Page index saved by onPageSelected. viewpager() restores it, so a rebuilt view reopens on
     * the last selected channel for as long as this fragment instance lives.
     */
    private int selectedChannelIndex = 0;

    /**
     * Fixed-size arrays for the hand-placed buttons. DownloadImage writes bitmaps into them by
     * label and index, so each slot must be created before its download task finishes.
     */
    ImageButton[] newsbtn = new ImageButton[2];

    ImageButton[] wwwmvbtn = new ImageButton[3];
    ImageButton[] sptmvbtn = new ImageButton[3];
    ImageButton[] jpnmvbtn = new ImageButton[2];
    ImageButton[] mvemvbtn = new ImageButton[1];
    ImageButton[] ldnmvbtn = new ImageButton[1];
    ImageButton[] ldnmvbtn2 = new ImageButton[1];
    ImageButton[] vddmvbtn = new ImageButton[1];
    ImageButton[] vmvmvbtn = new ImageButton[1];
    ImageButton[] hdmvbtn = new ImageButton[2];
    /**
     * Sized from the CommonUtilities lists when the fragment object is constructed. onCreateView
     * loops over the same lists, so the lists must not grow between construction and onCreateView,
     * or the loops run past the array ends.
     */
    ImageButton[] wwwbtnact = new ImageButton[CommonUtilities.wwwimgnp.size()];
    ImageButton[] sptbtnact = new ImageButton[CommonUtilities.sptimgnp.size()];
    ImageButton[] jpnbtnact = new ImageButton[CommonUtilities.jpnimgnp.size()];
    ImageButton[] mvebtnact = new ImageButton[CommonUtilities.mveimgnp.size()];
    ImageButton[] ldnbtnact = new ImageButton[CommonUtilities.ldnimgnp.size()];
    ImageButton[] vddbtnact = new ImageButton[CommonUtilities.vddimgnp.size()];
    ImageButton[] vmvbtnact = new ImageButton[CommonUtilities.vmvimgnp.size()];
    ImageButton[] hdbtnact = new ImageButton[CommonUtilities.hdimgnp.size()];
    /**
     * wwwpbtn takes its size and images from wwwaimgnp and wwwabtn from wwwpimgnp. Only index 0 of
     * each is ever created.
     */
    ImageButton[] wwwpbtn = new ImageButton[CommonUtilities.wwwaimgnp.size()];
    ImageButton[] wwwabtn = new ImageButton[CommonUtilities.wwwpimgnp.size()];
    ImageButton[] sptabtn = new ImageButton[CommonUtilities.sptaimgnp.size()];
    ImageButton[] jpnabtn = new ImageButton[CommonUtilities.jpnaimgnp.size()];
    ImageButton[] ldnabtn = new ImageButton[CommonUtilities.ldnaimgnp.size()];
    ImageButton[] vddabtn = new ImageButton[CommonUtilities.vddaimgnp.size()];
    ImageButton[] vmvabtn = new ImageButton[CommonUtilities.vmvaimgnp.size()];
    /**
     * Top-bar channel icons, one per page. Each button's id equals its page index, which
     * actOnClickListener passes to the pager.
     */
    ImageButton[] btnact;

    ImageButton wwwtbbtn;
    ImageButton wwwtbbtn2;
    ImageButton ldnmenubtn;
    ImageButton vmvmenubtn;
    ImageButton sptmenubtn;
    ImageButton jpnmenubtn;
    ImageButton hdmenubtn;
    ImageButton vddmenubtn;
    ImageButton jpntbbtn;
    ImageButton jpntbrbtn;
    ImageButton jpntbbtn2;
    ImageButton jpntbrbtn2;
    ImageButton mvelinebtnact;
    ImageButton mvemenubtn;

    /**
     * Horizontal strip holding the top-bar icons; onPageScrolled scrolls it by page index so the
     * current icon stays in reach.
     */
    HorizontalScrollView bscroll;
    /**
     * One ScrollView per pager page, each wrapping the matching layout column. viewpager() hands
     * these to the pager, and the scroll listeners read their offsets to pin menus in place.
     */
    ScrollView layoutsr ;
    ScrollView layout_sptsr ;
    ScrollView layout_jpnsr ;
    ScrollView layout_mvesr ;
    ScrollView layout_ldnsr ;
    ScrollView layout_vddsr ;
    ScrollView layout_vmvsr ;
    ScrollView layout_hdsr ;
    Handler mHandler;
    /**
     * Page columns, each given a fixed 2000-pixel height, so every page has the same scrollable
     * extent whatever content it holds.
     */
    LinearLayout layout;
    LinearLayout layout_spt;
    LinearLayout layout_jpn;
    LinearLayout layout_mve;
    LinearLayout layout_ldn;
    LinearLayout layout_vdd;
    LinearLayout layout_vmv;
    LinearLayout layout_hd;


    private LinearLayout homeLayout;

    /**
     * Runs before onCreateView, so the spinner is already on screen while the views are built. It
     * needs an attached activity, and it stays up until one of the onPageFinished callbacks set in
     * onCreateView closes it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage("資料讀取中請稍後...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }
    /**
     * Factory that attaches an empty arguments Bundle; nothing in this class reads the arguments
     * back.
     */
    public static HomeFragment newInstance()
    {
        HomeFragment pf = new HomeFragment();
        pf.setArguments(new Bundle());
        return pf;
    }

    public HomeFragment()
    {
        // Required empty public constructor

    }
    /**
     * Builds the whole view tree by hand on the main thread. It measures the display, picks size
     * tiers and starts the ad loads. It then creates the icon bar, the eight page columns in pager
     * order and the floating menus with their scroll listeners. It may show a dated announcement
     * dialog, and only when online it builds the pager and attaches the banner. Image downloads
     * are fired along the way and fill buttons later on the main thread.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Reads the default display's pixel size and densityDpi once; all later sizes are computed
        // from these three values.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density  = metrics.densityDpi;
        screenWidth = metrics .widthPixels ;
        screenHeight = metrics.heightPixels ;
        mvWidth ="340";

        // Density tiers: 321 to 630 dpi take the middle sizes and 631 dpi up take the largest, so
        // both branches never apply together, while 320 dpi and below keep the field defaults.
        // Example: densityDpi 440 with heightPixels 2400 takes the middle tier and, being taller
        // than 2390, widens the menu to 170 by 1000 with the popup strip at 830.
        if (density > 320 && density < 631){
            msgHeight = 80;
            webHeight = 620;
            labelHeight = 130;
            labelsHeight = 90;
            menuwidth = 140;
            menuheight = 860;
            menubtnheight = 720;
            if (screenHeight > 2390) {
                menuwidth = 170;
                menuheight = 1000;
                menubtnheight = 830;
            }
        }
        // Top tier also enlarges the description boxes; tbheight is not changed by the middle
        // tier, so it stays 136 there.
        if (density > 630){
            msgHeight = 120;
            webHeight = 1000;
            labelHeight = 200;
            labelsHeight = 160;
            menuwidth = 240;
            menuheight = 1130;
            menubtnheight = 900;
            tbheight = 290;
        }
        // Analytics handle used by onResume; it is only set here, so onResume relies on
        // onCreateView having run first.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Inflates the market layout without attaching it. Its homerel container receives, in
        // order, the icon bar, the divider, the pager and the banner.
        rootView = inflater.inflate(R.layout.market, container, false);

        homeLayout = (LinearLayout) rootView.findViewById(R.id.homerel);
        homeLayout.setOrientation(LinearLayout.VERTICAL);

        // The banner is created and starts loading at once but is added to homeLayout only at the
        // end of this method when online, or by the failure listener below.
        mbAdView = new AdManagerAdView(getContext());
        mbAdView.setAdSizes(AdSize.BANNER);
        mbAdView.setAdUnitId("YOUR_AD_MANAGER_BANNER_AD_UNIT_ID");

        mbAdView.loadAd(badRequest);

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // Loads an interstitial on the first ad unit. The callbacks run later and only store or
        // clear the ad; onPageScrolled is what shows it.
        AdManagerInterstitialAd.load(getContext(),"YOUR_AD_MANAGER_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    // A successful load keeps the ad until the first page scroll shows it.
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    // On failure the second ad unit is tried once with the same request.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the reference first means a failed load never leaves an older
                        // ad behind to be shown.
                        mInterstitialAd = null;
                        // Fall back to a second ad unit
                        AdManagerInterstitialAd.load(getContext(), "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID", adRequest,
                                new AdManagerInterstitialAdLoadCallback() {
                                    // The fallback unit's ad is kept in the same field, so
                                    // onPageScrolled cannot tell which unit it came from.
                                    @Override
                                    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                                        mInterstitialAd = interstitialAd;
                                    }

                                    // A second failure leaves the field null, and no interstitial
                                    // is shown for this view.
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        mInterstitialAd = null;
                                    }
                                });
                    }
                });

        // Only the failure callback does any work. This listener is attached to the first banner
        // only, so the replacement built on failure has no listener, and its own failure does not
        // trigger another swap.
        mbAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                String msg = String.format("domain: %s, code: %d, message: %s", adError.getDomain(), adError.getCode(), adError.getMessage());
                mAdIsLoading = false;
                adcnt = 1;
                // The failed banner is detached only if it was already placed. A new view on the
                // second ad unit is then built, loaded and appended to the end of homeLayout, and
                // the field now points at it.
                if (mbAdView.getParent() != null) {
                    homeLayout.removeView(mbAdView);
                }
                mbAdView = new AdManagerAdView(getContext());
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                mbAdView.setAdSizes(AdSize.BANNER);
                mbAdView.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
                mbAdView.loadAd(adRequest);
                homeLayout.addView(mbAdView);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });


        // Top icon bar: a horizontal scroller, without a scrollbar, around a white row of
        // ImageButtons built from chnlimg.
        bscroll = new HorizontalScrollView(getContext());
        bscroll.setHorizontalScrollBarEnabled(false);
        bscroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        bscroll.setPadding(0, 0, 0, 0);

        LinearLayout bllayout = new LinearLayout(getContext());
        bllayout.setOrientation(LinearLayout.HORIZONTAL);
        bllayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams bfill = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Each icon gets its page index as both tag and id. actOnClickListener reads the id, so
        // chnlimg's order must match the page order used in viewpager().
        btnact = new ImageButton[chnlimg.length];
        for (int i = 0; i < chnlimg.length; i++) {
            btnact[i] = new ImageButton(getContext());
            btnact[i].setLayoutParams(bfill);
            btnact[i].setPadding(0, 0, 0, 0);
            btnact[i].setOnClickListener(actOnClickListener);
            // getIdentifier resolves the drawable by name at run time; a name with no matching
            // resource yields 0, which leaves the button without an image.
            btnact[i].setImageResource(getResources().getIdentifier(chnlimg[i], "drawable", getActivity().getPackageName()));
            btnact[i].setScaleType(ImageView.ScaleType.FIT_XY);
            btnact[i].setBackgroundColor(Color.WHITE);
            btnact[i].setTag(i);
            btnact[i].setId(i);
            bllayout.addView(btnact[i]);
        }
        bllayout.setBackgroundColor(Color.WHITE);
        bllayout.setPadding(0, 0, 0, 0);

        // Two-pixel divider under the icon bar.
        final ImageView s1 = new ImageView(getContext());
        s1.setImageResource(R.drawable.top_line);
        s1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 2));
        s1.setPadding(0, 0, 0, 0);
        // setX and setY on views not yet laid out act as translations from the spot the
        // LinearLayout later gives them, because the left and top edges are still 0; here the
        // divider is drawn two pixels right of its slot. The same holds for every setX and setY in
        // this method.
        s1.setX(2);

        bscroll.addView(bllayout);
        homeLayout.addView(bscroll);
        homeLayout.addView(s1);

        // Offline, or netsta false in CommonUtilities: a warning toast appears at once, but
        // building continues because the pages are filled from whatever CommonUtilities holds.
        if (!isConnected() || !CommonUtilities.netsta) {
            Toast.makeText(getActivity(), "網路連線失敗,資料讀取錯誤", Toast.LENGTH_SHORT).show();
        }

        // HOME page column. Every page follows this pattern: a white column 2000 pixels tall
        // inside a ScrollView whose scrollbar is hidden.
        layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 2000));
        layout.setBackgroundColor(Color.WHITE);

        layoutsr = new ScrollView(getContext());
        layoutsr.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        layoutsr.setVerticalScrollBarEnabled(false);
        layoutsr.addView(layout);

        // Label and divider images are made per section because a View can have only one parent;
        // each page section that shows one needs its own instance.
        final ImageView t = new ImageView(getContext());
        t.setImageResource(R.drawable.top_line);

        final ImageView s = new ImageView(getContext());
        s.setImageResource(R.drawable.line);

        final ImageView s2 = new ImageView(getContext());
        s2.setImageResource(R.drawable.line);

        final ImageView hot = new ImageView(getContext());
        hot.setImageResource(R.drawable.channel08);

        final ImageView news = new ImageView(getContext());
        news.setImageResource(R.drawable.a04);

        final ImageView movie = new ImageView(getContext());
        movie.setImageResource(R.drawable.a04);

        final ImageView mv = new ImageView(getContext());
        mv.setImageResource(R.drawable.a05);

        final ImageView em = new ImageView(getContext());
        em.setImageResource(R.drawable.a06);

        final ImageView emt = new ImageView(getContext());
        emt.setImageResource(R.drawable.a06);

        final ImageView love = new ImageView(getContext());
        love.setImageResource(R.drawable.a06);

        final ImageView sk = new ImageView(getContext());
        sk.setImageResource(R.drawable.a05);

        final ImageView group = new ImageView(getContext());
        group.setImageResource(R.drawable.a05);

        final ImageView trip = new ImageView(getContext());
        trip.setImageResource(R.drawable.jp_gojp);

        final ImageView gamep = new ImageView(getContext());
        gamep.setImageResource(R.drawable.movie30066);

        final ImageView hdmod = new ImageView(getContext());
        hdmod.setImageResource(R.drawable.hdmod);

        // Caption TextViews for HOME. mvtitle needs entries 0 to 2, newstitle entries 0 and 1, and
        // jpntbtitle and jpntbdesc entry 0, or these lines throw.
        TextView tx = new TextView(getContext());
        TextView tx2 = new TextView(getContext());
        TextView tx3 = new TextView(getContext());
        TextView tx4 = new TextView(getContext());
        TextView tx5 = new TextView(getContext());
        TextView tx6 = new TextView(getContext());
        TextView tx7 = new TextView(getContext());
        tx.setText(CommonUtilities.newstitle[0].toString());
        tx2.setText(CommonUtilities.newstitle[1].toString());

        tx3.setText(CommonUtilities.mvtitle[0].toString());
        tx4.setText(CommonUtilities.mvtitle[1].toString());
        tx5.setText(CommonUtilities.mvtitle[2].toString());

        tx6.setText(CommonUtilities.jpntbtitle[0].toString());
        // Descriptions always get a trailing ellipsis, whatever their length.
        tx7.setText(CommonUtilities.jpntbdesc[0].toString() + "...");

        WebView wvmsg = new WebView(getContext());
        WebView wvmsg2 = new WebView(getContext());
        WebView wvmsg3 = new WebView(getContext());
        WebView wvmsg4 = new WebView(getContext());

        // Announcement strip at the top of HOME: a JavaScript-enabled WebView, msgHeight pixels
        // tall, shifted 10 pixels right.
        wvmsg.setX(10);
        wvmsg.setY(0);
        wvmsg.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, msgHeight));
        wvmsg.setWebChromeClient(new WebChromeClient());
        wvmsg.getSettings().setJavaScriptEnabled(true);
        wvmsg.loadUrl("https://m.tvchannel.example/ag/apnsmsg.asp");


        // The message strip comes first in the HOME column, ahead of the news WebView added
        // further down.
        layout.addView(wvmsg);

        // Horizontally scrolling promo row, one button per wwwimgnp entry, 50 pixels narrower than
        // the screen and shifted 30 pixels right.
        final HorizontalScrollView wwwscroll = new HorizontalScrollView(getContext());
        wwwscroll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth -50, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout wwwblayout = new LinearLayout(getContext());
        wwwblayout.setOrientation(LinearLayout.HORIZONTAL);
        wwwblayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * CommonUtilities.sptimgnp.size(), LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams wwwbfill = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        wwwscroll.setX(30);

        // Each promo button carries its index as tag and id. wwwactOnClickListener uses the id to
        // pick the wwwlinks entry, so wwwimgnp and wwwlinks must line up index for index.
        for (int i = 0; i < CommonUtilities.wwwimgnp.size(); i++) {
            wwwbtnact[i] = new ImageButton(getContext());
            wwwbtnact[i].setLayoutParams(wwwbfill);
            wwwbtnact[i].setOnClickListener(wwwactOnClickListener);
            wwwbtnact[i].setBackgroundColor(Color.WHITE);
            wwwbtnact[i].setTag(i);
            wwwbtnact[i].setId(i);

            // The fetch runs in the background; the label "wwwbtnact" and the index tell
            // onPostExecute which array slot receives the bitmap.
            new DownloadImage().execute(CommonUtilities.wwwimgnp.get(i).toString(), "wwwbtnact", String.valueOf(i));
            wwwblayout.addView(wwwbtnact[i]);
        }


        wwwscroll.addView(wwwblayout);

        // Video thumbnail buttons share one layout-params object, screen width minus 46 by
        // webHeight; on a middle-density screen 1080 pixels wide that is 1034 by 620.
        LinearLayout.LayoutParams wwwmvparam = new LinearLayout.LayoutParams(screenWidth - 46, webHeight);
        wwwmvbtn[0] = new ImageButton(getContext());
        wwwmvbtn[0].setLayoutParams(wwwmvparam);
        wwwmvbtn[0].setScaleType(ImageView.ScaleType.FIT_XY);
        wwwmvbtn[0].setOnClickListener(wwwmvOnClickListener);
        wwwmvbtn[0].setBackgroundColor(Color.WHITE);
        wwwmvbtn[0].setTag(0);
        wwwmvbtn[0].setId(0);
        wwwmvbtn[0].setX(30);
        // mvplay is the background, drawn behind the thumbnail that DownloadImage sets as the
        // image; with FIT_XY the thumbnail is stretched to fill the button.
        wwwmvbtn[0].setBackgroundResource(R.drawable.mvplay);

        // Thumbnail address built from the video id in mvurl[0] using YouTube's mqdefault image
        // name.
        new DownloadImage().execute("http://img.youtube.com/vi/" + CommonUtilities.mvurl[0].toString() + "/mqdefault.jpg", "wwwmvbtn", "0");

        // 設置轉播標籤內容
        LinearLayout wwwlayout8 = new LinearLayout(getContext());
        // Caption row labelHeight tall, holding the video title indented 30 pixels in the bluelite
        // color.
        wwwlayout8.setOrientation(LinearLayout.HORIZONTAL);
        wwwlayout8.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, labelHeight));
        tx3.setX(30);
        tx3.setY(10);
        tx3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 100, msgHeight));
        tx3.setTextColor(getResources().getColor(R.color.bluelite));
        mv.setX(20);
        mv.setY(10);


        // News caption rows: an icon button then the title, each row labelHeight tall. The tag on
        // each TextView records its newstitle index.
        final LinearLayout layout3 = new LinearLayout(getContext());
        layout3.setOrientation(LinearLayout.HORIZONTAL);
        layout3.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, labelHeight));
        tx.setX(30);
        tx.setY(20);
        tx.setTextColor(getResources().getColor(R.color.bluelite));
        tx.setTag(0);

        newsbtn[0]= new ImageButton(getContext());
        newsbtn[0].setTag(0);
        newsbtn[0].setId(0);
        newsbtn[0].setX(30);
        newsbtn[0].setBackgroundResource(R.drawable.a04);
        layout3.addView(newsbtn[0]);

        layout3.addView(tx);

        final LinearLayout layout4 = new LinearLayout(getContext());
        layout4.setOrientation(LinearLayout.HORIZONTAL);
        layout4.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, labelHeight));
        tx2.setX(30);
        tx2.setY(20);
        tx2.setTextColor(getResources().getColor(R.color.bluelite));
        tx2.setTag(1);

        newsbtn[1]= new ImageButton(getContext());
        newsbtn[1].setTag(1);
        newsbtn[1].setId(0);
        newsbtn[1].setX(30);
        newsbtn[1].setBackgroundResource(R.drawable.a04);
        layout4.addView(newsbtn[1]);
        layout4.addView(tx2);

        // Divider nudged 4 pixels down; as a translation, this does not move the views laid out
        // after it.
        s.setY(4);
        wwwmvbtn[1] = new ImageButton(getContext());
        wwwmvbtn[1].setLayoutParams(wwwmvparam);
        wwwmvbtn[1].setScaleType(ImageView.ScaleType.FIT_XY);
        wwwmvbtn[1].setOnClickListener(wwwmvOnClickListener);
        wwwmvbtn[1].setBackgroundColor(Color.WHITE);
        wwwmvbtn[1].setTag(1);
        wwwmvbtn[1].setX(30);
        wwwmvbtn[1].setBackgroundResource(R.drawable.mvplay);
        new DownloadImage().execute("https://img.youtube.com/vi/" + CommonUtilities.mvurl[1].toString() + "/mqdefault.jpg", "wwwmvbtn", "1");

        final LinearLayout layout5 = new LinearLayout(getContext());
        layout5.setOrientation(LinearLayout.HORIZONTAL);
        layout5.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, labelHeight));
        tx4.setX(30);
        tx4.setY(10);
        group.setX(22);
        group.setY(10);
        tx4.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 100, labelsHeight));
        tx4.setTextColor(getResources().getColor(R.color.bluelite));
        layout5.addView(group);
        layout5.addView(tx4);

        // Topic title row in the pinklite color, preceded by the em image.
        final LinearLayout layout10 = new LinearLayout(getContext());
        layout10.setOrientation(LinearLayout.HORIZONTAL);
        layout10.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, labelHeight));


        tx6.setX(30);
        tx6.setY(10);
        tx6.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, labelsHeight));
        tx6.setTextColor(getResources().getColor(R.color.pinklite));
        em.setX(20);

        layout10.addView(em);
        layout10.addView(tx6);

        // Topic image buttons share this size. FIT_CENTER keeps the picture's proportions inside a
        // light grey box, unlike the stretched FIT_XY video thumbnails.
        LinearLayout.LayoutParams wwwjpntbparam = new LinearLayout.LayoutParams(screenWidth - 46, webHeight);
        wwwtbbtn = new ImageButton(getContext());
        wwwtbbtn.setLayoutParams(wwwjpntbparam);
        wwwtbbtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // jpntbOnClickListener uses the tag as index into jpntburl, so tag 0 opens the first topic
        // link.
        wwwtbbtn.setOnClickListener(jpntbOnClickListener);
        wwwtbbtn.setBackgroundColor(Color.rgb(245, 245, 245));
        wwwtbbtn.setTag(0);
        wwwtbbtn.setId(0);
        wwwtbbtn.setX(30);
        new DownloadImage().execute(CommonUtilities.jpntbimg[0].toString(), "wwwtbbtn", "0");

        tx7.setX(30);
        // Description box tbheight pixels tall with the same light grey as the image box above it,
        // so the two read as one block.
        tx7.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 48, tbheight));
        tx7.setTextColor(getResources().getColor(R.color.bluelite));
        tx7.setBackgroundColor(Color.rgb(245, 245, 245));

        LinearLayout.LayoutParams wwwjpntbar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Small link icon translated to X = screenWidth − 136, 944 on a 1080-pixel screen, and
        // lifted 40 pixels so it overlaps the box above. It opens the same link as the topic
        // image.
        wwwtbbtn2 = new ImageButton(getContext());
        wwwtbbtn2.setLayoutParams(wwwjpntbar);
        wwwtbbtn2.setOnClickListener(jpntbOnClickListener);
        wwwtbbtn2.setTag(0);
        wwwtbbtn2.setId(0);
        wwwtbbtn2.setX(screenWidth - 136);
        wwwtbbtn2.setBackgroundResource(R.drawable.icon_18);
        wwwtbbtn2.setY(-40);

        s2.setY(2);
        wwwmvbtn[2] = new ImageButton(getContext());
        wwwmvbtn[2].setLayoutParams(wwwmvparam);
        wwwmvbtn[2].setScaleType(ImageView.ScaleType.FIT_XY);
        wwwmvbtn[2].setOnClickListener(wwwmvOnClickListener);
        wwwmvbtn[2].setBackgroundColor(Color.WHITE);
        wwwmvbtn[2].setTag(2);
        wwwmvbtn[2].setX(30);
        wwwmvbtn[2].setBackgroundResource(R.drawable.mvplay);
        new DownloadImage().execute("https://img.youtube.com/vi/" + CommonUtilities.mvurl[2].toString() + "/mqdefault.jpg", "wwwmvbtn", "2");

        final LinearLayout wwwlayoutmv = new LinearLayout(getContext());
        wwwlayoutmv.setOrientation(LinearLayout.HORIZONTAL);
        wwwlayoutmv.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, labelHeight));
        tx5.setX(30);
        tx5.setY(10);
        sk.setX(22);
        sk.setY(10);
        tx5.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 100, labelsHeight));
        tx5.setTextColor(getResources().getColor(R.color.bluelite));
        wwwlayoutmv.addView(sk);
        wwwlayoutmv.addView(tx5);

        // Half-height promo slot, created only when wwwaimgnp has an entry; its id 0 makes
        // wwwpOnClickListener open wwwalinks entry 0.
        if (CommonUtilities.wwwaimgnp.size() > 0) {
            wwwpbtn[0] = new ImageButton(getContext());
            wwwpbtn[0].setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 46, webHeight / 2));
            wwwpbtn[0].setScaleType(ImageView.ScaleType.FIT_XY);
            wwwpbtn[0].setOnClickListener(wwwpOnClickListener);
            wwwpbtn[0].setBackgroundColor(Color.WHITE);
            wwwpbtn[0].setTag(0);
            wwwpbtn[0].setId(0);
            new DownloadImage().execute(CommonUtilities.wwwaimgnp.get(0).toString(), "wwwpbtn", String.valueOf(0));
            wwwpbtn[0].setX(30);
        }

        // Full-height promo, created only when wwwpimgnp has an entry; its id 0 makes
        // wwwaOnClickListener open wwwplinks entry 0.
        if (CommonUtilities.wwwpimgnp.size() > 0) {
            wwwabtn[0] = new ImageButton(getContext());
            wwwabtn[0].setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 46, webHeight));
            wwwabtn[0].setScaleType(ImageView.ScaleType.FIT_XY);
            wwwabtn[0].setOnClickListener(wwwaOnClickListener);
            wwwabtn[0].setBackgroundColor(Color.WHITE);
            wwwabtn[0].setTag(0);
            wwwabtn[0].setId(0);
            new DownloadImage().execute(CommonUtilities.wwwpimgnp.get(0).toString(), "wwwabtn", String.valueOf(0));
            wwwabtn[0].setX(30);
        }

        // News WebView under the HOME message strip. Zoom support and a wide viewport let a
        // desktop-width page be pinched, and the initial scale of 100 shows it at 100 percent.
        final WebView wvnews = new WebView(getContext());
        wvnews.getSettings().setSupportZoom(true);
        wvnews.getSettings().setUseWideViewPort(true);
        wvnews.getSettings().setJavaScriptEnabled(true);
        wvnews.getSettings().setBuiltInZoomControls(true);
        String newsurl = "https://news.tvchannel.example/";
        wvnews.setWebViewClient(new WebViewClient());
        wvnews.setWebChromeClient(new WebChromeClient());

        wvnews.loadUrl(newsurl);
        wvnews.setInitialScale(100);
        // This client replaces the plain one set above. It is installed on the main thread before
        // any page callback can run, so its onPageFinished is the one that fires. Having a client
        // at all keeps link taps inside this WebView.
        wvnews.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Either this callback or the HD message strip's closes the spinner. Dismissing an
                // already dismissed dialog does nothing, so both may run, and every later page
                // finished in this WebView repeats the call.
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        });
        layout.addView(wvnews);

        // SPT page, in the same column-in-ScrollView form as HOME.
        layout_spt = new LinearLayout(getContext());
        layout_spt.setOrientation(LinearLayout.VERTICAL);
        layout_spt.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 2000));
        layout_spt.setBackgroundColor(Color.WHITE);

        layout_sptsr = new ScrollView(getContext());
        layout_sptsr.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout_sptsr.setVerticalScrollBarEnabled(false);
        layout_sptsr.addView(layout_spt);

        final WebView wvmsg5 = new WebView(getContext());
        final WebView wvmsg6 = new WebView(getContext());
        final WebView wvmsg7 = new WebView(getContext());
        final WebView wvmsg8 = new WebView(getContext());
        final ImageView s3 = new ImageView(getContext());
        s3.setImageResource(R.drawable.line);
        final ImageView s4 = new ImageView(getContext());
        s4.setImageResource(R.drawable.line);

        TextView txmv01 = new TextView(getContext());
        TextView txmv02 = new TextView(getContext());
        TextView txmv03 = new TextView(getContext());

        // sptmvtitle needs at least three entries, one per video slot below.
        txmv01.setText(CommonUtilities.sptmvtitle[0].toString());
        txmv02.setText(CommonUtilities.sptmvtitle[1].toString());
        txmv03.setText(CommonUtilities.sptmvtitle[2].toString());

        wvmsg5.setX(10);
        wvmsg5.setY(0);
        wvmsg5.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, msgHeight));
        wvmsg5.setWebChromeClient(new WebChromeClient());
        wvmsg5.getSettings().setJavaScriptEnabled(true);
        // Message strip for this page, same height and settings as HOME's.
        wvmsg5.loadUrl("https://m.tvchannel.example/ag/message.asp");
        layout_spt.addView(wvmsg5);

        // SPT promo row, 50 pixels narrower than the screen and shifted 30 pixels right.
        final HorizontalScrollView sptscroll = new HorizontalScrollView(getContext());
        sptscroll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 50, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout sptblayout = new LinearLayout(getContext());
        sptblayout.setOrientation(LinearLayout.HORIZONTAL);
        // Inner row width is the screen width times the entry count, e.g. 1080 × 4 = 4320 pixels
        // for four entries, which is what the HorizontalScrollView can scroll across; with an
        // empty list the row is zero pixels wide.
        sptblayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * CommonUtilities.sptimgnp.size(), LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams sptbfill = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        sptscroll.setX(30);

        // Tag and id equal the index into sptlinks, which sptactOnClickListener opens.
        for (int i = 0; i < CommonUtilities.sptimgnp.size(); i++) {
            sptbtnact[i] = new ImageButton(getContext());
            sptbtnact[i].setLayoutParams(sptbfill);
            sptbtnact[i].setOnClickListener(sptactOnClickListener);
            sptbtnact[i].setBackgroundColor(Color.WHITE);
            sptbtnact[i].setTag(i);
            sptbtnact[i].setId(i);

            new DownloadImage().execute(CommonUtilities.sptimgnp.get(i).toString(), "sptbtnact", String.valueOf(i));
            sptblayout.addView(sptbtnact[i]);
        }


        sptscroll.addView(sptblayout);

        layout_spt.addView(sptscroll);

        // Three video slots follow, each a thumbnail button, a caption and, for the first two, a
        // divider. The button's tag is the index into sptmvurl that sptmvbtnOnClickListener opens.
        final LinearLayout.LayoutParams sptmvparam = new LinearLayout.LayoutParams(screenWidth - 46, webHeight);
        sptmvbtn[0] = new ImageButton(getContext());
        sptmvbtn[0].setLayoutParams(sptmvparam);
        sptmvbtn[0].setScaleType(ImageView.ScaleType.FIT_XY);
        sptmvbtn[0].setOnClickListener(sptmvbtnOnClickListener);
        sptmvbtn[0].setBackgroundColor(Color.WHITE);
        sptmvbtn[0].setTag(0);
        sptmvbtn[0].setX(30);
        sptmvbtn[0].setBackgroundResource(R.drawable.mvplay);
        new DownloadImage().execute("https://img.youtube.com/vi/" + CommonUtilities.sptmvurl[0].toString() + "/mqdefault.jpg", "sptmvbtn", "0");
        layout_spt.addView(sptmvbtn[0]);

        // setY only moves the drawn view; the LinearLayout still places the next child as if
        // nothing moved. The first caption shifts 4 pixels, later ones 20, so large offsets can
        // make views overlap.
        txmv01.setX(30);
        txmv01.setY(4);
        txmv01.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, labelsHeight));
        txmv01.setTextColor(getResources().getColor(R.color.bluelite));
        layout_spt.addView(txmv01);
        s3.setY(4);

        layout_spt.addView(s3);

        sptmvbtn[1] = new ImageButton(getContext());
        sptmvbtn[1].setLayoutParams(sptmvparam);
        sptmvbtn[1].setScaleType(ImageView.ScaleType.FIT_XY);
        sptmvbtn[1].setOnClickListener(sptmvbtnOnClickListener);
        sptmvbtn[1].setBackgroundColor(Color.WHITE);
        sptmvbtn[1].setTag(1);
        sptmvbtn[1].setX(30);
        sptmvbtn[1].setBackgroundResource(R.drawable.mvplay);
        new DownloadImage().execute("https://img.youtube.com/vi/" + CommonUtilities.sptmvurl[1].toString() + "/mqdefault.jpg", "sptmvbtn", "1");
        layout_spt.addView(sptmvbtn[1]);

        txmv02.setX(30);
        txmv02.setY(20);
        txmv02.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, labelsHeight));
        txmv02.setTextColor(getResources().getColor(R.color.bluelite));
        layout_spt.addView(txmv02);
        s4.setY(20);

        layout_spt.addView(s4);

        sptmvbtn[2] = new ImageButton(getContext());
        sptmvbtn[2].setLayoutParams(sptmvparam);
        sptmvbtn[2].setScaleType(ImageView.ScaleType.FIT_XY);
        sptmvbtn[2].setOnClickListener(sptmvbtnOnClickListener);
        sptmvbtn[2].setBackgroundColor(Color.WHITE);
        sptmvbtn[2].setTag(2);
        sptmvbtn[2].setX(30);
        sptmvbtn[2].setBackgroundResource(R.drawable.mvplay);
        new DownloadImage().execute("https://img.youtube.com/vi/" + CommonUtilities.sptmvurl[2].toString() + "/mqdefault.jpg", "sptmvbtn", "2");
        layout_spt.addView(sptmvbtn[2]);

        txmv03.setX(30);
        txmv03.setY(20);
        txmv03.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, labelsHeight));
        txmv03.setTextColor(getResources().getColor(R.color.bluelite));
        layout_spt.addView(txmv03);

        // Optional SPT promo, pushed 50 pixels down, built only when sptaimgnp has an entry.
        if (CommonUtilities.sptaimgnp.size() > 0) {
            sptabtn[0] = new ImageButton(getContext());
            sptabtn[0].setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 46, webHeight));
            sptabtn[0].setScaleType(ImageView.ScaleType.FIT_XY);
            sptabtn[0].setOnClickListener(sptaOnClickListener);
            sptabtn[0].setBackgroundColor(Color.WHITE);
            sptabtn[0].setTag(0);
            sptabtn[0].setId(0);
            new DownloadImage().execute(CommonUtilities.sptaimgnp.get(0).toString(), "sptabtn", String.valueOf(0));
            sptabtn[0].setX(30);
            sptabtn[0].setY(50);
            layout_spt.addView(sptabtn[0]);
        }

        // JPN page: message strip, two videos, a header picture, two topic blocks of image,
        // description and link icon, an optional promo, and finally a promo row.
        layout_jpn = new LinearLayout(getContext());
        layout_jpn.setOrientation(LinearLayout.VERTICAL);
        layout_jpn.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 2000));
        layout_jpn.setBackgroundColor(Color.WHITE);

        layout_jpnsr = new ScrollView(getContext());
        layout_jpnsr.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout_jpnsr.setVerticalScrollBarEnabled(false);
        layout_jpnsr.addView(layout_jpn);

        final WebView wvmsg9 = new WebView(getContext());
        final WebView wvmsg10 = new WebView(getContext());
        final WebView wvmsg11 = new WebView(getContext());
        final WebView wvmsg12 = new WebView(getContext());
        final ImageView s5 = new ImageView(getContext());
        s5.setImageResource(R.drawable.line);
        final ImageView s6 = new ImageView(getContext());
        s6.setImageResource(R.drawable.line);

        TextView txmv04 = new TextView(getContext());
        TextView txmv05 = new TextView(getContext());
        TextView txmv06 = new TextView(getContext());
        TextView txmv07 = new TextView(getContext());
        TextView txmv08 = new TextView(getContext());
        TextView txmv09 = new TextView(getContext());

        // jpnmvtitle, jpntbtitle and jpntbdesc each need two entries here.
        txmv04.setText(CommonUtilities.jpnmvtitle[0].toString());
        txmv05.setText(CommonUtilities.jpnmvtitle[1].toString());

        txmv06.setText(CommonUtilities.jpntbtitle[0].toString());
        txmv07.setText(CommonUtilities.jpntbtitle[1].toString());

        txmv08.setText(CommonUtilities.jpntbdesc[0].toString() + "...");
        txmv09.setText(CommonUtilities.jpntbdesc[1].toString() + "...");

        wvmsg9.setX(10);
        wvmsg9.setY(0);
        wvmsg9.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, msgHeight));
        wvmsg9.setWebChromeClient(new WebChromeClient());
        wvmsg9.getSettings().setJavaScriptEnabled(true);
        // The chnl query value picks this channel's message; the other channel pages use the same
        // address with their own value.
        wvmsg9.loadUrl("https://m.tvchannel.example/ag/prgmsg.asp?chnl=jpn");

        layout_jpn.addView(wvmsg9);

        LinearLayout.LayoutParams jpnmvparam = new LinearLayout.LayoutParams(screenWidth - 46, webHeight);
        jpnmvbtn[0] = new ImageButton(getContext());
        jpnmvbtn[0].setLayoutParams(jpnmvparam);
        jpnmvbtn[0].setScaleType(ImageView.ScaleType.FIT_XY);
        jpnmvbtn[0].setOnClickListener(jpnmvbtnOnClickListener);
        jpnmvbtn[0].setBackgroundColor(Color.WHITE);
        jpnmvbtn[0].setTag(0);
        jpnmvbtn[0].setX(30);
        jpnmvbtn[0].setBackgroundResource(R.drawable.mvplay);
        // Thumbnail for the first JPN video; the index "0" sent with the task matches jpnmvbtn[0]
        // created just above.
        new DownloadImage().execute("https://img.youtube.com/vi/" + CommonUtilities.jpnmvurl[0].toString() + "/mqdefault.jpg", "jpnmvbtn", "0");
        layout_jpn.addView(jpnmvbtn[0]);

        txmv04.setX(30);
        txmv04.setY(4);
        txmv04.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, labelsHeight));
        txmv04.setTextColor(getResources().getColor(R.color.bluelite));
        layout_jpn.addView(txmv04);
        s5.setY(4);
        layout_jpn.addView(s5);

        jpnmvbtn[1] = new ImageButton(getContext());
        jpnmvbtn[1].setLayoutParams(jpnmvparam);
        jpnmvbtn[1].setScaleType(ImageView.ScaleType.FIT_XY);
        jpnmvbtn[1].setOnClickListener(jpnmvbtnOnClickListener);
        jpnmvbtn[1].setBackgroundColor(Color.WHITE);
        jpnmvbtn[1].setTag(1);
        jpnmvbtn[1].setX(30);
        jpnmvbtn[1].setBackgroundResource(R.drawable.mvplay);
        new DownloadImage().execute("https://img.youtube.com/vi/" + CommonUtilities.jpnmvurl[1].toString() + "/mqdefault.jpg", "jpnmvbtn", "1");
        layout_jpn.addView(jpnmvbtn[1]);

        txmv05.setX(30);
        txmv05.setY(20);
        txmv05.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, labelsHeight));
        txmv05.setTextColor(getResources().getColor(R.color.bluelite));
        layout_jpn.addView(txmv05);
        s6.setY(20);
        layout_jpn.addView(s6);
        // trip is a fixed drawable header between the videos and the topic blocks.
        layout_jpn.addView(trip);

        final LinearLayout jsp01 = new LinearLayout(getContext());
        jsp01.setOrientation(LinearLayout.HORIZONTAL);
        jsp01.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, labelHeight));

        emt.setX(20);
        txmv06.setX(30);
        txmv06.setY(10);
        txmv06.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, labelsHeight));
        txmv06.setTextColor(getResources().getColor(R.color.pinklite));
        jsp01.addView(emt);
        jsp01.addView(txmv06);

        layout_jpn.addView(jsp01);

        // Image for the first JPN topic. The same jpntbimg[0] picture is also fetched for the HOME
        // topic button, by a separate task.
        jpntbbtn = new ImageButton(getContext());
        jpntbbtn.setLayoutParams(wwwjpntbparam);
        jpntbbtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        jpntbbtn.setOnClickListener(jpntbOnClickListener);
        jpntbbtn.setBackgroundColor(Color.rgb(245, 245, 245));
        jpntbbtn.setTag(0);
        jpntbbtn.setId(0);
        jpntbbtn.setX(30);
        new DownloadImage().execute(CommonUtilities.jpntbimg[0].toString(), "jpntbbtn", "0");
        layout_jpn.addView(jpntbbtn);

        // Description box under the picture, 48 pixels narrower than the screen and tbheight tall.
        txmv08.setX(30);
        txmv08.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 48, tbheight));
        txmv08.setTextColor(getResources().getColor(R.color.bluelite));
        txmv08.setBackgroundColor(Color.rgb(245, 245, 245));
        layout_jpn.addView(txmv08);

        // Link icon overlaid on the description box; tag 0 makes it open the same jpntburl entry
        // as the picture.
        jpntbrbtn = new ImageButton(getContext());
        jpntbrbtn.setLayoutParams(wwwjpntbar);
        jpntbrbtn.setOnClickListener(jpntbOnClickListener);
        jpntbrbtn.setTag(0);
        jpntbrbtn.setId(0);
        jpntbrbtn.setX(screenWidth - 136);
        jpntbrbtn.setBackgroundResource(R.drawable.icon_18);
        jpntbrbtn.setY(-40);
        layout_jpn.addView(jpntbrbtn);

        final LinearLayout jsp02 = new LinearLayout(getContext());
        jsp02.setOrientation(LinearLayout.HORIZONTAL);
        jsp02.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, labelHeight));

        love.setX(20);
        txmv07.setX(30);
        txmv07.setY(10);
        txmv07.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, labelsHeight));
        txmv07.setTextColor(getResources().getColor(R.color.pinklite));
        jsp02.addView(love);
        jsp02.addView(txmv07);

        layout_jpn.addView(jsp02);

        // Second topic: tag 1 selects jpntburl[1], while the download index is "0" because the
        // label "jpntbbtn2" alone names the target button.
        jpntbbtn2 = new ImageButton(getContext());
        jpntbbtn2.setLayoutParams(wwwjpntbparam);
        jpntbbtn2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        jpntbbtn2.setOnClickListener(jpntbOnClickListener);
        jpntbbtn2.setBackgroundColor(Color.rgb(245, 245, 245));
        jpntbbtn2.setTag(1);
        jpntbbtn2.setId(0);
        jpntbbtn2.setX(30);
        new DownloadImage().execute(CommonUtilities.jpntbimg[1].toString(), "jpntbbtn2", "0");
        layout_jpn.addView(jpntbbtn2);

        txmv09.setX(30);
        txmv09.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 48, tbheight));
        txmv09.setTextColor(getResources().getColor(R.color.bluelite));
        txmv09.setBackgroundColor(Color.rgb(245, 245, 245));
        layout_jpn.addView(txmv09);

        // Link icon for the second topic, tag 1 like its picture.
        jpntbrbtn2 = new ImageButton(getContext());
        jpntbrbtn2.setLayoutParams(wwwjpntbar);
        jpntbrbtn2.setOnClickListener(jpntbOnClickListener);
        jpntbrbtn2.setTag(1);
        jpntbrbtn2.setId(0);
        jpntbrbtn2.setX(screenWidth - 136);
        jpntbrbtn2.setBackgroundResource(R.drawable.icon_18);
        jpntbrbtn2.setY(-40);
        layout_jpn.addView(jpntbrbtn2);

        final ImageView s7 = new ImageView(getContext());
        s7.setImageResource(R.drawable.line);
        s7.setY(10);

        layout_jpn.addView(s7);

        // Optional JPN promo, built only when jpnaimgnp has an entry, shifted 10 pixels down.
        if (CommonUtilities.jpnaimgnp.size() > 0) {
            jpnabtn[0] = new ImageButton(getContext());
            jpnabtn[0].setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 46, webHeight));
            jpnabtn[0].setScaleType(ImageView.ScaleType.FIT_XY);
            jpnabtn[0].setOnClickListener(jpnaOnClickListener);
            jpnabtn[0].setBackgroundColor(Color.WHITE);
            jpnabtn[0].setTag(0);
            jpnabtn[0].setId(0);
            new DownloadImage().execute(CommonUtilities.jpnaimgnp.get(0).toString(), "jpnabtn", String.valueOf(0));
            jpnabtn[0].setX(30);
            jpnabtn[0].setY(10);

            layout_jpn.addView(jpnabtn[0]);
        }


        // JPN promo row at the bottom of the page, shifted 30 pixels down. Its buttons reuse the
        // SPT row's wrap-content params object, which is shared and not changed afterwards.
        final HorizontalScrollView jpnscroll = new HorizontalScrollView(getContext());
        jpnscroll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 50, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout jpnblayout = new LinearLayout(getContext());
        jpnblayout.setOrientation(LinearLayout.HORIZONTAL);
        jpnblayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * CommonUtilities.jpnimgnp.size() , LinearLayout.LayoutParams.WRAP_CONTENT));

        jpnscroll.setX(30);
        jpnscroll.setY(30);

        for (int i = 0; i < CommonUtilities.jpnimgnp.size(); i++) {
            jpnbtnact[i] = new ImageButton(getContext());
            jpnbtnact[i].setLayoutParams(sptbfill);
            jpnbtnact[i].setOnClickListener(jpnactOnClickListener);
            jpnbtnact[i].setBackgroundColor(Color.WHITE);
            jpnbtnact[i].setTag(i);
            jpnbtnact[i].setId(i);

            new DownloadImage().execute(CommonUtilities.jpnimgnp.get(i).toString(), "jpnbtnact", String.valueOf(i));
            jpnblayout.addView(jpnbtnact[i]);
        }


        jpnscroll.addView(jpnblayout);

        layout_jpn.addView(jpnscroll);

        // MVE page: message strip, one video, an optional large promo and a promo row.
        layout_mve = new LinearLayout(getContext());
        layout_mve.setOrientation(LinearLayout.VERTICAL);
        layout_mve.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 2000));
        layout_mve.setBackgroundColor(Color.WHITE);

        layout_mvesr = new ScrollView(getContext());
        layout_mvesr.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout_mvesr.setVerticalScrollBarEnabled(false);
        layout_mvesr.addView(layout_mve);

        final ImageView s8 = new ImageView(getContext());
        s8.setImageResource(R.drawable.line);
        final ImageView s9 = new ImageView(getContext());
        s9.setImageResource(R.drawable.line);

        TextView txmv10 = new TextView(getContext());
        TextView txmv11 = new TextView(getContext());

        txmv10.setText(CommonUtilities.mvemvtitle[0].toString());
        txmv11.setText(CommonUtilities.mvemvtitle[1].toString());

        final WebView wvmsg13 = new WebView(getContext());
        final WebView wvmsg14 = new WebView(getContext());
        final WebView wvmsg15 = new WebView(getContext());

        wvmsg13.setX(10);
        wvmsg13.setY(0);
        wvmsg13.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, msgHeight));
        wvmsg13.setWebChromeClient(new WebChromeClient());
        wvmsg13.getSettings().setJavaScriptEnabled(true);

        wvmsg13.loadUrl("https://m.tvchannel.example/ag/prgmsg.asp?chnl=mve");
        layout_mve.addView(wvmsg13);

        // The single MVE video reuses HOME's video-sized params.
        mvemvbtn[0] = new ImageButton(getContext());
        mvemvbtn[0].setLayoutParams(wwwmvparam);
        mvemvbtn[0].setScaleType(ImageView.ScaleType.FIT_XY);
        mvemvbtn[0].setOnClickListener(mvemvbtnOnClickListener);
        mvemvbtn[0].setBackgroundColor(Color.WHITE);
        mvemvbtn[0].setTag(0);
        mvemvbtn[0].setX(30);
        mvemvbtn[0].setBackgroundResource(R.drawable.mvplay);
        new DownloadImage().execute("https://img.youtube.com/vi/" + CommonUtilities.mvemvurl[0].toString() + "/mqdefault.jpg", "mvemvbtn", "0");
        layout_mve.addView(mvemvbtn[0]);

        txmv10.setX(30);
        txmv10.setY(4);
        txmv10.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, labelsHeight));
        txmv10.setTextColor(getResources().getColor(R.color.bluelite));
        layout_mve.addView(txmv10);
        s8.setY(4);
        layout_mve.addView(s8);

        // Large promo, 40 pixels narrower and 50 pixels taller than the video slots, built only
        // when mveaimgnp has an entry. Its task label reaches the final else branch of
        // onPostExecute.
        if (CommonUtilities.mveaimgnp.size() > 0) {
            mvelinebtnact = new ImageButton(getContext());
            mvelinebtnact.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 40, webHeight + 50));
            mvelinebtnact.setOnClickListener(mveaOnClickListener);
            mvelinebtnact.setScaleType(ImageView.ScaleType.FIT_XY);
            mvelinebtnact.setBackgroundColor(Color.WHITE);

            mvelinebtnact.setTag(0);
            mvelinebtnact.setId(0);
            new DownloadImage().execute(CommonUtilities.mveaimgnp.get(0).toString(), "mvelinebtnact", "0");
            mvelinebtnact.setX(20);

            layout_mve.addView(mvelinebtnact);
        }

        // MVE promo row, shifted 17 pixels down; the same layout is used for the LDN, VDD and VMV
        // rows.
        final HorizontalScrollView mvescroll = new HorizontalScrollView(getContext());
        mvescroll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 50, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout mveblayout = new LinearLayout(getContext());
        mveblayout.setOrientation(LinearLayout.HORIZONTAL);
        mveblayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * CommonUtilities.mveimgnp.size(), LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams mvebfill = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        mvescroll.setX(30);
        mvescroll.setY(17);

        for (int i = 0; i < CommonUtilities.mveimgnp.size(); i++) {
            mvebtnact[i] = new ImageButton(getContext());
            mvebtnact[i].setLayoutParams(mvebfill);
            mvebtnact[i].setOnClickListener(mveactOnClickListener);
            mvebtnact[i].setBackgroundColor(Color.WHITE);
            mvebtnact[i].setTag(i);
            mvebtnact[i].setId(i);

            new DownloadImage().execute(CommonUtilities.mveimgnp.get(i).toString(), "mvebtnact", String.valueOf(i));
            mveblayout.addView(mvebtnact[i]);
        }


        mvescroll.addView(mveblayout);

        layout_mve.addView(mvescroll);

        // LDN page: message strip, a video, a promo row, an optional promo, an optional second
        // video and a caption.
        layout_ldn = new LinearLayout(getContext());
        layout_ldn.setOrientation(LinearLayout.VERTICAL);
        layout_ldn.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 2000));
        layout_ldn.setBackgroundColor(Color.WHITE);

        layout_ldnsr = new ScrollView(getContext());
        layout_ldnsr.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout_ldnsr.setVerticalScrollBarEnabled(false);
        layout_ldnsr.addView(layout_ldn);

        final ImageView s10 = new ImageView(getContext());
        s10.setImageResource(R.drawable.line);
        final ImageView s11 = new ImageView(getContext());
        s11.setImageResource(R.drawable.line);

        TextView txmv12 = new TextView(getContext());
        TextView txmv13 = new TextView(getContext());

        // Caption text for the second video comes from ldnmvtitle2, but the caption is added after
        // the optional block below, so it shows even when that block is skipped.
        txmv12.setText(CommonUtilities.ldnmvtitle[0].toString());
        txmv13.setText(CommonUtilities.ldnmvtitle2[0].toString());

        final WebView wvmsg17 = new WebView(getContext());
        final WebView wvmsg18 = new WebView(getContext());
        final WebView wvmsg19 = new WebView(getContext());

        wvmsg17.setX(10);
        wvmsg17.setY(0);
        wvmsg17.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, msgHeight));
        wvmsg17.setWebChromeClient(new WebChromeClient());
        wvmsg17.getSettings().setJavaScriptEnabled(true);

        wvmsg17.loadUrl("https://m.tvchannel.example/ag/prgmsg.asp?chnl=ldn");
        layout_ldn.addView(wvmsg17);

        ldnmvbtn[0] = new ImageButton(getContext());
        ldnmvbtn[0].setLayoutParams(wwwmvparam);
        ldnmvbtn[0].setScaleType(ImageView.ScaleType.FIT_XY);
        ldnmvbtn[0].setOnClickListener(ldnmvbtnOnClickListener);
        ldnmvbtn[0].setBackgroundColor(Color.WHITE);
        ldnmvbtn[0].setTag(0);
        ldnmvbtn[0].setX(30);
        ldnmvbtn[0].setBackgroundResource(R.drawable.mvplay);
        new DownloadImage().execute("https://img.youtube.com/vi/" + CommonUtilities.ldnmvurl[0].toString() + "/mqdefault.jpg", "ldnmvbtn", "0");
        layout_ldn.addView(ldnmvbtn[0]);

        txmv12.setX(30);
        txmv12.setY(4);
        txmv12.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, labelsHeight));
        txmv12.setTextColor(getResources().getColor(R.color.bluelite));
        layout_ldn.addView(txmv12);
        s10.setY(4);
        layout_ldn.addView(s10);

        final HorizontalScrollView ldnscroll = new HorizontalScrollView(getContext());
        ldnscroll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 50, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout ldnblayout = new LinearLayout(getContext());
        ldnblayout.setOrientation(LinearLayout.HORIZONTAL);
        ldnblayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * CommonUtilities.ldnimgnp.size(), LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams ldnbfill = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        ldnscroll.setX(30);
        ldnscroll.setY(17);

        // Tag and id equal the index into ldnlinks, which ldnactOnClickListener opens.
        for (int i = 0; i < CommonUtilities.ldnimgnp.size(); i++) {
            ldnbtnact[i] = new ImageButton(getContext());
            ldnbtnact[i].setLayoutParams(bfill);
            ldnbtnact[i].setOnClickListener(ldnactOnClickListener);
            ldnbtnact[i].setBackgroundColor(Color.WHITE);
            ldnbtnact[i].setTag(i);
            ldnbtnact[i].setId(i);

            new DownloadImage().execute(CommonUtilities.ldnimgnp.get(i).toString(), "ldnbtnact", String.valueOf(i));
            ldnblayout.addView(ldnbtnact[i]);
        }


        ldnscroll.addView(ldnblayout);

        layout_ldn.addView(ldnscroll);

        // Optional LDN promo, pushed 50 pixels down, built only when ldnaimgnp has an entry.
        if (CommonUtilities.ldnaimgnp.size() > 0) {
            ldnabtn[0] = new ImageButton(getContext());
            ldnabtn[0].setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 46, webHeight));
            ldnabtn[0].setScaleType(ImageView.ScaleType.FIT_XY);
            ldnabtn[0].setOnClickListener(ldnaOnClickListener);
            ldnabtn[0].setBackgroundColor(Color.WHITE);
            ldnabtn[0].setTag(0);
            ldnabtn[0].setId(0);
            new DownloadImage().execute(CommonUtilities.ldnaimgnp.get(0).toString(), "ldnabtn", String.valueOf(0));
            ldnabtn[0].setX(30);
            ldnabtn[0].setY(50);
            layout_ldn.addView(ldnabtn[0]);

        }

        // Second LDN video only when ldnmvurl2[0] is a non-empty id. An empty string skips both
        // the header image and the button, leaving ldnmvbtn2[0] null.
        if (CommonUtilities.ldnmvurl2[0].toString().length() > 0) {
            gamep.setY(50);
            layout_ldn.addView(gamep);
            ldnmvbtn2[0] = new ImageButton(getContext());
            ldnmvbtn2[0].setLayoutParams(wwwmvparam);
            ldnmvbtn2[0].setScaleType(ImageView.ScaleType.FIT_XY);
            ldnmvbtn2[0].setOnClickListener(ldnmvbtn2OnClickListener);
            ldnmvbtn2[0].setBackgroundColor(Color.WHITE);
            ldnmvbtn2[0].setTag(0);
            ldnmvbtn2[0].setX(30);
            ldnmvbtn2[0].setY(50);
            ldnmvbtn2[0].setBackgroundResource(R.drawable.mvplay);
            new DownloadImage().execute("https://img.youtube.com/vi/" + CommonUtilities.ldnmvurl2[0].toString() + "/mqdefault.jpg", "ldnmvbtn2", "0");
            layout_ldn.addView(ldnmvbtn2[0]);
        }

        txmv13.setX(30);
        txmv13.setY(40);
        txmv13.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, labelsHeight));
        txmv13.setTextColor(getResources().getColor(R.color.bluelite));
        layout_ldn.addView(txmv13);

        // VDD page: message strip, a video, an optional promo and a promo row.
        layout_vdd = new LinearLayout(getContext());
        layout_vdd.setOrientation(LinearLayout.VERTICAL);
        layout_vdd.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 2000));
        layout_vdd.setBackgroundColor(Color.WHITE);

        layout_vddsr = new ScrollView(getContext());
        layout_vddsr.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout_vddsr.setVerticalScrollBarEnabled(false);
        layout_vddsr.addView(layout_vdd);

        final ImageView s12 = new ImageView(getContext());
        s12.setImageResource(R.drawable.line);
        final ImageView s13 = new ImageView(getContext());
        s13.setImageResource(R.drawable.line);

        TextView txmv14 = new TextView(getContext());
        TextView txmv15 = new TextView(getContext());

        txmv14.setText(CommonUtilities.vddmvtitle[0].toString());
        txmv15.setText(CommonUtilities.vddmvtitle[1].toString());

        final WebView wvmsg21 = new WebView(getContext());
        final WebView wvmsg22 = new WebView(getContext());
        final WebView wvmsg23 = new WebView(getContext());

        wvmsg21.setX(10);
        wvmsg21.setY(0);
        wvmsg21.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, msgHeight));
        wvmsg21.setWebChromeClient(new WebChromeClient());
        wvmsg21.getSettings().setJavaScriptEnabled(true);

        wvmsg21.loadUrl("https://m.tvchannel.example/ag/prgmsg.asp?chnl=vdd");
        layout_vdd.addView(wvmsg21);

        vddmvbtn[0] = new ImageButton(getContext());
        vddmvbtn[0].setLayoutParams(wwwmvparam);
        vddmvbtn[0].setScaleType(ImageView.ScaleType.FIT_XY);
        vddmvbtn[0].setOnClickListener(vddmvbtnOnClickListener);
        vddmvbtn[0].setBackgroundColor(Color.WHITE);
        vddmvbtn[0].setTag(0);
        vddmvbtn[0].setX(30);
        vddmvbtn[0].setBackgroundResource(R.drawable.mvplay);
        new DownloadImage().execute("https://img.youtube.com/vi/" + CommonUtilities.vddmvurl[0].toString() + "/mqdefault.jpg", "vddmvbtn", "0");
        layout_vdd.addView(vddmvbtn[0]);

        txmv14.setX(30);
        txmv14.setY(4);
        txmv14.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, labelsHeight));
        txmv14.setTextColor(getResources().getColor(R.color.bluelite));
        layout_vdd.addView(txmv14);
        s12.setY(4);
        layout_vdd.addView(s12);

        // Optional VDD promo, built only when vddaimgnp has an entry.
        if (CommonUtilities.vddaimgnp.size() > 0) {
            vddabtn[0] = new ImageButton(getContext());
            vddabtn[0].setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 46, webHeight));
            vddabtn[0].setScaleType(ImageView.ScaleType.FIT_XY);
            vddabtn[0].setOnClickListener(vddaOnClickListener);
            vddabtn[0].setBackgroundColor(Color.WHITE);
            vddabtn[0].setTag(0);
            vddabtn[0].setId(0);
            new DownloadImage().execute(CommonUtilities.vddaimgnp.get(0).toString(), "vddabtn", String.valueOf(0));
            vddabtn[0].setX(30);

            layout_vdd.addView(vddabtn[0]);
        }

        final HorizontalScrollView vddscroll = new HorizontalScrollView(getContext());
        vddscroll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 50, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout vddblayout = new LinearLayout(getContext());
        vddblayout.setOrientation(LinearLayout.HORIZONTAL);
        vddblayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * CommonUtilities.vddimgnp.size(), LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams vddbfill = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        vddscroll.setX(30);
        vddscroll.setY(17);

        // Tag and id equal the index into vddlinks, which vddactOnClickListener opens.
        for (int i = 0; i < CommonUtilities.vddimgnp.size(); i++) {
            vddbtnact[i] = new ImageButton(getContext());
            vddbtnact[i].setLayoutParams(vddbfill);
            vddbtnact[i].setOnClickListener(vddactOnClickListener);
            vddbtnact[i].setBackgroundColor(Color.WHITE);
            vddbtnact[i].setTag(i);
            vddbtnact[i].setId(i);

            new DownloadImage().execute(CommonUtilities.vddimgnp.get(i).toString(), "vddbtnact", String.valueOf(i));
            vddblayout.addView(vddbtnact[i]);
        }


        vddscroll.addView(vddblayout);

        layout_vdd.addView(vddscroll);

        // VMV page, laid out like VDD.
        layout_vmv = new LinearLayout(getContext());
        layout_vmv.setOrientation(LinearLayout.VERTICAL);
        layout_vmv.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 2000));
        layout_vmv.setBackgroundColor(Color.WHITE);

        layout_vmvsr = new ScrollView(getContext());
        layout_vmvsr.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout_vmvsr.setVerticalScrollBarEnabled(false);
        layout_vmvsr.addView(layout_vmv);

        final ImageView s14 = new ImageView(getContext());
        s14.setImageResource(R.drawable.line);
        final ImageView s15 = new ImageView(getContext());
        s15.setImageResource(R.drawable.line);

        TextView txmv16 = new TextView(getContext());
        TextView txmv17 = new TextView(getContext());

        txmv16.setText(CommonUtilities.vmvmvtitle[0].toString());
        txmv17.setText(CommonUtilities.vmvmvtitle[1].toString());

        final WebView wvmsg25 = new WebView(getContext());
        final WebView wvmsg26 = new WebView(getContext());
        final WebView wvmsg27 = new WebView(getContext());

        wvmsg25.setX(10);
        wvmsg25.setY(0);
        wvmsg25.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, msgHeight));
        wvmsg25.setWebChromeClient(new WebChromeClient());
        wvmsg25.getSettings().setJavaScriptEnabled(true);

        wvmsg25.loadUrl("https://m.tvchannel.example/ag/prgmsg.asp?chnl=vmv");
        layout_vmv.addView(wvmsg25);

        vmvmvbtn[0] = new ImageButton(getContext());
        vmvmvbtn[0].setLayoutParams(wwwmvparam);
        vmvmvbtn[0].setScaleType(ImageView.ScaleType.FIT_XY);
        vmvmvbtn[0].setOnClickListener(vmvmvbtnOnClickListener);
        vmvmvbtn[0].setBackgroundColor(Color.WHITE);
        vmvmvbtn[0].setTag(0);
        vmvmvbtn[0].setX(30);
        vmvmvbtn[0].setBackgroundResource(R.drawable.mvplay);
        new DownloadImage().execute("https://img.youtube.com/vi/" + CommonUtilities.vmvmvurl[0].toString() + "/mqdefault.jpg", "vmvmvbtn", "0");
        layout_vmv.addView(vmvmvbtn[0]);

        txmv16.setX(30);
        txmv16.setY(4);
        txmv16.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, labelsHeight));
        txmv16.setTextColor(getResources().getColor(R.color.bluelite));
        layout_vmv.addView(txmv16);
        s14.setY(4);
        layout_vmv.addView(s14);

        // Optional VMV promo, built only when vmvaimgnp has an entry.
        if (CommonUtilities.vmvaimgnp.size() > 0) {
            vmvabtn[0] = new ImageButton(getContext());
            vmvabtn[0].setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 46, webHeight));
            vmvabtn[0].setScaleType(ImageView.ScaleType.FIT_XY);
            vmvabtn[0].setOnClickListener(vmvaOnClickListener);
            vmvabtn[0].setBackgroundColor(Color.WHITE);
            vmvabtn[0].setTag(0);
            vmvabtn[0].setId(0);
            new DownloadImage().execute(CommonUtilities.vmvaimgnp.get(0).toString(), "vmvabtn", String.valueOf(0));
            vmvabtn[0].setX(30);

            layout_vmv.addView(vmvabtn[0]);
        }

        final HorizontalScrollView vmvscroll = new HorizontalScrollView(getContext());
        vmvscroll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 50, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout vmvblayout = new LinearLayout(getContext());
        vmvblayout.setOrientation(LinearLayout.HORIZONTAL);
        vmvblayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * CommonUtilities.vmvimgnp.size(), LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams vmvbfill = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        vmvscroll.setX(30);
        vmvscroll.setY(17);

        // Tag and id equal the index into vmvlinks, which vmvactOnClickListener opens.
        for (int i = 0; i < CommonUtilities.vmvimgnp.size(); i++) {
            vmvbtnact[i] = new ImageButton(getContext());
            vmvbtnact[i].setLayoutParams(bfill);
            vmvbtnact[i].setOnClickListener(vmvactOnClickListener);
            vmvbtnact[i].setBackgroundColor(Color.WHITE);
            vmvbtnact[i].setTag(i);
            vmvbtnact[i].setId(i);

            new DownloadImage().execute(CommonUtilities.vmvimgnp.get(i).toString(), "vmvbtnact", String.valueOf(i));
            vmvblayout.addView(vmvbtnact[i]);
        }


        vmvscroll.addView(vmvblayout);

        layout_vmv.addView(vmvscroll);

        // HD page: message strip, promo row, two videos with captions, then a fixed image.
        layout_hd = new LinearLayout(getContext());
        layout_hd.setOrientation(LinearLayout.VERTICAL);
        layout_hd.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 2000));
        layout_hd.setBackgroundColor(Color.WHITE);

        layout_hdsr = new ScrollView(getContext());
        layout_hdsr.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout_hdsr.setVerticalScrollBarEnabled(false);
        layout_hdsr.addView(layout_hd);

        final ImageView s16 = new ImageView(getContext());
        s16.setImageResource(R.drawable.line);
        final ImageView s17 = new ImageView(getContext());
        s17.setImageResource(R.drawable.line);
        final ImageView s18 = new ImageView(getContext());
        s18.setImageResource(R.drawable.line);

        TextView txmv18 = new TextView(getContext());
        TextView txmv19 = new TextView(getContext());

        txmv18.setText(CommonUtilities.hdmvtitle[0].toString());
        txmv19.setText(CommonUtilities.hdmvtitle[1].toString());

        final WebView wvmsg29 = new WebView(getContext());
        final WebView wvmsg30 = new WebView(getContext());
        final WebView wvmsg31 = new WebView(getContext());

        wvmsg29.setX(10);
        wvmsg29.setY(0);
        wvmsg29.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, msgHeight));
        wvmsg29.setWebChromeClient(new WebChromeClient());
        wvmsg29.getSettings().setJavaScriptEnabled(true);

        wvmsg29.loadUrl("https://m.tvchannel.example/ag/prgmsg.asp?chnl=hd");
        layout_hd.addView(wvmsg29);

        // HD places its promo row directly under the message strip, before the videos, unlike the
        // other channel pages.
        final HorizontalScrollView hdscroll = new HorizontalScrollView(getContext());
        hdscroll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 50, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout hdblayout = new LinearLayout(getContext());
        hdblayout.setOrientation(LinearLayout.HORIZONTAL);
        hdblayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * CommonUtilities.hdimgnp.size(), LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams hdbfill = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        hdscroll.setX(30);

        for (int i = 0; i < CommonUtilities.hdimgnp.size(); i++) {
            hdbtnact[i] = new ImageButton(getContext());
            hdbtnact[i].setLayoutParams(hdbfill);
            hdbtnact[i].setOnClickListener(hdactOnClickListener);
            hdbtnact[i].setBackgroundColor(Color.WHITE);
            hdbtnact[i].setTag(i);
            hdbtnact[i].setId(i);

            new DownloadImage().execute(CommonUtilities.hdimgnp.get(i).toString(), "hdbtnact", String.valueOf(i));
            hdblayout.addView(hdbtnact[i]);
        }


        hdscroll.addView(hdblayout);

        layout_hd.addView(hdscroll);

        // hdmvurl needs two ids, one for each video slot on this page.
        hdmvbtn[0] = new ImageButton(getContext());
        hdmvbtn[0].setLayoutParams(wwwmvparam);
        hdmvbtn[0].setScaleType(ImageView.ScaleType.FIT_XY);
        hdmvbtn[0].setOnClickListener(hdmvbtnOnClickListener);
        hdmvbtn[0].setBackgroundColor(Color.WHITE);
        hdmvbtn[0].setTag(0);
        hdmvbtn[0].setX(30);
        hdmvbtn[0].setBackgroundResource(R.drawable.mvplay);
        new DownloadImage().execute("https://img.youtube.com/vi/" + CommonUtilities.hdmvurl[0].toString() + "/mqdefault.jpg", "hdmvbtn", "0");
        layout_hd.addView(hdmvbtn[0]);

        txmv18.setX(30);
        txmv18.setY(4);
        txmv18.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, labelsHeight));
        txmv18.setTextColor(getResources().getColor(R.color.bluelite));
        layout_hd.addView(txmv18);
        s16.setY(4);
        layout_hd.addView(s16);

        hdmvbtn[1] = new ImageButton(getContext());
        hdmvbtn[1].setLayoutParams(wwwmvparam);
        hdmvbtn[1].setScaleType(ImageView.ScaleType.FIT_XY);
        hdmvbtn[1].setOnClickListener(hdmvbtnOnClickListener);
        hdmvbtn[1].setBackgroundColor(Color.WHITE);
        hdmvbtn[1].setTag(1);
        hdmvbtn[1].setX(30);
        hdmvbtn[1].setBackgroundResource(R.drawable.mvplay);
        new DownloadImage().execute("https://img.youtube.com/vi/" + CommonUtilities.hdmvurl[1].toString() + "/mqdefault.jpg", "hdmvbtn", "1");
        layout_hd.addView(hdmvbtn[1]);

        txmv19.setX(30);
        txmv19.setY(20);
        txmv19.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 20, labelsHeight));
        txmv19.setTextColor(getResources().getColor(R.color.bluelite));
        layout_hd.addView(txmv19);
        s18.setY(20);
        layout_hd.addView(s18);

        // 讀取進度
        wvmsg29.setWebViewClient(new WebViewClient() {
            // Set after loadUrl in the same main-thread pass, so this client receives the strip's
            // onPageFinished and closes the spinner if the news WebView has not done so already.
            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
                progressDialog.cancel();
            }
        });

        // hdmod is a fixed image closing the HD content, above the menu button and popup strip
        // added later.
        layout_hd.addView(hdmod);

        // 按鈕選單
        LinearLayout.LayoutParams btn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Popup menu buttons share one wrap-content params object. Their tags and ids are all 0,
        // and none of their listeners reads them.
        final ImageButton spt01btn = new ImageButton(getContext());
        spt01btn.setLayoutParams(btn);
        spt01btn.setBackgroundResource(R.drawable.icon_1);
        spt01btn.setOnClickListener(sptgameOnClickListener);
        spt01btn.setTag(0);
        spt01btn.setId(0);

        final ImageButton spt02btn = new ImageButton(getContext());
        spt02btn.setLayoutParams(btn);
        spt02btn.setBackgroundResource(R.drawable.icon_2);
        spt02btn.setOnClickListener(sptmvOnClickListener);
        spt02btn.setTag(0);
        spt02btn.setId(0);

        final ImageButton spt04btn = new ImageButton(getContext());
        spt04btn.setLayoutParams(btn);
        spt04btn.setBackgroundResource(R.drawable.icon_4);
        spt04btn.setOnClickListener(sptfbOnClickListener);
        spt04btn.setTag(0);
        spt04btn.setId(0);

        final ImageButton spt03btn = new ImageButton(getContext());
        spt03btn.setLayoutParams(btn);
        spt03btn.setBackgroundResource(R.drawable.icon_3);
        spt03btn.setOnClickListener(sptlineOnClickListener);
        spt03btn.setTag(0);
        spt03btn.setId(0);

        final ImageButton spt05btn = new ImageButton(getContext());
        spt05btn.setLayoutParams(btn);
        spt05btn.setBackgroundResource(R.drawable.icon_5);
        spt05btn.setOnClickListener(sptprgOnClickListener);
        spt05btn.setTag(0);
        spt05btn.setId(0);

        // Dark strip with alpha 0xe0, 40 pixels narrower than the screen and 140 tall. It starts
        // visible, and its menu button toggles it.
        poplayout_spt = new LinearLayout(getContext());
        poplayout_spt.setOrientation(LinearLayout.HORIZONTAL);
        poplayout_spt.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 40, 140));
        poplayout_spt.setX(20);
        poplayout_spt.setBackgroundColor(0xe0000000);
        // Each button gets the same translation, a fifth of the strip width: (1080 − 40) / 5 = 208
        // on a 1080-pixel screen, so the whole row shifts right together.
        spt01btn.setX((screenWidth - 40) / 5);
        spt02btn.setX((screenWidth - 40) / 5);
        spt04btn.setX((screenWidth - 40) / 5);
        spt03btn.setX((screenWidth - 40) / 5);
        spt05btn.setX((screenWidth - 40) / 5);
        poplayout_spt.addView(spt01btn);
        poplayout_spt.addView(spt02btn);
        poplayout_spt.addView(spt04btn);
        poplayout_spt.addView(spt05btn);

        final ImageButton jpn03btn = new ImageButton(getContext());
        jpn03btn.setLayoutParams(btn);
        jpn03btn.setBackgroundResource(R.drawable.icon_4);
        jpn03btn.setOnClickListener(jpnfbOnClickListener);
        jpn03btn.setTag(0);
        jpn03btn.setId(0);

        final ImageButton jpn04btn = new ImageButton(getContext());
        jpn04btn.setLayoutParams(btn);
        jpn04btn.setBackgroundResource(R.drawable.icon_3);
        jpn04btn.setOnClickListener(jpnlineOnClickListener);
        jpn04btn.setTag(0);
        jpn04btn.setId(0);

        final ImageButton jpn07btn = new ImageButton(getContext());
        jpn07btn.setLayoutParams(btn);
        jpn07btn.setBackgroundResource(R.drawable.icon_6);
        jpn07btn.setOnClickListener(jpnigOnClickListener);
        jpn07btn.setTag(0);
        jpn07btn.setId(0);

        final ImageButton jpn02btn = new ImageButton(getContext());
        jpn02btn.setLayoutParams(btn);
        jpn02btn.setBackgroundResource(R.drawable.icon_2);
        jpn02btn.setOnClickListener(jpnmvOnClickListener);
        jpn02btn.setTag(0);
        jpn02btn.setId(0);

        final ImageButton jpn05btn = new ImageButton(getContext());
        jpn05btn.setLayoutParams(btn);
        jpn05btn.setBackgroundResource(R.drawable.icon_7);
        jpn05btn.setOnClickListener(jpndrOnClickListener);
        jpn05btn.setTag(0);
        jpn05btn.setId(0);

        final ImageButton jpn06btn = new ImageButton(getContext());
        jpn06btn.setLayoutParams(btn);
        jpn06btn.setBackgroundResource(R.drawable.icon_5);
        jpn06btn.setOnClickListener(jpnprgOnClickListener);
        jpn06btn.setTag(0);
        jpn06btn.setId(0);

        poplayout_jpn = new LinearLayout(getContext());
        poplayout_jpn.setOrientation(LinearLayout.HORIZONTAL);
        poplayout_jpn.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 40, 140));
        poplayout_jpn.setX(20);
        poplayout_jpn.setBackgroundColor(0xe0000000);

        // JPN's six buttons use (screenWidth − 320) / 9 instead: a 1080-pixel screen gives 760 / 9
        // = 84 pixels in integer division.
        jpn03btn.setX((screenWidth - 320) / 9);
        jpn04btn.setX((screenWidth - 320) / 9);
        jpn07btn.setX((screenWidth - 320) / 9);
        jpn02btn.setX((screenWidth - 320) / 9);
        jpn05btn.setX((screenWidth - 320) / 9);
        jpn06btn.setX((screenWidth - 320) / 9);

        poplayout_jpn.addView(jpn03btn);
        poplayout_jpn.addView(jpn04btn);
        poplayout_jpn.addView(jpn07btn);
        poplayout_jpn.addView(jpn02btn);
        poplayout_jpn.addView(jpn05btn);
        poplayout_jpn.addView(jpn06btn);

        final ImageButton ldn03btn = new ImageButton(getContext());
        ldn03btn.setLayoutParams(btn);
        ldn03btn.setBackgroundResource(R.drawable.icon_4);
        ldn03btn.setOnClickListener(ldnfbOnClickListener);
        ldn03btn.setTag(0);
        ldn03btn.setId(0);

        final ImageButton ldn04btn = new ImageButton(getContext());
        ldn04btn.setLayoutParams(btn);
        ldn04btn.setBackgroundResource(R.drawable.icon_3);
        ldn04btn.setOnClickListener(ldnlineOnClickListener);
        ldn04btn.setTag(0);
        ldn04btn.setId(0);

        final ImageButton ldn02btn = new ImageButton(getContext());
        ldn02btn.setLayoutParams(btn);
        ldn02btn.setBackgroundResource(R.drawable.icon_2);
        ldn02btn.setOnClickListener(ldnmvOnClickListener);
        ldn02btn.setTag(0);
        ldn02btn.setId(0);

        final ImageButton ldn05btn = new ImageButton(getContext());
        ldn05btn.setLayoutParams(btn);
        ldn05btn.setBackgroundResource(R.drawable.icon_10);
        ldn05btn.setOnClickListener(ldndrOnClickListener);
        ldn05btn.setTag(0);
        ldn05btn.setId(0);

        final ImageButton ldn06btn = new ImageButton(getContext());
        ldn06btn.setLayoutParams(btn);
        ldn06btn.setBackgroundResource(R.drawable.icon_5);
        ldn06btn.setOnClickListener(ldnprgOnClickListener);
        ldn06btn.setTag(0);
        ldn06btn.setId(0);

        poplayout_ldn = new LinearLayout(getContext());
        poplayout_ldn.setOrientation(LinearLayout.HORIZONTAL);
        poplayout_ldn.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 40, 140));
        poplayout_ldn.setX(20);
        poplayout_ldn.setBackgroundColor(0xe0000000);
        // LDN uses a seventh: (1080 − 40) / 7 = 148 pixels on a 1080-pixel screen.
        ldn03btn.setX((screenWidth - 40) / 7);
        ldn04btn.setX((screenWidth - 40) / 7);
        ldn02btn.setX((screenWidth - 40) / 7);
        ldn05btn.setX((screenWidth - 40) / 7);
        ldn06btn.setX((screenWidth - 40) / 7);
        poplayout_ldn.addView(ldn03btn);
        poplayout_ldn.addView(ldn04btn);
        poplayout_ldn.addView(ldn02btn);
        poplayout_ldn.addView(ldn05btn);
        poplayout_ldn.addView(ldn06btn);

        final ImageButton mve03btn = new ImageButton(getContext());
        mve03btn.setLayoutParams(btn);
        mve03btn.setBackgroundResource(R.drawable.icon_4);
        mve03btn.setOnClickListener(mvefbOnClickListener);
        mve03btn.setTag(0);
        mve03btn.setId(0);

        final ImageButton mve04btn = new ImageButton(getContext());
        mve04btn.setLayoutParams(btn);
        mve04btn.setBackgroundResource(R.drawable.icon_3);
        mve04btn.setOnClickListener(mvelineOnClickListener);
        mve04btn.setTag(0);
        mve04btn.setId(0);

        final ImageButton mve02btn = new ImageButton(getContext());
        mve02btn.setLayoutParams(btn);
        mve02btn.setBackgroundResource(R.drawable.icon_2);
        mve02btn.setOnClickListener(mvemvOnClickListener);
        mve02btn.setTag(0);
        mve02btn.setId(0);

        final ImageButton mve07btn = new ImageButton(getContext());
        mve07btn.setLayoutParams(btn);
        mve07btn.setBackgroundResource(R.drawable.icon_6);
        mve07btn.setOnClickListener(mveigOnClickListener);
        mve07btn.setTag(0);
        mve07btn.setId(0);

        final ImageButton mve06btn = new ImageButton(getContext());
        mve06btn.setLayoutParams(btn);
        mve06btn.setBackgroundResource(R.drawable.icon_5);
        mve06btn.setOnClickListener(mveprgOnClickListener);
        mve06btn.setTag(0);
        mve06btn.setId(0);

        poplayout_mve = new LinearLayout(getContext());
        poplayout_mve.setOrientation(LinearLayout.HORIZONTAL);
        poplayout_mve.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 40, 140));
        poplayout_mve.setX(20);
        poplayout_mve.setBackgroundColor(0xe0000000);
        // MVE uses the same seventh as LDN for its five buttons.
        mve03btn.setX((screenWidth - 40) / 7);
        mve04btn.setX((screenWidth - 40) / 7);
        mve02btn.setX((screenWidth - 40) / 7);
        mve07btn.setX((screenWidth - 40) / 7);
        mve06btn.setX((screenWidth - 40) / 7);
        poplayout_mve.addView(mve03btn);
        poplayout_mve.addView(mve04btn);
        poplayout_mve.addView(mve02btn);
        poplayout_mve.addView(mve07btn);
        poplayout_mve.addView(mve06btn);

        final ImageButton vdd03btn = new ImageButton(getContext());
        vdd03btn.setLayoutParams(btn);
        vdd03btn.setBackgroundResource(R.drawable.icon_4);
        vdd03btn.setOnClickListener(vddfbOnClickListener);
        vdd03btn.setTag(0);
        vdd03btn.setId(0);

        final ImageButton vdd04btn = new ImageButton(getContext());
        vdd04btn.setLayoutParams(btn);
        vdd04btn.setBackgroundResource(R.drawable.icon_3);
        vdd04btn.setOnClickListener(vddlineOnClickListener);
        vdd04btn.setTag(0);
        vdd04btn.setId(0);

        final ImageButton vdd07btn = new ImageButton(getContext());
        vdd07btn.setLayoutParams(btn);
        vdd07btn.setBackgroundResource(R.drawable.icon_12);
        vdd07btn.setOnClickListener(vdddrOnClickListener);
        vdd07btn.setTag(0);
        vdd07btn.setId(0);

        final ImageButton vdd02btn = new ImageButton(getContext());
        vdd02btn.setLayoutParams(btn);
        vdd02btn.setBackgroundResource(R.drawable.icon_2);
        vdd02btn.setOnClickListener(vddmvOnClickListener);
        vdd02btn.setTag(0);
        vdd02btn.setId(0);

        final ImageButton vdd06btn = new ImageButton(getContext());
        vdd06btn.setLayoutParams(btn);
        vdd06btn.setBackgroundResource(R.drawable.icon_5);
        vdd06btn.setOnClickListener(vddprgOnClickListener);
        vdd06btn.setTag(0);
        vdd06btn.setId(0);

        poplayout_vdd = new LinearLayout(getContext());
        poplayout_vdd.setOrientation(LinearLayout.HORIZONTAL);
        poplayout_vdd.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 40, 140));
        poplayout_vdd.setX(20);
        poplayout_vdd.setBackgroundColor(0xe0000000);
        // VDD uses a fifth of the strip width, like SPT.
        vdd03btn.setX((screenWidth - 40) / 5);
        vdd04btn.setX((screenWidth - 40) / 5);
        vdd07btn.setX((screenWidth - 40) / 5);
        vdd02btn.setX((screenWidth - 40) / 5);
        vdd06btn.setX((screenWidth - 40) / 5);
        poplayout_vdd.addView(vdd03btn);
        poplayout_vdd.addView(vdd07btn);
        poplayout_vdd.addView(vdd02btn);
        poplayout_vdd.addView(vdd06btn);

        final ImageButton vmv03btn = new ImageButton(getContext());
        vmv03btn.setLayoutParams(btn);
        vmv03btn.setBackgroundResource(R.drawable.icon_4);
        vmv03btn.setOnClickListener(vmvfbOnClickListener);
        vmv03btn.setTag(0);
        vmv03btn.setId(0);

        final ImageButton vmv02btn = new ImageButton(getContext());
        vmv02btn.setLayoutParams(btn);
        vmv02btn.setBackgroundResource(R.drawable.icon_2);
        vmv02btn.setOnClickListener(vmvmvOnClickListener);
        vmv02btn.setTag(0);
        vmv02btn.setId(0);

        final ImageButton vmv06btn = new ImageButton(getContext());
        vmv06btn.setLayoutParams(btn);
        vmv06btn.setBackgroundResource(R.drawable.icon_5);
        vmv06btn.setOnClickListener(vmvprgOnClickListener);
        vmv06btn.setTag(0);
        vmv06btn.setId(0);

        final ImageButton vmv07btn = new ImageButton(getContext());
        vmv07btn.setLayoutParams(btn);
        vmv07btn.setBackgroundResource(R.drawable.icon_17);
        vmv07btn.setOnClickListener(vmvdrOnClickListener);
        vmv07btn.setTag(0);
        vmv07btn.setId(0);

        poplayout_vmv = new LinearLayout(getContext());
        poplayout_vmv.setOrientation(LinearLayout.HORIZONTAL);
        poplayout_vmv.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 40, 140));
        poplayout_vmv.setX(20);
        poplayout_vmv.setBackgroundColor(0xe0000000);
        // VMV's four buttons use a fifth of the strip width as well.
        vmv03btn.setX((screenWidth - 40) / 5);
        vmv02btn.setX((screenWidth - 40) / 5);
        vmv06btn.setX((screenWidth - 40) / 5);
        vmv07btn.setX((screenWidth - 40) / 5);
        poplayout_vmv.addView(vmv03btn);
        poplayout_vmv.addView(vmv02btn);
        poplayout_vmv.addView(vmv06btn);
        poplayout_vmv.addView(vmv07btn);

        final ImageButton hd08btn = new ImageButton(getContext());
        hd08btn.setLayoutParams(btn);
        hd08btn.setBackgroundResource(R.drawable.icon_15);
        hd08btn.setOnClickListener(hddrOnClickListener);
        hd08btn.setTag(0);
        hd08btn.setId(0);

        final ImageButton hd07btn = new ImageButton(getContext());
        hd07btn.setLayoutParams(btn);
        hd07btn.setBackgroundResource(R.drawable.icon_2);
        hd07btn.setOnClickListener(hdmvOnClickListener);
        hd07btn.setTag(0);
        hd07btn.setId(0);

        final ImageButton hd09btn = new ImageButton(getContext());
        hd09btn.setLayoutParams(btn);
        hd09btn.setBackgroundResource(R.drawable.icon_13);
        hd09btn.setOnClickListener(hdprgOnClickListener);
        hd09btn.setTag(0);
        hd09btn.setId(0);

        final ImageButton hd10btn = new ImageButton(getContext());
        hd10btn.setLayoutParams(btn);
        hd10btn.setBackgroundResource(R.drawable.icon_14);
        hd10btn.setOnClickListener(hdprg2OnClickListener);
        hd10btn.setTag(0);
        hd10btn.setId(0);

        poplayout_hd = new LinearLayout(getContext());
        poplayout_hd.setOrientation(LinearLayout.HORIZONTAL);
        poplayout_hd.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - 40, 140));
        poplayout_hd.setX(20);
        poplayout_hd.setBackgroundColor(0xe0000000);
        // HD's four buttons use a fifth of the strip width as well.
        hd08btn.setX((screenWidth - 40) / 5);
        hd07btn.setX((screenWidth - 40) / 5);
        hd09btn.setX((screenWidth - 40) / 5);
        hd10btn.setX((screenWidth - 40) / 5);
        poplayout_hd.addView(hd08btn);
        poplayout_hd.addView(hd07btn);
        poplayout_hd.addView(hd09btn);
        poplayout_hd.addView(hd10btn);

        // Floating menu buttons, one per channel page except HOME. Each is appended to its page
        // and then repositioned by that page's scroll listener; their tags 0 to 6 are not read by
        // the toggle listeners.
        sptmenubtn = new ImageButton(getContext());
        sptmenubtn.setLayoutParams(btn);
        sptmenubtn.setBackgroundResource(R.drawable.channel11);
        sptmenubtn.setOnClickListener(sptmenuOnClickListener);
        sptmenubtn.setTag(0);
        sptmenubtn.setId(0);
        layout_spt.addView(sptmenubtn);

        jpnmenubtn = new ImageButton(getContext());
        jpnmenubtn.setLayoutParams(btn);
        jpnmenubtn.setBackgroundResource(R.drawable.channel11);
        jpnmenubtn.setOnClickListener(jpnmenuOnClickListener);
        jpnmenubtn.setTag(1);
        jpnmenubtn.setId(0);
        layout_jpn.addView(jpnmenubtn);

        ldnmenubtn = new ImageButton(getContext());
        ldnmenubtn.setLayoutParams(btn);
        ldnmenubtn.setBackgroundResource(R.drawable.channel11);
        ldnmenubtn.setOnClickListener(ldnmenuOnClickListener);
        ldnmenubtn.setTag(2);
        ldnmenubtn.setId(0);
        layout_ldn.addView(ldnmenubtn);

        mvemenubtn = new ImageButton(getContext());
        mvemenubtn.setLayoutParams(btn);
        mvemenubtn.setBackgroundResource(R.drawable.channel11);
        mvemenubtn.setOnClickListener(mvemenuOnClickListener);
        mvemenubtn.setTag(3);
        mvemenubtn.setId(0);
        layout_mve.addView(mvemenubtn);

        vddmenubtn = new ImageButton(getContext());
        vddmenubtn.setLayoutParams(btn);
        vddmenubtn.setBackgroundResource(R.drawable.channel11);
        vddmenubtn.setOnClickListener(vddmenuOnClickListener);
        vddmenubtn.setTag(4);
        vddmenubtn.setId(0);
        layout_vdd.addView(vddmenubtn);

        vmvmenubtn = new ImageButton(getContext());
        vmvmenubtn.setLayoutParams(btn);
        vmvmenubtn.setBackgroundResource(R.drawable.channel11);
        vmvmenubtn.setOnClickListener(vmvmenuOnClickListener);
        vmvmenubtn.setTag(5);
        vmvmenubtn.setId(0);
        layout_vmv.addView(vmvmenubtn);

        hdmenubtn = new ImageButton(getContext());
        hdmenubtn.setLayoutParams(btn);
        hdmenubtn.setBackgroundResource(R.drawable.channel11);
        hdmenubtn.setOnClickListener(hdmenuOnClickListener);
        hdmenubtn.setTag(6);
        hdmenubtn.setId(0);
        layout_hd.addView(hdmenubtn);

        // Popup strips are appended last, so each page ends with its menu button then its strip
        // until scrolling moves them.
        layout_spt.addView(poplayout_spt);

        layout_jpn.addView(poplayout_jpn);

        layout_ldn.addView(poplayout_ldn);

        layout_vdd.addView(poplayout_vdd);

        layout_mve.addView(poplayout_mve);

        layout_vmv.addView(poplayout_vmv);

        layout_hd.addView(poplayout_hd);

        // A ViewTreeObserver scroll listener fires when anything in the window scrolls, so every
        // page's listeners run on every scroll and each re-reads its own ScrollView's offset.
        // Adding scrollY to the Y cancels the page scroll: with scrollY 0, screenHeight 2400 and
        // menuheight 1000, the button sits at Y 1200 and stays there in the viewport.
        layout_sptsr.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollY = layout_sptsr.getScrollY();
                sptmenubtn.setX(screenWidth - menuwidth);
                sptmenubtn.setY(scrollY + screenHeight - menuheight - 200);
            }
        });

        // The popup strip uses menubtnheight instead: 2400 − 830 − 200 = 1370 at scrollY 0 on the
        // tall middle-density tier.
        layout_sptsr.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollY = layout_sptsr.getScrollY();
                poplayout_spt.setY(scrollY + screenHeight - menubtnheight - 200);
            }
        });

        // JPN uses the same formulas as SPT for its strip and menu button.
        layout_jpnsr.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollY = layout_jpnsr.getScrollY();
                poplayout_jpn.setY(scrollY + screenHeight - menubtnheight - 200);
            }
        });

        layout_jpnsr.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollY = layout_jpnsr.getScrollY();
                jpnmenubtn.setX(screenWidth - menuwidth);
                jpnmenubtn.setY(scrollY + screenHeight - menuheight - 200);
            }
        });

        layout_ldnsr.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollY = layout_ldnsr.getScrollY();
                // LDN anchors to three quarters of the screen height: 2400 × 3 / 4 = 1800, minus
                // 830 and 200, gives 770 at scrollY 0.
                poplayout_ldn.setY(scrollY + screenHeight * 3 / 4 - menubtnheight - 200);
            }
        });

        layout_ldnsr.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollY = layout_ldnsr.getScrollY();
                ldnmenubtn.setX(screenWidth - menuwidth);
                // The LDN menu button follows the same three-quarter anchor: 1800 − 1000 − 200 =
                // 600 at scrollY 0.
                ldnmenubtn.setY(scrollY + screenHeight * 3 / 4 - menuheight - 200);
            }
        });

        // MVE uses the full-height formulas, like SPT.
        layout_mvesr.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollY = layout_mvesr.getScrollY();
                poplayout_mve.setY(scrollY + screenHeight - menubtnheight - 200);
            }
        });

        layout_mvesr.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollY = layout_mvesr.getScrollY();
                mvemenubtn.setX(screenWidth - menuwidth);
                mvemenubtn.setY(scrollY + screenHeight - menuheight - 200);
            }
        });

        layout_vddsr.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollY = layout_vddsr.getScrollY();
                // VDD and VMV use six sevenths and a 300-pixel offset; integer math gives 2400 × 6
                // / 7 = 2057, so the strip sits at 2057 − 830 − 300 = 927.
                poplayout_vdd.setY(scrollY + screenHeight * 6 / 7 - menubtnheight - 300);
            }
        });

        layout_vddsr.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollY = layout_vddsr.getScrollY();
                vddmenubtn.setX(screenWidth - menuwidth);
                // Menu button on the same anchor: 2057 − 1000 − 300 = 757 at scrollY 0.
                vddmenubtn.setY(scrollY + screenHeight * 6 / 7 - menuheight - 300);
            }
        });

        layout_vmvsr.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollY = layout_vmvsr.getScrollY();
                poplayout_vmv.setY(scrollY + screenHeight * 6 / 7 - menubtnheight - 300);
            }
        });

        layout_vmvsr.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollY = layout_vmvsr.getScrollY();
                vmvmenubtn.setX(screenWidth - menuwidth);
                vmvmenubtn.setY(scrollY + screenHeight * 6 / 7 - menuheight - 300);
            }
        });

        // HD uses the full-height formulas, like SPT.
        layout_hdsr.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollY = layout_hdsr.getScrollY();
                poplayout_hd.setY(scrollY + screenHeight - menubtnheight - 200);
            }
        });

        layout_hdsr.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                scrollY = layout_hdsr.getScrollY();
                hdmenubtn.setX(screenWidth - menuwidth);
                hdmenubtn.setY(scrollY + screenHeight - menuheight - 200);
            }
        });

        // Announcement check: today's month and day are compared with the date text at the start
        // of the first playdt entry.
        Date datetime;

        // 取每天日期
        datetime = new Date();
        int day,mon;
        // getDate and getMonth read the device's local calendar; getMonth is zero-based, hence the
        // + 1.
        day = datetime.getDate();
        mon = datetime.getMonth() + 1;

        if (CommonUtilities.playdt.size() > 0) {
            // Month is read from after the first character up to the first "/", and the day from
            // after "/" up to "】"; an entry starting "【3/15】" gives "3" and "15". Matching uses
            // Integer.toString, so a zero-padded "03" never matches month 3, and an entry lacking
            // "/" or "】" makes substring throw.
            String playmon = CommonUtilities.playdt.get(0).toString().substring(1,CommonUtilities.playdt.get(0).toString().indexOf("/"));
            String playday = CommonUtilities.playdt.get(0).toString().substring(CommonUtilities.playdt.get(0).toString().indexOf("/") + 1,CommonUtilities.playdt.get(0).toString().indexOf("】"));
            if ( Integer.toString(day).equals(playday) && Integer.toString(mon).equals(playmon)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setTitle(CommonUtilities.playdt.get(0).toString()+"最夯首選");
                alertDialog.setMessage(CommonUtilities.progname.get(0).toString());
                alertDialog.setCancelable(false); // 禁止返回、禁止點背景關閉對話框
                // The details button is added only when acturl[0] is longer than seven characters;
                // otherwise the dialog offers only the close button. progname and acturl must have
                // an entry 0 whenever playdt does.
                if (CommonUtilities.acturl.get(0).toString().length() > 7) {

                    alertDialog.setPositiveButton("詳細資料", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Links with and without "youtube" both go to the system as
                            // ACTION_VIEW, which picks the app that handles them.
                            if (CommonUtilities.acturl.get(0).toString().indexOf("youtube") > -1) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(CommonUtilities.acturl.get(0).toString())));
                            } else {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(CommonUtilities.acturl.get(0).toString())));
                            }
                        }


                    });
                }
                // The listener itself does nothing; an AlertDialog button closes the dialog when
                // tapped, and since the dialog is not cancelable these buttons are the only way
                // out.
                alertDialog.setNegativeButton("關閉", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                    }
                });
                alertDialog.show();
            }
        }

        // The pager and banner are attached only when online and netsta is set. Otherwise
        // homeLayout keeps just the icon bar and divider, and on a first build icon taps do
        // nothing because viewPager stays null.
        if (isConnected() && CommonUtilities.netsta) {
            viewpager();
            // 顯示廣幕
            if (mbAdView.getParent() != null) {
                homeLayout.removeView(mbAdView);
            }
            homeLayout.addView(mbAdView);
        } else {
            Toast.makeText(getActivity(), "網路連線失敗,資料讀取錯誤", Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Pauses the current banner while the fragment leaves the foreground; the null check covers a
     * pause before onCreateView has run.
     */
    @Override
    public void onPause() {
        if (mbAdView != null) {
            mbAdView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner and logs a SCREEN_VIEW event with this screen's name and class each time
     * the fragment becomes active, so returning from another activity logs again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mbAdView != null) {
            mbAdView.resume();
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "首頁");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "HomeFragment");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Builds the pager under the icon bar and fills it with the eight page ScrollViews. It reads
     * the page fields directly, so it must run after onCreateView has created every page.
     */
    private void viewpager() {
        // Height allowance subtracted below after scaling by density / 160; 186 unless a case
        // below changes it.
        int vph=186;
        viewPager = new ViewPager(getContext());
        LinearLayout.LayoutParams vplayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Height offset depends on the device's screen size and density
        if (screenHeight <= 1280 || screenHeight >= 2000) {
            // Exact display values are checked first, then height bands. Only heights of 2000 or
            // more can change vph, and heights of exactly 2000 or 2390, and screens taller than
            // 2390 at exactly 600 dpi, keep 186.
            if (screenWidth == 1080 && density == 490 && screenHeight == 2057){
                vph =180;
            } else if (screenWidth == 1080 && density == 460 && screenHeight == 2394){
                vph =262;
            } else if (screenHeight > 2000 && screenHeight < 2390 ){
                vph =230;
            } else if (screenHeight > 2390 && density < 600 ){
                vph =220;
            } else if (screenHeight > 2390 && density > 600 ){
                vph =150;
            }
        }

        // Integer division drops the fraction of the scale: 440 dpi gives 440 / 160 = 2, so a
        // 2400-pixel screen with vph 220 gets a 2400 − 440 = 1960-pixel pager, while a screen
        // under 160 dpi subtracts nothing.
        vplayoutParams.height = screenHeight-(density/160)*vph;
        viewPager.setLayoutParams(vplayoutParams);

        // Added after the icon bar and divider, so the pager sits between them and the banner
        // appended later in onCreateView.
        homeLayout.addView(viewPager);

        // Page order must match chnlimg, chnlimg2 and titleArray index for index: HOME, SPT, JPN,
        // MVE, LDN, VDD, VMV, HD. A rebuilt view starts its pages anew.
        arrayView.clear();
        titleArray.clear();
        arrayView.add(layoutsr);
        arrayView.add(layout_sptsr);
        arrayView.add(layout_jpnsr);
        arrayView.add(layout_mvesr);
        arrayView.add(layout_ldnsr);
        arrayView.add(layout_vddsr);
        arrayView.add(layout_vmvsr);
        arrayView.add(layout_hdsr);

        titleArray.add("HOME");
        titleArray.add("SPT");
        titleArray.add("JPN");
        titleArray.add("MVE");
        titleArray.add("LDN");
        titleArray.add("VDD");
        titleArray.add("VMV");
        titleArray.add("HD");

        // The pager's page titles come from titleArray, by the same index as arrayView.
        PagerTitleStrip strip = new PagerTitleStrip(getContext());
        strip.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        strip.setBackgroundColor(0x1569C7FF); // 色碼+透明度
        strip.setTextColor(Color.YELLOW);
        strip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 0);
        strip.setX(0);
        strip.setY(0);

        // Each page object is its own view, so isViewFromObject is an identity check and the same
        // ScrollView instance comes back whenever the pager recreates a page, keeping its scroll
        // offset and content.
        PagerAdapter pagerAdapter  = new PagerAdapter()
        {
            @Override
            public int getCount() {
                return  arrayView.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
            // Reattaches the stored ScrollView and returns it as the page key.
            @Override
            public Object instantiateItem(ViewGroup container,int position) {
                ((ViewPager) container).addView(arrayView.get(position));
                return arrayView.get(position);
            }
            // Detaches the page view without discarding it; arrayView still holds it for the next
            // instantiateItem.
            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                ((ViewPager) container).removeView(arrayView.get(position));
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return titleArray.get(position);
            }

        };
        viewPager.setAdapter(pagerAdapter);
        // setOnPageChangeListener replaces any earlier listener rather than adding one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
                // Called repeatedly during a swipe with position as the left-hand page. Every call
                // resets all icons to chnlimg and then highlights btnact[position] with its
                // chnlimg2 image.
                for (int setbtn = 0; setbtn < btnact.length; setbtn++) {
                    btnact[setbtn].setImageResource(getResources().getIdentifier(chnlimg[setbtn], "drawable", getActivity().getPackageName()));
                }
                btnact[position].setImageResource(getResources().getIdentifier(chnlimg2[position], "drawable", getActivity().getPackageName()));
                // Scrolls the icon bar 80 pixels per page times density / 220: at 440 dpi, page 3
                // gives 3 × 80 × 2 = 480. Below 220 dpi the factor is 0 and the bar stays put.
                bscroll.scrollTo(position*80*(density/220),0);
                // This runs from every scroll callback. An interstitial stored by the load
                // callbacks in onCreateView is shown from here once, and then let go.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(getActivity());
                    mInterstitialAd = null;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so viewpager() can reopen this page if the view is rebuilt.
                selectedChannelIndex = position;
                // Landing on page 1, SPT, shows the second helper popup while Hflag is "0".
                // Nothing in this class changes Hflag, so the popup appears on each such visit.
                if(position ==  1 && CommonUtilities.Hflag == "0") {
                    showPopup(rootView, 1);
                }
            }
        });
        // Restores the saved page, then shows the first helper popup over rootView while Hflag is
        // "0".
        viewPager.setCurrentItem(selectedChannelIndex);
        if (CommonUtilities.Hflag == "0") {
            showPopup(rootView, 0);
        }
    }

    /**
     * True only when an active network exists and reports connected; getActiveNetworkInfo returns
     * null when no network is up, which gives false.
     */
    private boolean isConnected() {
        ConnectivityManager connManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Icon tap: the button id is the page index. The null check covers the offline build where
     * viewpager() never ran, and the highlight is also set here because setCurrentItem on the
     * current page does not scroll.
     */
    private View.OnClickListener actOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(viewPager != null) {
                viewPager.setCurrentItem(v.getId());
                for (int setbtn = 0; setbtn < btnact.length; setbtn++) {
                    btnact[setbtn].setImageResource(getResources().getIdentifier(chnlimg[setbtn], "drawable", getActivity().getPackageName()));
                }
                btnact[v.getId()].setImageResource(getResources().getIdentifier(chnlimg2[v.getId()], "drawable", getActivity().getPackageName()));
            }
        }
    };

    /**
     * Toggles the SPT popup strip; it starts visible, so the first tap hides it and a second
     * brings it back.
     */
    private View.OnClickListener sptmenuOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(poplayout_spt.getVisibility() == View.VISIBLE) {
                poplayout_spt.setVisibility(View.GONE);
            } else {
                poplayout_spt.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Same toggle for the JPN strip; the LDN, MVE, VDD, VMV and HD listeners below each toggle
     * their own strip the same way.
     */
    private View.OnClickListener jpnmenuOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(poplayout_jpn.getVisibility() == View.VISIBLE) {
                poplayout_jpn.setVisibility(View.GONE);
            } else {
                poplayout_jpn.setVisibility(View.VISIBLE);
            }
        }
    };

    private View.OnClickListener ldnmenuOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(poplayout_ldn.getVisibility() == View.VISIBLE) {
                poplayout_ldn.setVisibility(View.GONE);
            } else {
                poplayout_ldn.setVisibility(View.VISIBLE);
            }
        }
    };

    private View.OnClickListener mvemenuOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(poplayout_mve.getVisibility() == View.VISIBLE) {
                poplayout_mve.setVisibility(View.GONE);
            } else {
                poplayout_mve.setVisibility(View.VISIBLE);
            }
        }
    };

    private View.OnClickListener vddmenuOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(poplayout_vdd.getVisibility() == View.VISIBLE) {
                poplayout_vdd.setVisibility(View.GONE);
            } else {
                poplayout_vdd.setVisibility(View.VISIBLE);
            }
        }
    };

    private View.OnClickListener vmvmenuOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(poplayout_vmv.getVisibility() == View.VISIBLE) {
                poplayout_vmv.setVisibility(View.GONE);
            } else {
                poplayout_vmv.setVisibility(View.VISIBLE);
            }
        }
    };

    private View.OnClickListener hdmenuOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(poplayout_hd.getVisibility() == View.VISIBLE) {
                poplayout_hd.setVisibility(View.GONE);
            } else {
                poplayout_hd.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Opens the SPT social page in whichever app handles the address. No handler check is made, so
     * startActivity throws if no app can open it; the other external-link listeners behave the
     * same.
     */
    private View.OnClickListener sptfbOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/sptsnsurl.asp")));
        }
    };

    private View.OnClickListener sptlineOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://a.tvchannel.example/app/sport.asp")));
        }
    };

    /**
     * Starts SptmvActivity with an empty extras Bundle.
     */
    private View.OnClickListener sptmvOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle b = new Bundle();
            Intent intent = new Intent(getActivity(), SptmvActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    /**
     * Opens a server page inside webviewActivity, passing the title under "urltitle" and the
     * address under "weburl"; the other in-app page listeners use the same two keys.
     */
    private View.OnClickListener sptgameOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle b = new Bundle();
            b.putString("urltitle", "賽事比數");
            b.putString("weburl", "https://m.tvchannel.example/ag/sport.asp");
            Intent intent = new Intent(getActivity(), webviewActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    /**
     * The view's tag picks the jpntburl entry: 0 for the first topic picture and its link icons, 1
     * for the second. The tag must be an Integer, since the cast unboxes it.
     */
    private View.OnClickListener jpntbOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int tbpos = (int) view.getTag();

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.jpntburl[tbpos])));

        }
    };

    /**
     * Video buttons open an embed page for the id stored at the tag's index, with rel=0 and
     * showinfo=0 in the query; each channel's listener reads its own id array.
     */
    private View.OnClickListener jpnmvbtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int mvpos = (int) view.getTag();

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/embed/" + CommonUtilities.jpnmvurl[mvpos].toString() + "?rel=0&showinfo=0")));

        }
    };

    private View.OnClickListener sptmvbtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int mvpos = (int) view.getTag();

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/embed/" + CommonUtilities.sptmvurl[mvpos].toString() + "?rel=0&showinfo=0")));

        }
    };

    private View.OnClickListener ldnmvbtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int mvpos = (int) view.getTag();

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/embed/" + CommonUtilities.ldnmvurl[mvpos].toString() + "?rel=0&showinfo=0")));

        }
    };

    /**
     * Second LDN video: tag 0 selects ldnmvurl2[0], the same id whose non-empty check decided
     * whether the button exists.
     */
    private View.OnClickListener ldnmvbtn2OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int mvpos = (int) view.getTag();

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/embed/" + CommonUtilities.ldnmvurl2[mvpos].toString() + "?rel=0&showinfo=0")));

        }
    };

    private View.OnClickListener mvemvbtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int mvpos = (int) view.getTag();

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/embed/" + CommonUtilities.mvemvurl[mvpos].toString() + "?rel=0&showinfo=0")));

        }
    };

    private View.OnClickListener vddmvbtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int mvpos = (int) view.getTag();

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/embed/" + CommonUtilities.vddmvurl[mvpos].toString() + "?rel=0&showinfo=0")));

        }
    };

    private View.OnClickListener vmvmvbtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int mvpos = (int) view.getTag();

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/embed/" + CommonUtilities.vmvmvurl[mvpos].toString() + "?rel=0&showinfo=0")));

        }
    };

    private View.OnClickListener hdmvbtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int mvpos = (int) view.getTag();

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/embed/" + CommonUtilities.hdmvurl[mvpos].toString() + "?rel=0&showinfo=0")));

        }
    };

    /**
     * HOME videos: tags 0 to 2 index mvurl, the same ids used for their thumbnails.
     */
    private View.OnClickListener wwwmvOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int mvpos = (int) view.getTag();

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/embed/" + CommonUtilities.mvurl[mvpos].toString() + "?rel=0&showinfo=0")));

        }
    };

    private View.OnClickListener newsmvOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int mvpos = (int) view.getTag();

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/embed/" + CommonUtilities.newsurl[mvpos].toString() + "?rel=0&showinfo=0")));

        }
    };

    /**
     * Program list for this channel, told apart by the kd query value; the other program-list
     * listeners differ only in that value.
     */
    private View.OnClickListener sptprgOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/ag/program_list_320.asp?kd=spt")));
        }
    };

    private View.OnClickListener jpnfbOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/jpnsnsurl.asp")));
        }
    };

    private View.OnClickListener jpnlineOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/jpnsnsurl.asp?kd=3")));
        }
    };

    private View.OnClickListener jpnprgOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/ag/program_list_320.asp?kd=jpn")));
        }
    };

    /**
     * Starts JpnmvActivity with an empty extras Bundle, like the other per-channel video
     * activities.
     */
    private View.OnClickListener jpnmvOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle b = new Bundle();
            Intent intent = new Intent(getActivity(), JpnmvActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    private View.OnClickListener jpndrOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle b = new Bundle();
            b.putString("urltitle", "正夯日劇");
            b.putString("weburl", "https://m.tvchannel.example/ag/japan.asp");
            Intent intent = new Intent(getActivity(), webviewActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    private View.OnClickListener jpnigOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/jpnsnsurl.asp?kd=2")));
        }
    };

    private View.OnClickListener ldnfbOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/ldnsnsurl.asp")));
        }
    };

    private View.OnClickListener ldnlineOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/ldnsnsurl.asp?kd=3")));
        }
    };

    private View.OnClickListener ldnmvOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle b = new Bundle();
            Intent intent = new Intent(getActivity(), LdnmvActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    private View.OnClickListener ldndrOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle b = new Bundle();
            b.putString("urltitle", "強檔電影");
            b.putString("weburl", "https://m.tvchannel.example/ag/movie.asp");
            Intent intent = new Intent(getActivity(), webviewActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    private View.OnClickListener ldnprgOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/ag/program_list_320.asp?kd=ldn")));
        }
    };

    /**
     * The MVE social button opens an in-app webviewActivity page rather than sending an external
     * intent like the other channels' social buttons.
     */
    private View.OnClickListener mvefbOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle b = new Bundle();
            b.putString("urltitle", "節目FB");
            b.putString("weburl", "https://m.tvchannel.example/ag/ontv.asp");
            Intent intent = new Intent(getActivity(), webviewActivity.class);
            intent.putExtras(b);
            startActivity(intent);

        }
    };

    private View.OnClickListener mvelineOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/mvesnsurl.asp?kd=3")));
        }
    };

    private View.OnClickListener mvemvOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle b = new Bundle();
            Intent intent = new Intent(getActivity(), MvemvActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    private View.OnClickListener mveigOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/mvesnsurl.asp?kd=2")));
        }
    };

    private View.OnClickListener mveprgOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/ag/program_list_320.asp?kd=mve")));
        }
    };

    private View.OnClickListener vddfbOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/vddsnsurl.asp")));
        }
    };

    private View.OnClickListener vddlineOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/vddsnsurl.asp?kd=3")));
        }
    };

    private View.OnClickListener vddmvOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle b = new Bundle();
            Intent intent = new Intent(getActivity(), VddmvActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    private View.OnClickListener vdddrOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle b = new Bundle();
            b.putString("urltitle", "正夯戲劇");
            b.putString("weburl", "https://m.tvchannel.example/ag/drama.asp");
            Intent intent = new Intent(getActivity(), webviewActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    private View.OnClickListener vddprgOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/ag/program_list_320.asp?kd=vdd")));
        }
    };

    private View.OnClickListener vmvfbOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/vmvsnsurl.asp")));
        }
    };


    private View.OnClickListener vmvmvOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle b = new Bundle();
            Intent intent = new Intent(getActivity(), VmvmvActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    private View.OnClickListener vmvdrOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle b = new Bundle();
            b.putString("urltitle", "主打節目");
            b.putString("weburl", "https://m.tvchannel.example/ag/maxtv.asp");
            Intent intent = new Intent(getActivity(), webviewActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    private View.OnClickListener vmvprgOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/ag/program_list_320.asp?kd=vmv")));
        }
    };

    /**
     * HD's fourth popup button opens the HD social page with kd=1.
     */
    private View.OnClickListener hdprg2OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/hdsnsurl.asp?kd=1")));
        }
    };

    private View.OnClickListener hdmvOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle b = new Bundle();
            Intent intent = new Intent(getActivity(), HdmvActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    private View.OnClickListener hddrOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle b = new Bundle();
            b.putString("urltitle", "兒少節目");
            b.putString("weburl", "https://m.tvchannel.example/ag/hdtv.asp");
            Intent intent = new Intent(getActivity(), webviewActivity.class);
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    private View.OnClickListener hdprgOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.tvchannel.example/ag/program_list_320.asp?kd=hd")));
        }
    };

    /**
     * Promo taps use the view id, equal to the index the row loop assigned, to pick the link;
     * wwwimgnp and wwwlinks must have the same length or a tap can run past the list.
     */
    private View.OnClickListener wwwactOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.wwwlinks.get(view.getId()).toString())));

        }
    };

    /**
     * Single promo slots always have id 0, so they open entry 0 of their link list; the same holds
     * for the other single-slot listeners below.
     */
    private View.OnClickListener wwwpOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.wwwalinks.get(view.getId()).toString())));

        }
    };

    private View.OnClickListener wwwaOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.wwwplinks.get(view.getId()).toString())));

        }
    };

    private View.OnClickListener sptaOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.sptalinks.get(view.getId()).toString())));

        }
    };

    private View.OnClickListener jpnaOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.jpnalinks.get(view.getId()).toString())));

        }
    };

    private View.OnClickListener mveaOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.mvealinks.get(view.getId()).toString())));

        }
    };

    private View.OnClickListener ldnaOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.ldnalinks.get(view.getId()).toString())));

        }
    };

    private View.OnClickListener vddaOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.vddalinks.get(view.getId()).toString())));

        }
    };

    private View.OnClickListener vmvaOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.vmvalinks.get(view.getId()).toString())));

        }
    };

    /**
     * Same id-to-link rule for the SPT row and for each channel row that follows.
     */
    private View.OnClickListener sptactOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.sptlinks.get(view.getId()).toString())));

        }
    };

    private View.OnClickListener jpnactOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.jpnlinks.get(view.getId()).toString())));

        }
    };

    private View.OnClickListener ldnactOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.ldnlinks.get(view.getId()).toString())));

        }
    };

    private View.OnClickListener mveactOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.mvelinks.get(view.getId()).toString())));

        }
    };

    private View.OnClickListener vddactOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.vddlinks.get(view.getId()).toString())));

        }
    };

    private View.OnClickListener vmvactOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.vmvlinks.get(view.getId()).toString())));

        }
    };

    private View.OnClickListener hdactOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(CommonUtilities.hdlinks.get(view.getId()).toString())));

        }
    };

    /**
     * 設定控制器顯示的位置之類的定義
     */
    public void showPopup(View view,int hpos) {


        // hpos below 1 picks the helper layout, otherwise helper2. Both layouts must contain an
        // ImageButton with id btn_close, or the lookup returns null and setting its listener
        // throws.
        int[] xy = new int[2];
        View popupView;
        if (hpos < 1) {
            popupView = getActivity().getLayoutInflater().inflate(R.layout.helper, null);
        } else {
            popupView = getActivity().getLayoutInflater().inflate(R.layout.helper2, null);
        }
        // 設置顯示的內容
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageButton closeButton = (ImageButton) popupView.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Focusable plus a background drawable lets the back key and outside touches close the
        // popup, including on older platform versions, besides the close button.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        view.getLocationOnScreen(xy);
        // With Gravity.CENTER the x and y are offsets from the screen center, so the popup is
        // centered and then shifted by the anchor's screen position; an anchor at (0, 200) moves
        // it 200 pixels down.
        popupWindow.showAtLocation(view, Gravity.CENTER, xy[0], xy[1]);


    }


    /**
     * Fetches one image per task and hands the bitmap to the button named by its label. execute()
     * runs tasks one after another on the shared serial executor, so the thumbnails load in the
     * order they were started.
     */
    private class DownloadImage extends AsyncTask <String,Void, Bitmap> {

        /**
         * Target label and index string, written in doInBackground and read in onPostExecute;
         * AsyncTask makes the background writes visible on the main thread, and each instance runs
         * only once.
         */
        String imgbtnno,ints;


        @Override
        protected void onPreExecute(){
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params){
            // Parameters are the image address, the target label and the index as a decimal
            // string.
            String url = params[0];
            Bitmap bmp = null;
            imgbtnno = params[1];
            ints = params[2];
            // Any failure, from a bad address to a network error or data that cannot be decoded,
            // is caught and leaves bmp null; the stream is closed only when decoding returns.
            try{
                InputStream ist = new URL(url).openStream();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inPurgeable and inInputShareable are ignored on newer platform versions;
                // inSampleSize 1 decodes at full size.
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inSampleSize = 1;
                bmp = BitmapFactory.decodeStream(ist, null, options);
                ist.close();
            }
            catch(Exception e){
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap result){
            // Runs on the main thread. The label chooses the target array, and the index must lie
            // inside it; a null bitmap from a failed fetch is passed on too. Any label not listed,
            // which in this class is only "mvelinebtnact", falls to the last branch.
            if(imgbtnno == "jpntbbtn") {
                jpntbbtn.setImageBitmap(result);
            } else if (imgbtnno == "jpntbbtn2"){
                jpntbbtn2.setImageBitmap(result);
            } else if (imgbtnno == "wwwtbbtn"){
                wwwtbbtn.setImageBitmap(result);
            }else if(imgbtnno == "wwwbtnact") {
                // The index comes back from its string form, so "2" targets slot 2.
                wwwbtnact[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "sptbtnact") {
                sptbtnact[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "wwwabtn") {
                wwwabtn[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "wwwpbtn") {
                wwwpbtn[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "sptabtn") {
                sptabtn[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "jpnabtn") {
                jpnabtn[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "vddabtn") {
                vddabtn[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "ldnabtn") {
                ldnabtn[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "vmvabtn") {
                vmvabtn[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "jpnbtnact") {
                jpnbtnact[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "mvebtnact") {
                mvebtnact[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "ldnbtnact") {
                ldnbtnact[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "vddbtnact") {
                vddbtnact[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "vmvbtnact") {
                vmvbtnact[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "hdbtnact") {
                hdbtnact[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "wwwmvbtn") {
                wwwmvbtn[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "sptmvbtn") {
                sptmvbtn[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "jpnmvbtn") {
                jpnmvbtn[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "ldnmvbtn") {
                ldnmvbtn[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "ldnmvbtn2") {
                ldnmvbtn2[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "mvemvbtn") {
                mvemvbtn[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "vddmvbtn") {
                vddmvbtn[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "vmvmvbtn") {
                vmvmvbtn[Integer.parseInt(ints)].setImageBitmap(result);
            }else if(imgbtnno == "hdmvbtn") {
                hdmvbtn[Integer.parseInt(ints)].setImageBitmap(result);
            }else{
                // Only the MVE large promo reaches this branch, and that button exists only when
                // mveaimgnp had an entry at the time its task was started.
                mvelinebtnact.setImageBitmap(result);
            }
        }
    }

}
