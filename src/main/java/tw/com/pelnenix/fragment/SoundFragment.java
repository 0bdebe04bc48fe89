/*
 * Builds a sound-board screen entirely in code: a row of tab buttons, a play/pause/stop bar, a
 * ViewPager holding two scrollable grids of image buttons, and an ad banner at the bottom.
 * Pressing a grid button uses the button's id as an index into parallel name arrays, resolves a
 * raw audio resource by name, and starts it in the single shared mp3player, first releasing any
 * clip already loaded. The transport bar and the lifecycle callbacks act on that same mp3player
 * field. onCreateView must build both grid scroll views before calling veiwpaper(), which adds
 * them as pager pages.
 */
package tw.com.pelnenix.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import tw.com.pelnenix.R;

public class SoundFragment extends Fragment {
    private AdManagerAdView mAdView;
    private FirebaseAnalytics mFirebaseAnalytics;
	int screenWidth,screenHeight;
	/**
	 * menuheight is the pixel height of the tab buttons: 100 by default, raised to 160 in
	 * onCreateView when densityDpi is above 320.
	 */
	int density,menuheight=100;
    private View rootView;
    LinearLayout sptLayout;
    ScrollView sptScrollView;
    LinearLayout layout_mve;
	ScrollView layout_mvesr;
	/**
	 * Each button array is indexed by the button's own id, which the click listeners use to pick
	 * the clip.
	 */
	ImageButton[] shopbtn,sptbtn;
	ImageButton[] mvebtn;
	private MediaPlayer mp3player;
	/**
	 * The length of shopname sets how many tab buttons are made and their width, screenWidth /
	 * length, so at 1080 px wide each of the two tabs is 540 px.
	 */
	private String[] shopname = { "綜藝", "運動" };
	/**
	 * Parallel to shopname: soundimg[i] is the drawable name shown on tab i.
	 */
	private String[] soundimg = { "music_01", "music_02" };
	/**
	 * mveimg and mvemp3 are parallel, 32 entries each: the MVE button with id i shows mveimg[i]
	 * and plays the raw resource mvemp3[i].
	 */
	private String[] mveimg ={ "music_a01", "music_a02", "music_a03", "music_a04", "music_a05", "music_a06","music_a07",
		"music_a08", "music_a09", "music_a10", "music_a11", "music_a12", "music_a13", "music_a14","music_a15",
		"music_a16", "music_a17", "music_a18", "music_a19", "music_a20", "music_a21", "music_a22","music_a23",
		"music_a24", "music_a25", "music_a26", "music_a27", "music_a28", "music_a29", "music_a30","music_a31",
		"music_a32"};
	private String[] mvemp3={"mve01","mve02","mve03","mve04","mve05","mve06","mve07","mve08","mve09","mve10","mve11","mve12",
		"mve13","mve14","mve15","mve16","mve17","mve18","mve19","mve20","mve21","mve22","mve23","mve24","mve25","mve26","mve27",
		"mve28","mve29","mve30","mve31","mve32"};
	/**
	 * sptmp3 and sptimg are parallel, 9 entries each, for the sports grid.
	 */
	private String []sptmp3={"sport01","sport02","sport03","sport04","sport05","sport06","sport07","sport08","sport09"
	};
	private String[] sptimg={ "music_b01", "music_b02", "music_b03", "music_b04",
		"music_b05", "music_b06", "music_b07", "music_b08","music_b09"
		};
	/**
	 * Indexed by the clicked view's id in activeOnClickListener; it holds one entry, so only id 0
	 * resolves.
	 */
	private String [] actmp3={"mve32"
	};

	private ProgressDialog progressDialog;
	// 設定要讓哪個View 顯示
	private ViewPager viewPager;
	// viewPager的切頁中，每一頁包含的物件集合
	private ArrayList<View> arrayView = new ArrayList<View>();
	// 設定每個tab的標題
	private ArrayList<String> titleArray = new ArrayList<String>();
	/*聲明 一個變量 記錄當前頁面*/
	private int currentPage=0;
    private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	// Keeps the hosting activity as this fragment's context.
	context=getActivity();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Metrics are in raw pixels plus densityDpi; every size and layout choice below is derived
		// from these three values.
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight=metrics.heightPixels;
		density=metrics.densityDpi;
		// For example a 440 dpi screen gets 160 px tabs, a 320 dpi screen keeps 100.
		if(density>320)
		{
			menuheight=160;
		}
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		// homeLayout stacks its children in the order added: the tab scroller, the control bar,
		// the pager (added in veiwpaper), then the ad banner last.
		rootView = inflater.inflate(R.layout.sound, container, false);
		homeLayout =  (LinearLayout) rootView.findViewById(R.id.homerel);
		homeLayout.setOrientation(LinearLayout.VERTICAL);

        // The banner is only configured here; it is loaded and appended after the pager so it sits
        // at the very bottom.
        mAdView = new AdManagerAdView(this.getContext());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		HorizontalScrollView scrollview=new HorizontalScrollView(getContext());
		scrollview.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LayoutParams.WRAP_CONTENT));
		final LinearLayout layout = new LinearLayout(getContext());
		final LinearLayout rbar = new LinearLayout(getContext());
		rbar.setOrientation(LinearLayout.HORIZONTAL);
		rbar.setBackgroundColor(Color.rgb(000,000,000));
		// The play, pause and stop listeners act on the shared mp3player and do not read the id or
		// tag set on these buttons.
		ImageButton play = new ImageButton(getContext());
		play.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		play.setBackgroundResource(R.drawable.channel13);
		play.setOnClickListener(playClickListener);
		play.setTag(0);
		play.setId(0);
		ImageButton stop = new ImageButton(getContext());
		stop.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		stop.setBackgroundResource(R.drawable.channel15);
		stop.setOnClickListener(stopOnClickListener);
		stop.setTag(0);
		stop.setId(0);
		ImageButton pase = new ImageButton(getContext());
		pase.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		pase.setBackgroundResource(R.drawable.channel14);
		pase.setOnClickListener(pauseOnClickListener);
		pase.setTag(0);
		pase.setId(0);
		rbar.addView(play);
		rbar.addView(pase);
		rbar.addView(stop);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				LayoutParams.WRAP_CONTENT));
		// Each tab's id equals its index, which actOnClickListener passes to setCurrentItem, so
		// tab i opens pager page i.
		shopbtn = new ImageButton[shopname.length];
		for (int i = 0; i < shopname.length; i++) {
			shopbtn[i] = new ImageButton(getContext());
			shopbtn[i].setLayoutParams(new LinearLayout.LayoutParams(
					screenWidth / shopname.length,menuheight));
			shopbtn[i].setOnClickListener(actOnClickListener);
			shopbtn[i].setImageResource(getResources().getIdentifier(
					soundimg[i], "drawable", getActivity().getPackageName()));
			shopbtn[i].setTag(i);
			shopbtn[i].setId(i);
			layout.addView(shopbtn[i]);
		}
		// Indexes 0 and 1 are coloured directly, so shopname needs at least two entries or this
		// throws ArrayIndexOutOfBoundsException.
		shopbtn[0].setBackgroundColor(Color.rgb(250, 185,00));
        shopbtn[1].setBackgroundColor(Color.rgb(80,195,250));
		layout.setBackgroundColor(Color.rgb(80,195,250));
		scrollview.addView(layout);
		homeLayout.addView(scrollview);
		homeLayout.addView(rbar);

		// MVE

		layout_mve=new LinearLayout(getContext());
		layout_mve.setOrientation(LinearLayout.VERTICAL);
        layout_mve.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth,screenHeight));
        layout_mve.setBackgroundColor(Color.rgb(245, 245, 245));
        
		layout_mvesr=new ScrollView(getContext());
		layout_mvesr.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth,LayoutParams.WRAP_CONTENT));
		layout_mvesr.setVerticalScrollBarEnabled(false);
		layout_mvesr.setBackgroundColor(Color.rgb(245, 245, 245)); 
		
	        TableLayout tablelayout = new TableLayout(getActivity());
	        tablelayout.setLayoutParams(new TableLayout.LayoutParams(
	                new LinearLayout.LayoutParams(screenWidth,
	                        LayoutParams.WRAP_CONTENT)));
	        layout_mve.addView(tablelayout);
	        layout_mvesr.addView(layout_mve);
	        tablelayout.setPadding(0, 10, 0, 10);
	        ImageButton bmb = new ImageButton(getContext());
	        bmb.setTag(0);
	        bmb.setId(0);
	        mvebtn=new ImageButton[mveimg.length];
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	        // number of buttons per table row, chosen by screen size and density
	        int t = 5;
	        // The first matching branch wins. Example: 1080x2400 at 420 dpi matches the first
	        // branch, t=5; 1440x2560 at 640 dpi fails the second (height not below 2390) and
	        // matches the third, t=4; a screen matching nothing keeps the default 5.
	        if (screenWidth > 1079 && screenWidth < 1200&&density<430)
	            t = 5;
	        else if (screenWidth > 1199&&screenHeight<2390) {
	            t = 7;
	        }
	        else if (screenHeight > 2390&&density>569)
	            t = 4;
     		else if (screenHeight==2394&&density==460&&screenWidth==1080)
     		    t=4;
			else if (screenHeight <= 2390||density>=570)
             t = 4;
			// Eight rows of t slots are laid out and count advances on every slot, so slots past
			// the last image stay empty: with t=4 the 32 buttons fill all 8 rows exactly; with t=5
			// rows 1 to 6 hold 30, row 7 holds 2 and row 8 is added empty.
			int count = 0;
	        for (int y =0; y < 8 ; y++) {
	            TableRow tablerow = new TableRow(getActivity());
	            for (int x = 0; x < t; x++) {
	                if (count < mveimg.length) {
	                    // The id set below is the index playOnClickListener uses into mvemp3.
	                    mvebtn[count] = new ImageButton(getActivity());
	                    mvebtn[count].setLayoutParams(params);
	                    mvebtn[count].setPadding(15, 15, 15, 15);
	                    mvebtn[count].setOnClickListener(playOnClickListener);
	                    mvebtn[count].setImageResource(getResources()
	                            .getIdentifier(mveimg[count], "drawable",
	                            		getActivity().getPackageName()));
	                    mvebtn[count].setBackgroundColor(Color.rgb(245, 245, 245));
	                    mvebtn[count].setTag(count);
	                    mvebtn[count].setId(count);
	                    tablerow.addView(mvebtn[count], LayoutParams.WRAP_CONTENT,
	                            LayoutParams.WRAP_CONTENT);
	                }
	                count++;
	            }
	            tablelayout.addView(tablerow);
	     }
	        
		//SPT
	        
	        
	    	sptLayout=new LinearLayout(getContext());
	    	sptLayout.setOrientation(LinearLayout.VERTICAL);
	    	sptLayout.setLayoutParams(new LinearLayout.LayoutParams(
					screenWidth,screenHeight));
	    	sptLayout.setBackgroundColor(Color.rgb(245, 245, 245));
		        
		    sptScrollView=new ScrollView(getContext());
		    sptScrollView.setLayoutParams(new LinearLayout.LayoutParams(
					screenWidth,LayoutParams.WRAP_CONTENT));
		    sptScrollView.setVerticalScrollBarEnabled(false);
		    sptScrollView.setBackgroundColor(Color.rgb(245, 245, 245)); 
			
		        TableLayout tablespt = new TableLayout(getActivity());
		        tablespt.setLayoutParams(new TableLayout.LayoutParams(
		                new LinearLayout.LayoutParams(screenWidth,
		                        LayoutParams.WRAP_CONTENT)));
		        sptLayout.addView(tablespt);
		        sptScrollView.addView(sptLayout);
		        tablespt.setPadding(0, 10, 0, 10);
		        // Button ids 0 to 8 index sptmp3 in playsptClickListener.
		        sptbtn=new ImageButton[sptimg.length];
		        int count_spt = 0;
		        for (int y = 0; y < 4; y++) {
		            TableRow tablerow = new TableRow(getActivity());
		            for (int x = 0; x < t; x++) {
		                if (count_spt < sptimg.length) {
		                    sptbtn[count_spt] = new ImageButton(getActivity());
		                    sptbtn[count_spt].setLayoutParams(params);
		                    sptbtn[count_spt].setPadding(15, 15, 15, 15);
		                    sptbtn[count_spt].setOnClickListener(playsptClickListener);
		                    sptbtn[count_spt].setImageResource(getResources()
		                            .getIdentifier(sptimg[count_spt], "drawable",
		                            		getActivity().getPackageName()));
		                    sptbtn[count_spt].setBackgroundColor(Color.rgb(245, 245, 245));
		                    sptbtn[count_spt].setTag(count_spt);
		                    sptbtn[count_spt].setId(count_spt);
		                    tablerow.addView(sptbtn[count_spt], LayoutParams.WRAP_CONTENT,
		                            LayoutParams.WRAP_CONTENT);
		                }
		                count_spt++;
		            }
		            tablespt.addView(tablerow);
		     }
		        // Runs only after both scroll views exist because it adds them as pages, and
		        // before the banner is appended so the pager stays above it.
		        veiwpaper();
				AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
             mAdView.loadAd(adRequest);
			homeLayout.addView(mAdView);
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
	/**
	 * Switches the pager to the page whose index equals the tab button's id.
	 */
	private OnClickListener actOnClickListener = new OnClickListener() {
		public void onClick(View v) {
			viewPager.setCurrentItem(v.getId());
			for (int i = 0; i < shopname.length; i++) {
			}
		}
	};
	/**
	 * Releasing here stops any sound when the fragment leaves the foreground; afterwards the
	 * transport buttons do nothing until a grid button loads a new clip.
	 */
	@Override
	public void onPause() {
		if(mAdView!=null){
			mAdView.pause();
		}
		if (mp3player != null) {
			mp3player.release();
			mp3player = null;
		}
		super.onPause();
	}
	/**
	 * After onPause has run the player is already null, so this release only matters if a player
	 * was created between those calls.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(mAdView!=null){
			mAdView.resume();
		}
		if (mp3player != null) {
			mp3player.release();
			mp3player = null;
		}
	}
	@Override
	public void onDestroy() {
		if(mAdView!=null){
			mAdView.destroy();
		}
		if (mp3player != null) {
			mp3player.release();
			mp3player = null;
		}
	
		super.onDestroy();
	}
	/**
	 * Stops and releases the previous player first so only one clip ever plays; getIdentifier
	 * returns 0 when no raw resource has that name, so an id below 1 shows a "sound file does not
	 * exist" toast and leaves mp3player null.
	 */
	private OnClickListener playsptClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mp3player != null) {
				mp3player.stop();
				mp3player.release();
				mp3player = null;
			}
			int audio_id = getResources().getIdentifier(sptmp3[v.getId()], "raw", getActivity().getPackageName());
			if (audio_id < 1){
				Toast.makeText(getActivity(), "音效檔不存在", 
						Toast.LENGTH_SHORT).show();
				return;
			}
				// MediaPlayer.create prepares the player synchronously, which is why start can
				// follow at once.
				mp3player = MediaPlayer.create(getActivity(), audio_id);
				mp3player.start();
		}
	};
	/*播放MVE形象音效*/
	private OnClickListener playOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mp3player != null) {
				mp3player.stop();
				mp3player.release();
				mp3player = null;
			}
			int audio_id = getResources().getIdentifier(mvemp3[v.getId()], "raw", getActivity().getPackageName());
			if (audio_id < 1){
				Toast.makeText(getActivity(), "音效檔不存在", 
						Toast.LENGTH_SHORT).show();
				return;
			}
			mp3player = MediaPlayer.create(getActivity(), audio_id);
				mp3player.start();
				}
			};
	
	/**
	 * Starts the loaded clip, resuming from the paused position after a pause.
	 */
	private OnClickListener playClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// nothing to act on before a clip is chosen, or after the page released it
			if (mp3player != null) mp3player.start();
		}
	};
	/**
	 * Same flow as the other grid listeners, resolving names from actmp3 by the view's id.
	 */
	private OnClickListener activeOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mp3player != null) {
				mp3player.stop();
				mp3player.release();
				mp3player = null;
			}
			int audio_id = getResources().getIdentifier(actmp3[v.getId()], "raw", getActivity().getPackageName());
			if (audio_id < 1){
				Toast.makeText(getActivity(), "音效檔不存在", 
						Toast.LENGTH_SHORT).show();
				return;
			}
			mp3player = MediaPlayer.create(getActivity(), audio_id);
				mp3player.start();
			}
			};
	
	/**
	 * Stops playback but keeps the player object, so mp3player stays non-null until a new clip or
	 * a lifecycle callback releases it.
	 */
	private OnClickListener stopOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mp3player != null) mp3player.stop();
		}
	};
	/**
	 * Pausing keeps the playback position for the play button to resume from.
	 */
	private OnClickListener pauseOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mp3player != null) mp3player.pause();
		}
	};
	/**
	 * Assigned in onCreateView before veiwpaper runs, since veiwpaper adds the pager to it.
	 */
	private LinearLayout homeLayout;
	/**
	 * The pager height is the screen height minus a density-scaled allowance s for the bars and
	 * banner; density/160 is integer division, so 420 dpi scales by 2, not 2.625. Example:
	 * 1080x2400 at 420 dpi falls to s=240, giving 2400 - 2*240 = 1920 px. Branches are tried in
	 * order, so the exact-device cases win over the general ranges, and a height of exactly 2390,
	 * or a density of exactly 600 above that height, keeps s=187.
	 */
	private void veiwpaper()
	{
		viewPager =new ViewPager(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int s=187;
		if(screenHeight>1280&&screenHeight<2000)
			s=190;
		else if(screenWidth == 1080 && density == 460 && screenHeight == 2394)
			s=272;
		else if(screenWidth == 1080 && density == 490 && screenHeight == 2057)
			s=170;
		else if(screenHeight>2000&&screenHeight<2390)
			s=250;
		else if(screenHeight>2390&&density<600)
			s=240;
		else if(screenHeight>2390&&density>600)
			s=150;
		params.height=screenHeight-(density/160)*s;
		viewPager.setLayoutParams(params);
		homeLayout.addView(viewPager);
		// Page order here decides which tab button opens which page: index 0 is the MVE grid and
		// index 1 the sports grid. A rebuilt view starts its pages anew.
		arrayView.clear();
		titleArray.clear();
		arrayView.add(layout_mvesr);
		arrayView.add(sptScrollView);

		titleArray.add("MVE");
		titleArray.add("SPT");
		ViewPager.LayoutParams pageParam = new ViewPager.LayoutParams();
		pageParam.height=LayoutParams.WRAP_CONTENT;
		pageParam.width=LayoutParams.MATCH_PARENT;
		//自訂抬頭，每個標題獨立一個 textView 
		PagerTitleStrip pagetitlestrip =new PagerTitleStrip(getContext());
		pagetitlestrip.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LayoutParams.WRAP_CONTENT));
		pagetitlestrip.setBackgroundColor(Color.argb(21, 105, 199, 255));// 改變抬頭列背景顏色
		pagetitlestrip.setTextColor(Color.YELLOW);// 改變抬頭列文字顏色
		pagetitlestrip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 0);// 改變抬頭列文字大小
		pagetitlestrip.setX(00);
		pagetitlestrip.setY(00);	
		// Pages are the prebuilt views in arrayView: instantiateItem adds the view and returns it
		// as its own key, isViewFromObject compares by identity, and destroyItem removes it, so a
		// page shown again reuses the same view and its buttons.
		PagerAdapter pageradapter = new PagerAdapter() {	
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return (arg0 == arg1);
			}	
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
				return (arrayView.get(position));
			}	
		};
		viewPager.setAdapter(pageradapter);
		// onPageSelected stores the page index in currentPage.
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			
				for (int i = 0; i < shopname.length; i++) {
				}
			}
			@Override
			public void onPageSelected(int arg0) {
				// 目前的頁面
				currentPage = arg0;
			
			}
		});
		// currentPage outlives the view, so when onCreateView runs again on the same fragment
		// instance the pager reopens the last page shown.
		viewPager.setCurrentItem(currentPage);
	}
	/**
	 * True only when an active network exists and reports connected; getActiveNetworkInfo returns
	 * null when there is no active network, which yields false.
	 */
	private boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		if (ni != null && ni.isConnected()) {
			return true;
		} else {
			return false;
		}
	}
}
