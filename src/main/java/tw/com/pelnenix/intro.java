/*
 * Shows a three-page swipeable intro of drawable images, with a row of image buttons that mark the
 * current page, then opens MainActivity once the third page is reached. onCreate measures the
 * screen, picks pixel sizes, builds the vertical root layout and the button row, and then calls
 * veiwpaper, which adds a ViewPager below the row. The pager's adapter pages the three prebuilt
 * ImageViews held in arrayView, with titles from titleArray. Its scroll listener and the buttons'
 * click listener share shopbtn and viewPager, so the buttons must exist before veiwpaper installs
 * the listener.
 */
package tw.com.pelnenix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class intro extends Activity {
    LinearLayout layout; //宣告 LinearLayout 物件
    ImageView firstImage, secondImage, thirdImage;
    ScrollView mvscroll;//宣告 scrollview
    LinearLayout mvview;//宣告 linearlayout

    /**
     * The length of this array sets how many page buttons are built, and the listener loops use it
     * as well; it must match the three pages.
     */
    private String[] shopname = {"intro1", "intro2","intro3"};
    /**
     * These are the drawable names for an unselected button, indexed by page; chnlimg2 below holds
     * the names for the highlighted button.
     */
    private String[] chnlimg = {"p0", "p0","p0"};
    private String[] chnlimg2 = {"p1", "p1","p1"};
    private String[] weburl = {
            "https://m.tvchannel.example/ag/vddmvurl.asp?kd=0",
            "https://www.youtube.com/watch?v=VIDEO_ID&list=PLAYLIST_ID",
            "https://www.youtube.com/user/SampleChannel"
    };
    ImageButton shopbtn[];
    /**
     * density holds densityDpi, for example 480, and not a scale factor.
     */
    int screenWidth, screenHeight, density;
    private ViewPager viewPager;//分頁頁面
    private ArrayList<String> titleArray = new ArrayList<String>();//tab title

    private ArrayList<View> arrayView = new ArrayList<View>();//分頁的 view

    private ArrayList<String> mvurl = new ArrayList<>();            //宣告動態陣列
    private ArrayList<String> mvtitle = new ArrayList<>();            //宣告動態陣列

    /**
     * These are default pixel sizes; onCreate raises them on screens above 320 dpi.
     */
    int menuheight = 120, labelheight = 40, webHeight = 400;//menu height




    private int currentChannel = 0;
    private static LinearLayout videoRoot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 取得螢幕尺寸資訊
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;//螢幕寬
        screenHeight = dm.heightPixels;//螢幕長
        density = dm.densityDpi;
        // For example, a 480 dpi screen takes the larger sizes, and a 320 dpi screen keeps the
        // defaults.
        if (density > 320) { //高密度螢幕
            menuheight = 180;
            labelheight = 60;
            webHeight = 620;
        }

        layout = new LinearLayout(this); //建立框架物件
        layout.setBackgroundColor(Color.WHITE);
        layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        firstImage = new ImageView(this);
        firstImage.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        firstImage.setAdjustViewBounds(true);
        firstImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        secondImage = new ImageView(this);
        secondImage.setAdjustViewBounds(true);
        thirdImage = new ImageView(this);
        thirdImage.setAdjustViewBounds(true);

        firstImage.setImageResource(R.drawable.open1);
        secondImage.setImageResource(R.drawable.open2);
        thirdImage.setImageResource(R.drawable.open3);



        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout mainmenuview = new LinearLayout(this);
        mainmenuview.setOrientation(LinearLayout.HORIZONTAL);
        mainmenuview.setBackgroundColor(Color.WHITE);
        mainmenuview.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams mm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mm.gravity = Gravity.CENTER;
        // This second setLayoutParams replaces the one from a few lines above, so the row wraps
        // its buttons and is centred.
        mainmenuview.setLayoutParams(mm);

        shopbtn = new ImageButton[this.shopname.length];
        for (int i = 0; i < shopbtn.length; i++) {
            shopbtn[i] = new ImageButton(this);
            shopbtn[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // getIdentifier resolves the drawable by its name at runtime, so the names in chnlimg
            // must match drawable resources.
            shopbtn[i].setImageResource(getResources().getIdentifier(chnlimg[i], "drawable", getPackageName()));
            shopbtn[i].setBackgroundColor(Color.WHITE);
            shopbtn[i].setOnClickListener(actOnClickListener);
            // The id is the button's index, which actOnClickListener uses as the page number.
            shopbtn[i].setId(i);
            mainmenuview.addView(shopbtn[i]);
        }
        // The offset is a fixed 180 px at any density; on a 1920 px tall screen the row is drawn
        // at y = 1740.
        mainmenuview.setY((screenHeight - 180));
        layout.addView(mainmenuview);   //add menu to layout

        // The menu is added before veiwpaper runs, so it comes before the pager in the vertical
        // layout; setY draws it near the bottom.
        setContentView(layout); //建立 linearlayout 框架
        // This call needs layout, the three ImageViews and shopbtn to be built already: it adds
        // the pager to layout, pages those views and its listener indexes shopbtn.
        veiwpaper();


    }

    private void veiwpaper() {

        viewPager = new ViewPager(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int diff;
        // Heights above 2390 px take 200; any other height, including exactly 2390, takes 186.
        if (screenHeight > 1280 && screenHeight < 1920+470)
            diff = 186;
        else if (screenHeight > 1920+470) {
            diff = 200;
        } else diff=186;

        // density / 160 is integer division, so 480 dpi gives 3; at 2400 px the pager is 2400 - 3
        // * 200 = 1800 px tall.
        layoutParams.height = screenHeight - density / 160 * diff;//pager高度

        viewPager.setLayoutParams(layoutParams);
        layout.addView(viewPager);

        arrayView.add(firstImage);
        arrayView.add(secondImage);
        arrayView.add(thirdImage);

        titleArray.add("intro1");
        titleArray.add("intro2");
        titleArray.add("intro3");



        ViewPager.LayoutParams layoutParams2 = new ViewPager.LayoutParams();
        layoutParams2.height = ViewPager.LayoutParams.WRAP_CONTENT;
        layoutParams2.width = ViewPager.LayoutParams.FILL_PARENT;
        PagerTitleStrip pagerTitleStrip = new PagerTitleStrip(this);//頁面title
        pagerTitleStrip.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        pagerTitleStrip.setBackgroundColor(0x1569C7FF);
        pagerTitleStrip.setTextColor(Color.YELLOW);
        pagerTitleStrip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 0);
        pagerTitleStrip.setX(0);
        pagerTitleStrip.setY(0);


        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {

                // The check is by identity because instantiateItem returns the page's view itself
                // as its key.
                return arg0 == arg1;
            }

            @Override
            public int getCount() {

                return arrayView.size();
            }

            // The same ImageView objects are reused across swipes, so each must be removed here
            // before instantiateItem can add it to the pager again.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((ViewPager) container).removeView(arrayView.get(position));
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titleArray.get(position);
            }

            // The prebuilt view for this position is added to the pager and also returned as its
            // key.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ((ViewPager) container).addView(arrayView.get(position));
                return arrayView.get(position);
            }

        };


        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            // On every scroll callback, all buttons are reset to their chnlimg image, and then the
            // button at position gets its chnlimg2 image; position ranges from 0 to 2, one per
            // button.
            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
                //img button的畫面取代
                for (int i = 0; i < shopname.length; i++) {
                    shopbtn[i].setImageResource(getResources().getIdentifier(chnlimg[i], "drawable", getPackageName()));
                }
                shopbtn[position].setImageResource(getResources().getIdentifier(chnlimg2[position], "drawable", getPackageName()));

                // Index 2 is the third and last page. onPageScrolled runs on every scroll
                // callback, so the intro ends with the first call that reaches it and starts
                // MainActivity once.
                if (position > 1 && !isFinishing()) {
                    Intent intent = new Intent(intro.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onPageSelected(int arg0) {
                // This only records the selected page.
                currentChannel = arg0;



            }

        });

        // This starts on page currentChannel, which is still 0 here because no page has been
        // selected yet.
        viewPager.setCurrentItem(currentChannel);

    }

    /**
     * This returns true only when an active network exists and reports itself connected.
     */
    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * This listener finishes the activity when its view is clicked.
     */
    private View.OnClickListener closeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    /**
     * Tapping button i shows page i; tapping the third button scrolls to index 2, which makes
     * onPageScrolled open MainActivity.
     */
    private View.OnClickListener actOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(v.getId()); //依照 view id 切換頁面
        }
    };

    /**
     * These lifecycle overrides only pass the call on to Activity.
     */
    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
