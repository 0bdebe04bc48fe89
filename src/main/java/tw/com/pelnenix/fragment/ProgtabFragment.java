/*
 * Builds a schedule screen for seven channels from the local SQLite table progtab, with one
 * swipeable page per channel. onCreateView shows a progress dialog, stacks the header views (a
 * horizontal strip of channel image buttons, a thin line, and a bar holding one button), then
 * posts a runnable. That runnable first moves each channel's on-air mark with upnowdb, then reads
 * each channel's rows from three hours ago onwards into its own ListView. Next it calls viewpaper
 * to wrap the seven scroll views in a ViewPager and dismiss the dialog, and finally loads the ad.
 * A single index ties together a channel button, a page, a title and a web link code, and the
 * click and page listeners keep the button images in step with the visible page.
 */
package tw.com.pelnenix.fragment;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import tw.com.pelnenix.R;
import tw.com.pelnenix.db.DBHelper;

public class ProgtabFragment extends Fragment {
	private View rootView;
	
	/**
	 * Drawable names for each button's normal image. The entry at index i belongs to page i, so
	 * the order must match chnlimg2, weburl, arrayView and titleArray.
	 */
	private String[] chnlimg = { "channel01", "channel02", "channel04", "channel03", "channel05", "channel06", "channel07" };
	/**
	 * Highlighted variant of each button image, at the same index as its chnlimg entry; it is
	 * swapped in for the button of the page being shown.
	 */
	private String[] chnlimg2 = { "channel01a","channel02a","channel04a","channel03a","channel05a","channel06a", "channel07a"  };
	
	/**
	 * Value sent as the kd parameter of the external listing link for the page at the same index.
	 */
	private String[] weburl = { "spt","jpn","mve","ldn","vdd","vmv","hd" };
	
	/**
	 * Page titles and page views. Both are filled in viewpaper in the same order, and the
	 * PagerAdapter reads both by position.
	 */
	private ArrayList<String> titleArray = new ArrayList<String>();
	private ArrayList<View> arrayView = new ArrayList<View>();
	
	
	/**
	 * Scroll container for the channel button strip; onPageScrolled scrolls it so the active
	 * button stays near view.
	 */
	HorizontalScrollView bscroll;

    private ViewPager viewPager;
    
    /**
     * Reassigned on every open in upnowdb and in the runnable; each database use opens its own
     * handle rather than keeping one open.
     */
    private SQLiteDatabase db = null;
	private DBHelper dbHelper = null;
	
	int menubtnwidth = 380;
	/**
	 * Replaced by the screen width in pixels in onCreateView on every path, so the 482 default is
	 * never used for row widths.
	 */
	int datawidth = 482;
	/**
	 * Row text size. setTextSize(float) reads it as sp. It is raised to 21 on screens above 320
	 * dpi.
	 */
	int dtfontSize = 19;
	
	Button prgbtn;
	
	int scrollY = 0;
	
	/**
	 * density holds densityDpi, not a scale factor. The sizing code divides it by 160 (or by 220)
	 * with integer division, so 440 dpi gives a factor of 2, 480 gives 3, and 120 gives 0.
	 */
	int screenWidth,screenHeight,density;
	/**
	 * One button per channel. Each button's array index, tag and view id are all the page index.
	 */
	ImageButton[] btnact;
	
	/**
	 * Page last reported by onPageSelected. viewpaper opens the pager on this page, and it starts
	 * at 0.
	 */
	private int iChnl_D = 0;
	
	private int pageIndex = 0;
	
	private ProgressDialog progressDialog;
	
	Handler mHandler;
	
	private FirebaseAnalytics mFirebaseAnalytics;
	ScrollView layoutsr;

	LinearLayout menu;
    
    private AdManagerAdView mAdView;
	
	private AdRequest adRequest;
	
	public ProgtabFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	LinearLayout layout;
	
	LinearLayout layout_spt;
	ScrollView layout_sptsr;	
	
	LinearLayout layout_jpn;
	ScrollView layout_jpnsr;	
	
	LinearLayout layout_mve;
	ScrollView layout_mvesr;
	
	LinearLayout layout_ldn;
	ScrollView layout_ldnsr;
	
	LinearLayout layout_vdd;
	ScrollView layout_vddsr;
	
	LinearLayout layout_vmv;
	ScrollView layout_vmvsr;
	
	LinearLayout layout_hd;
	ScrollView layout_hdsr;
    

	private LinearLayout homeContainer;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The dialog stays up until viewpaper dismisses it, so it covers the time the posted
		// runnable spends on database reads and list building.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("資料讀取中請稍後...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
		

		DisplayMetrics metrics = new DisplayMetrics(); 
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density =metrics.densityDpi;
		
		
		
		// Above 320 dpi the row text is larger (21 instead of 19). Both branches set the row width
		// to the full screen width in pixels.
		if (density > 320) {
			menubtnwidth = 486;
			datawidth = metrics.widthPixels;
			
			dtfontSize = 21;
			
		}else{
			datawidth = metrics.widthPixels;
		}
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        
		// Every view built below is appended to homerel in order: button strip, line, button bar,
		// and later the pager and the ad.
		rootView=inflater.inflate(R.layout.market, container, false);
		
		homeContainer = (LinearLayout) rootView.findViewById(R.id.homerel);
		
		   homeContainer.setOrientation(LinearLayout.VERTICAL);

		   // The ad view is created here, but the runnable loads it and appends it last, so it
		   // sits below the pager.
		   mAdView = new AdManagerAdView(getContext());
		   mAdView.setAdSize(AdSize.BANNER);
		   mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


	        bscroll = new HorizontalScrollView(getContext());
	        bscroll.setHorizontalScrollBarEnabled(false);
	        bscroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)); 
	        bscroll.setPadding(0, 0, 0, 0);
	        
	        
	        
	        LinearLayout layout = new LinearLayout(getContext());
	        layout.setOrientation(LinearLayout.HORIZONTAL);
	        layout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));	        
	        LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			
	        // Builds one button per chnlimg entry. setId(i) matters because actOnClickListener
	        // turns the clicked view's id back into a page index.
	        btnact = new ImageButton[chnlimg.length];
	        for(int i=0;i<chnlimg.length;i++){
	        	btnact[i] = new ImageButton(getContext());
	        	btnact[i].setLayoutParams(LLParams);
	        	btnact[i].setPadding(0, 0, 0, 0);
		        btnact[i].setOnClickListener(actOnClickListener);
			    // Looks the drawable up by name at run time, so a renamed image file must also be
			    // renamed in chnlimg.
			    btnact[i].setImageResource(getResources().getIdentifier(chnlimg[i], "drawable", getActivity().getPackageName()));
				btnact[i].setScaleType(ImageView.ScaleType.FIT_XY);
				btnact[i].setBackgroundColor(Color.WHITE);
				btnact[i].setTag(i);
				btnact[i].setId(i);
				layout.addView(btnact[i]);
	        }
	        
			layout.setBackgroundColor(Color.WHITE);
			layout.setPadding(0, 0, 0, 0);
			
			ImageView icv = new ImageView(getContext());
			icv.setImageResource(R.drawable.top_line);
			icv.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 0));
			icv.setPadding(0, 0, 0, 0);
			icv.setX(0);
			
	        bscroll.addView(layout);
	        

			// A 2 px line drawn under the button strip.
			ImageView icp = new ImageView(getContext());
			icp.setImageResource(R.drawable.top_line);
			icp.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 2));
	        
			homeContainer.addView(bscroll);

			homeContainer.addView(icp);

	        
			// Created here but filled later by the runnable, which adds the SPT list and wraps
			// this layout in layout_sptsr.
			layout_spt =new LinearLayout(getContext());

			// Blue bar holding a single button that opens the external listing for the current
			// page.
			menu = new LinearLayout(getContext());
			
			   menu.setOrientation(LinearLayout.HORIZONTAL);
			   menu.setBackgroundColor(Color.rgb(69, 160, 230));
			   
			   prgbtn = new Button(getContext());
			   prgbtn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));  
			   prgbtn.setBackgroundColor(Color.rgb(69, 160, 230));
			   prgbtn.setTextSize(22);
			   prgbtn.setTextColor(Color.rgb(255, 255, 255));
			   prgbtn.setText("其他時間節目查詢");
			   
			   prgbtn.setOnClickListener(prgOnClickListener);
			   menu.addView(prgbtn);

			
			layout_spt.setOrientation(LinearLayout.VERTICAL);
			layout_spt.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
			layout_spt.setBackgroundColor(Color.WHITE);
		
			
			
			homeContainer.addView(menu);

			// dbHelper must exist before the runnable runs, because both upnowdb and the queries
			// open databases through it.
			dbHelper = new DBHelper(getActivity());
			// A Handler made with no Looper binds to the calling thread's looper, here the main
			// thread. The runnable therefore runs on the UI thread after onCreateView has returned
			// and the header is attached.
			mHandler =new Handler();	
	      	mHandler.post(runnable);
			return rootView;
	}


	private View.OnClickListener actOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The view id equals the page index, so clicking button 3 shows page 3. All images are
			// reset to the normal variant first so that only the new button shows the highlighted
			// image.
			viewPager.setCurrentItem(v.getId());

			for (int i = 0; i < btnact.length; i++) {
		        btnact[i].setImageResource(getResources().getIdentifier(chnlimg[i], "drawable", getActivity().getPackageName()));
			}
		    btnact[v.getId()].setImageResource(getResources().getIdentifier(chnlimg2[v.getId()], "drawable", getActivity().getPackageName()));

		}
    };
    private View.OnClickListener prgOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Reads the pager's current page, so it depends on viewPager already being built by
			// viewpaper. On page 2 the link ends with kd=mve.
			startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://m.broadcaster.example/ag/program_list_320.asp?kd=" + weburl[viewPager.getCurrentItem()]) ));
			
		}
    };
    
    
    /**
     * Runs once after onCreateView returns. It refreshes the on-air marks, queries the seven
     * channels, builds a list and scroll view for each, then builds the pager and places the ad.
     */
    final Runnable runnable = new Runnable() {

    	
	    public void run() {
	    	
	    	
	    	// The marks must be moved before the queries, because each row's pdesc value becomes
	    	// the prefix that decides its highlight in getView.
	    	upnowdb("SPT");
	    	upnowdb("JPN");
	    	upnowdb("LDN");
	    	upnowdb("MVE");
	    	upnowdb("VDD");
	    	upnowdb("VMV");
	    	upnowdb("HD");


	    	
		    // Zero-padded fixed-width fields make text order match time order. The SQL comparisons
		    // below therefore only work if playdate is stored in this same layout.
		    SimpleDateFormat sbTime = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		    Date currentTime2 = new Date();
		    long currentplaydate = currentTime2.getTime();
		    
		    // list programs from three hours ago onwards
		    currentplaydate = currentplaydate - (3*60*60*1000);

		    // Subtracting milliseconds lets Date handle the rollover: at 01:00 the cutoff becomes
		    // 22:00 on the previous day.
		    currentTime2.setTime(currentplaydate);
		    
			String mydate = sbTime.format(currentTime2);
			
	    	 db=dbHelper.getReadableDatabase();
				 // Rows come back oldest first, from the cutoff onwards. Columns are 0 playdate, 1
				 // progname, 2 pdesc.
				 Cursor cu1 = db.rawQuery("select playdate,progname,pdesc  from progtab" +  " where CHNL='SPT'  and playdate >='" + mydate + "'  ORDER BY PLAYDATE ", null);

					// Each row becomes one string, so the array is sized by the cursor count; an
					// empty result leaves a zero-length array and an empty list.
					String[] items1 = new String[cu1.getCount()];
					int row11 = 0;
					
					int cc1 = cu1.getCount();
					if (cc1 != 0) {
						cu1.moveToFirst();
						for (int cnt1 = 0; cnt1 < cc1; cnt1++) {
							// The string is pdesc, then playdate without its first five
							// characters, then two spaces, then the name. A marked row gives
							// "1MM/dd HH:mm  Name"; an unmarked row with empty pdesc gives "MM/dd
							// HH:mm  Name".
							items1[row11++] = cu1.getString(2)+cu1.getString(0).substring(5) + "  " +cu1.getString(1);
							cu1.moveToNext();
						}
					}
					cu1.close();

				 // The remaining six queries repeat the SPT pattern; only the CHNL literal and the
				 // target array change. LDN goes to items3 and MVE to items4, and the layouts
				 // below place each list on its matching page.
				 Cursor cu2 = db.rawQuery("select  playdate,progname,pdesc  from progtab" +  " where CHNL='JPN'  and playdate >= '" + mydate + "'  ORDER BY PLAYDATE", null);
	
				 String[] items2 = new String[cu2.getCount()];
				 int row12 = 0;
				 cc1 = cu2.getCount();
				 if (cc1 != 0) {
				     cu2.moveToFirst();
				     for (int cnt1 = 0; cnt1 < cc1; cnt1++) {
				    	 items2[row12++] = cu2.getString(2)+cu2.getString(0).substring(5) + "  " +cu2.getString(1);
				         cu2.moveToNext();
				     }
				 }
				 cu2.close();

				 Cursor cu3 = db.rawQuery("select  playdate,progname,pdesc  from progtab" +  " where CHNL='LDN'   and playdate >= '" + mydate + "'  ORDER BY PLAYDATE", null);
	
				 String[] items3 = new String[cu3.getCount()];
				 int row13 = 0;
				 cc1 = cu3.getCount();
				 if (cc1 != 0) {
				     cu3.moveToFirst();
				     for (int cnt1 = 0; cnt1 < cc1; cnt1++) {
				    	 items3[row13++] = cu3.getString(2)+cu3.getString(0).substring(5) + "  " +cu3.getString(1);
				         cu3.moveToNext();
				     }
				 }
				 cu3.close();

				 Cursor cu4 = db.rawQuery("select  playdate,progname,pdesc  from progtab" +  " where CHNL='MVE'    and playdate >= '" + mydate + "'  ORDER BY PLAYDATE", null);
	
				 String[] items4 = new String[cu4.getCount()];
				 int row14 = 0;
				 cc1 = cu4.getCount();
				 if (cc1 != 0) {
				     cu4.moveToFirst();
				     for (int cnt1 = 0; cnt1 < cc1; cnt1++) {
				    	 items4[row14++] = cu4.getString(2)+cu4.getString(0).substring(5) + "  " +cu4.getString(1);
				         cu4.moveToNext();
				     }
				 }
				 cu4.close();

				 Cursor cu5 = db.rawQuery("select  playdate,progname,pdesc  from progtab" +  " where CHNL='VDD'   and playdate >= '" + mydate + "'  ORDER BY PLAYDATE", null);
	
				 String[] items5 = new String[cu5.getCount()];
				 int row15 = 0;
				 cc1 = cu5.getCount();
				 if (cc1 != 0) {
				     cu5.moveToFirst();
				     for (int cnt1 = 0; cnt1 < cc1; cnt1++) {
				    	 items5[row15++] = cu5.getString(2)+cu5.getString(0).substring(5) + "  " +cu5.getString(1);
				         cu5.moveToNext();
				     }
				 }
				 cu5.close();

				 Cursor cu6 = db.rawQuery("select  playdate,progname,pdesc  from progtab" +  " where CHNL='VMV'   and playdate >= '" + mydate + "'  ORDER BY PLAYDATE", null);
	
				 String[] items6 = new String[cu6.getCount()];
				 int row16 = 0;
				 cc1 = cu6.getCount();
				 if (cc1 != 0) {
				     cu6.moveToFirst();
				     for (int cnt1 = 0; cnt1 < cc1; cnt1++) {
				    	 items6[row16++] = cu6.getString(2)+cu6.getString(0).substring(5) + "  " +cu6.getString(1);
				         cu6.moveToNext();
				     }
				 }
				 cu6.close();

				 Cursor cu7 = db.rawQuery("select  playdate,progname,pdesc  from progtab" +  " where CHNL='HD'   and playdate >= '" + mydate + "'  ORDER BY PLAYDATE", null);
	
				 String[] items7 = new String[cu7.getCount()];
				 int row17 = 0;
				 cc1 = cu7.getCount();
				 if (cc1 != 0) {
				     cu7.moveToFirst();
				     for (int cnt1 = 0; cnt1 < cc1; cnt1++) {
				    	 items7[row17++] = cu7.getString(2)+cu7.getString(0).substring(5) + "  " +cu7.getString(1);
				         cu7.moveToNext();
				     }
				 }
				 cu7.close();
				 


				 // Map keys and the two TextView ids in the progtab row layout; SimpleAdapter
				 // binds key i into view id i.
				 String[] from = { "col1", "col2" };
				 int[] to = { R.id.col1, R.id.col2 };
					ListView list1 = new ListView(getContext());

					

					
					List<HashMap<String, String>> data1 = new ArrayList<HashMap<String, String>>();
		
					// Cuts each row string at character 12. A marked row splits into "1MM/dd
					// HH:mm" and "  Name"; an unmarked row splits into "MM/dd HH:mm " and " Name".
					// getView then trims the first column differently for the two cases.
					for (int i =0 ; i <= items1.length - 1; i++){
						HashMap<String,String> item1 = new HashMap<String,String>();
						item1.put(from[0],items1[i].substring(0,12));
						item1.put(from[1],items1[i].substring(12));
						 data1.add(item1);
					}					
					
					
					// super.getView rebinds col1 from the map on every call, so the substring
					// below always works on the untrimmed 12-character text, even when the row
					// view is recycled.
					SimpleAdapter adapter = new SimpleAdapter(getActivity(),
							data1, R.layout.progtab, from, to){
						
						@Override
						  public View getView(int position, View convertView, ViewGroup parent) {
							View view =  super.getView(position, convertView, parent);
							
							TextView v1 = (TextView) view.findViewById(R.id.col1);
							TextView v2 = (TextView) view.findViewById(R.id.col2);

							// rows whose pdesc prefix is set mark the program now on air
							if (v1.getText().toString().indexOf('/') > 2) {
								view.setBackgroundColor(Color.rgb(241,126, 123));
								// Drops the leading "1" marker and keeps "MM/dd HH:mm".
								v1.setText(v1.getText().toString().substring(1,12));
								v1.setTextColor(Color.rgb(255, 255, 255));
								v2.setTextColor(Color.rgb(255, 255, 255));
								
								// datawidth is already the screen width in pixels.
								v2.setWidth(datawidth);
								
							}else{
								
								// Both branches set background and colours, so a recycled row that
								// was highlighted is painted back to white and grey.
								view.setBackgroundColor(Color.rgb(255, 255, 255));
								// Drops the trailing space and keeps the 11-character "MM/dd
								// HH:mm".
								v1.setText(v1.getText().toString().substring(0,11));
								v1.setTextColor(Color.rgb(130, 130, 130));
								v2.setTextColor(Color.rgb(130, 130, 130));
								
								v2.setWidth(datawidth);
								
							}
							
							
							v1.setTextSize(dtfontSize);
							v2.setTextSize(dtfontSize);

							return view;
						  }
						
					};

					list1.setAdapter(adapter);

					List<HashMap<String, String>> data2 = new ArrayList<HashMap<String, String>>();
					
					for (int i =0 ; i <= items2.length - 1; i++){
						HashMap<String,String> item1= new HashMap<String,String>();
						item1.put(from[0],items2[i].substring(0,12));
						item1.put(from[1],items2[i].substring(12));
						 data2.add(item1);
					}					
					
					
			        ListView list2 = new ListView(getContext());				
			        
			        // Reassigning the local variable leaves list1 holding its own adapter; each
			        // list keeps the adapter it was given.
			        adapter = new SimpleAdapter(getActivity(),
							data2, R.layout.progtab, from, to){
						@Override
						  public View getView(int position, View convertView, ViewGroup parent) {
							View view =  super.getView(position, convertView, parent);
							
							TextView v1 = (TextView) view.findViewById(R.id.col1);
							TextView v2 = (TextView) view.findViewById(R.id.col2);


							if (v1.getText().toString().indexOf('/') > 2) {
								view.setBackgroundColor(Color.rgb(241,126, 123));
								v1.setText(v1.getText().toString().substring(1,12));
								v1.setTextColor(Color.rgb(255, 255, 255));
								v2.setTextColor(Color.rgb(255, 255, 255));
								
								v2.setWidth(datawidth);
								
							}else{
								view.setBackgroundColor(Color.rgb(255, 255, 255));
								v1.setText(v1.getText().toString().substring(0,11));
								v1.setTextColor(Color.rgb(130, 130, 130));
								v2.setTextColor(Color.rgb(130, 130, 130));
								
								v2.setWidth(datawidth);
								
							}
							v1.setTextSize(dtfontSize);
							v2.setTextSize(dtfontSize);

							return view;
						  }
						
					};

					list2.setAdapter(adapter);
					
					List<HashMap<String, String>> data3 = new ArrayList<HashMap<String, String>>();
					
					for (int i =0 ; i <= items3.length - 1; i++){
						HashMap<String,String> item1= new HashMap<String,String>();
						item1.put(from[0],items3[i].substring(0,12));
						item1.put(from[1],items3[i].substring(12));
						 data3.add(item1);
					}					
					
					
			        ListView list3 = new ListView(getContext());				
			        
			        adapter = new SimpleAdapter(getActivity(),
							data3, R.layout.progtab, from, to){
						@Override
						  public View getView(int position, View convertView, ViewGroup parent) {
							View view =  super.getView(position, convertView, parent);
							
							TextView v1 = (TextView) view.findViewById(R.id.col1);
							TextView v2 = (TextView) view.findViewById(R.id.col2);


							if (v1.getText().toString().indexOf('/') > 2) {
								view.setBackgroundColor(Color.rgb(241,126, 123));
								v1.setText(v1.getText().toString().substring(1,12));
								v1.setTextColor(Color.rgb(255, 255, 255));
								v2.setTextColor(Color.rgb(255, 255, 255));
								
								v2.setWidth(datawidth);
								
							}else{
								view.setBackgroundColor(Color.rgb(255, 255, 255));
								v1.setText(v1.getText().toString().substring(0,11));
								v1.setTextColor(Color.rgb(130, 130, 130));
								v2.setTextColor(Color.rgb(130, 130, 130));
								
								v2.setWidth(datawidth);
								
							}
							v1.setTextSize(dtfontSize);
							v2.setTextSize(dtfontSize);

							return view;
						  }
						
					};

					list3.setAdapter(adapter);
					
					List<HashMap<String, String>> data4 = new ArrayList<HashMap<String, String>>();
					
					for (int i =0 ; i <= items4.length - 1; i++){
						HashMap<String,String> item1= new HashMap<String,String>();
						item1.put(from[0],items4[i].substring(0,12));
						item1.put(from[1],items4[i].substring(12));
						 data4.add(item1);
					}					
					
					
			        ListView list4 = new ListView(getContext());				
			        
			        adapter = new SimpleAdapter(getActivity(),
							data4, R.layout.progtab, from, to){
						@Override
						  public View getView(int position, View convertView, ViewGroup parent) {
							View view =  super.getView(position, convertView, parent);
							
							TextView v1 = (TextView) view.findViewById(R.id.col1);
							TextView v2 = (TextView) view.findViewById(R.id.col2);


							if (v1.getText().toString().indexOf('/') > 2) {
								view.setBackgroundColor(Color.rgb(241,126, 123));
								v1.setText(v1.getText().toString().substring(1,12));
								v1.setTextColor(Color.rgb(255, 255, 255));
								v2.setTextColor(Color.rgb(255, 255, 255));
								
								v2.setWidth(datawidth);
								
							}else{
								view.setBackgroundColor(Color.rgb(255, 255, 255));
								v1.setText(v1.getText().toString().substring(0,11));
								v1.setTextColor(Color.rgb(130, 130, 130));
								v2.setTextColor(Color.rgb(130, 130, 130));
								
								v2.setWidth(datawidth);
								
							}
							v1.setTextSize(dtfontSize);
							v2.setTextSize(dtfontSize);

							return view;
						  }
						
					};

					list4.setAdapter(adapter);
					
					List<HashMap<String, String>> data5 = new ArrayList<HashMap<String, String>>();
					
					for (int i =0 ; i <= items5.length - 1; i++){
						HashMap<String,String> item1= new HashMap<String,String>();
						item1.put(from[0],items5[i].substring(0,12));
						item1.put(from[1],items5[i].substring(12));
						 data5.add(item1);
					}					
					
					
			        
			        adapter = new SimpleAdapter(getActivity(),
							data5, R.layout.progtab, from, to){
						@Override
						  public View getView(int position, View convertView, ViewGroup parent) {
							View view =  super.getView(position, convertView, parent);
							
							TextView v1 = (TextView) view.findViewById(R.id.col1);
							TextView v2 = (TextView) view.findViewById(R.id.col2);


							if (v1.getText().toString().indexOf('/') > 2) {
								view.setBackgroundColor(Color.rgb(241,126, 123));
								v1.setText(v1.getText().toString().substring(1,12));
								v1.setTextColor(Color.rgb(255, 255, 255));
								v2.setTextColor(Color.rgb(255, 255, 255));
								
								v2.setWidth(datawidth);
								
							}else{
								view.setBackgroundColor(Color.rgb(255, 255, 255));
								v1.setText(v1.getText().toString().substring(0,11));
								v1.setTextColor(Color.rgb(130, 130, 130));
								v2.setTextColor(Color.rgb(130, 130, 130));
								
								v2.setWidth(datawidth);
								
							}
							v1.setTextSize(dtfontSize);
							v2.setTextSize(dtfontSize);

							return view;
						  }
						
					};

					ListView list5 = new ListView(getContext());
					
					list5.setAdapter(adapter);
					
					List<HashMap<String, String>> data6 = new ArrayList<HashMap<String, String>>();
					
					for (int i =0 ; i <= items6.length - 1; i++){
						HashMap<String,String> item1= new HashMap<String,String>();
						item1.put(from[0],items6[i].substring(0,12));
						item1.put(from[1],items6[i].substring(12));
						 data6.add(item1);
					}					
					
					
			        
			        adapter = new SimpleAdapter(getActivity(),
							data6, R.layout.progtab, from, to){
						@Override
						  public View getView(int position, View convertView, ViewGroup parent) {
							View view =  super.getView(position, convertView, parent);
							
							TextView v1 = (TextView) view.findViewById(R.id.col1);
							TextView v2 = (TextView) view.findViewById(R.id.col2);


							if (v1.getText().toString().indexOf('/') > 2) {
								view.setBackgroundColor(Color.rgb(241,126, 123));
								v1.setText(v1.getText().toString().substring(1,12));
								v1.setTextColor(Color.rgb(255, 255, 255));
								v2.setTextColor(Color.rgb(255, 255, 255));
								
								v2.setWidth(datawidth);
								
							}else{
								view.setBackgroundColor(Color.rgb(255, 255, 255));
								v1.setText(v1.getText().toString().substring(0,11));
								v1.setTextColor(Color.rgb(130, 130, 130));
								v2.setTextColor(Color.rgb(130, 130, 130));
								
								v2.setWidth(datawidth);
								
							}
							v1.setTextSize(dtfontSize);
							v2.setTextSize(dtfontSize);

							return view;
						  }
						
					};
					ListView list6 = new ListView(getContext());
					list6.setAdapter(adapter);
					
					List<HashMap<String, String>> data7 = new ArrayList<HashMap<String, String>>();
					
					for (int i =0 ; i <= items7.length - 1; i++){
						HashMap<String,String> item1= new HashMap<String,String>();
						item1.put(from[0],items7[i].substring(0,12));
						item1.put(from[1],items7[i].substring(12));
						 data7.add(item1);
					}					
					
					
			        ListView list7 = new ListView(getContext());				
			        
			        adapter = new SimpleAdapter(getActivity(),
							data7, R.layout.progtab, from, to){
						@Override
						  public View getView(int position, View convertView, ViewGroup parent) {
							View view =  super.getView(position, convertView, parent);
							
							TextView v1 = (TextView) view.findViewById(R.id.col1);
							TextView v2 = (TextView) view.findViewById(R.id.col2);


							if (v1.getText().toString().indexOf('/') > 2) {
								view.setBackgroundColor(Color.rgb(241,126, 123));
								v1.setText(v1.getText().toString().substring(1,12));
								v1.setTextColor(Color.rgb(255, 255, 255));
								v2.setTextColor(Color.rgb(255, 255, 255));
								
								v2.setWidth(datawidth);
								
							}else{
								view.setBackgroundColor(Color.rgb(255, 255, 255));
								v1.setText(v1.getText().toString().substring(0,11));
								v1.setTextColor(Color.rgb(130, 130, 130));
								v2.setTextColor(Color.rgb(130, 130, 130));
								
								v2.setWidth(datawidth);
								
							}
							v1.setTextSize(dtfontSize);
							v2.setTextSize(dtfontSize);

							return view;
						  }
						
					};

					list7.setAdapter(adapter);
					
					
					
	
							
					
					// Each list gets a fixed pixel height from its row count so that the outer
					// ScrollView does the scrolling. For 25 SPT rows at 480 dpi this is 25 * 80 *
					// 3 = 6000 px. Below 160 dpi the factor is 0, so the height is 0.
					layout_spt.addView(list1, LinearLayout.LayoutParams.WRAP_CONTENT, items1.length*80*(density /160));
			        layout_sptsr = new ScrollView(getContext());
			        layout_sptsr.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
			        layout_sptsr.setVerticalScrollBarEnabled(false);
			        layout_sptsr.addView(layout_spt,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					   
					   
						layout_jpn =new LinearLayout	(getContext());
						layout_jpn.setOrientation(LinearLayout.VERTICAL);
						layout_jpn.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
						layout_jpn.setBackgroundColor(Color.WHITE);
						
						final ImageView itop = new ImageView(getContext());
						
						itop.setImageResource(R.drawable.top_line);
						itop.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 10));
						
						
						// JPN uses 40 px per row before the density factor, half the SPT
						// allowance.
						layout_jpn.addView(list2, LinearLayout.LayoutParams.WRAP_CONTENT, items2.length*40*(density /160) );
				        layout_jpnsr = new ScrollView(getContext());
						layout_jpnsr.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
						layout_jpnsr.setVerticalScrollBarEnabled(false);
						layout_jpnsr.addView(layout_jpn);
						
						
						layout_ldn =new LinearLayout	(getContext());			
						layout_ldn.setOrientation(LinearLayout.VERTICAL);
						layout_ldn.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
						layout_ldn.setBackgroundColor(Color.WHITE);
						
						final ImageView iotop = new ImageView(getContext());
						iotop.setImageResource(R.drawable.top_line);
						iotop.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 10));
						
						// LDN uses 50 px per row before the density factor.
						layout_ldn.addView(list3, LinearLayout.LayoutParams.WRAP_CONTENT,items3.length*50*(density /160) );
						layout_ldnsr = new ScrollView(getContext());
						layout_ldnsr.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
						layout_ldnsr.setVerticalScrollBarEnabled(false);
						layout_ldnsr.addView(layout_ldn);
						
						layout_mve =new LinearLayout	(getContext());			
						layout_mve.setOrientation(LinearLayout.VERTICAL);
						layout_mve.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
						layout_mve.setBackgroundColor(Color.WHITE);
						
						
						
						
						final ImageView imtop = new ImageView(getContext());
						imtop.setImageResource(R.drawable.top_line);
						imtop.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 10));
						
						// MVE uses 40 px per row before the density factor.
						layout_mve.addView(list4, LinearLayout.LayoutParams.WRAP_CONTENT,items4.length*40*(density /160) );
						layout_mvesr = new ScrollView(getContext());
						layout_mvesr.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
						layout_mvesr.setVerticalScrollBarEnabled(false);
						layout_mvesr.addView(layout_mve);
						
						layout_vdd =new LinearLayout	(getContext());			
						layout_vdd.setOrientation(LinearLayout.VERTICAL);
						layout_vdd.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
						layout_vdd.setBackgroundColor(Color.WHITE);
						
						
					
						final ImageView ivtop = new ImageView(getContext());
						ivtop.setImageResource(R.drawable.top_line);
						ivtop.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 10));
		
						// VDD uses 40 px per row before the density factor.
						layout_vdd.addView(list5, LinearLayout.LayoutParams.WRAP_CONTENT,items5.length*40*(density /160) );
						layout_vddsr = new ScrollView(getContext());
						layout_vddsr.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
						layout_vddsr.setVerticalScrollBarEnabled(false);
						layout_vddsr.addView(layout_vdd);
						
						layout_vmv =new LinearLayout	(getContext());			
						layout_vmv.setOrientation(LinearLayout.VERTICAL);
						layout_vmv.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
						layout_vmv.setBackgroundColor(Color.WHITE);
						
						
						
						
						final ImageView ivbtm = new ImageView(getContext());
						ivbtm.setImageResource(R.drawable.top_line);
						ivbtm.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 10));
						
						// VMV uses 40 px per row before the density factor.
						layout_vmv.addView(list6, LinearLayout.LayoutParams.WRAP_CONTENT,items6.length*40*(density /160) );
						layout_vmvsr = new ScrollView(getContext());
						layout_vmvsr.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
						layout_vmvsr.setVerticalScrollBarEnabled(false);
						layout_vmvsr.addView(layout_vmv);
						
						layout_hd =new LinearLayout	(getContext());			
						layout_hd.setOrientation(LinearLayout.VERTICAL);
						layout_hd.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
						layout_hd.setBackgroundColor(Color.WHITE);
						
						
						
						
						
						final ImageView ihdtop = new ImageView(getContext());
						ihdtop.setImageResource(R.drawable.top_line);
						ihdtop.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, 10));
						
						// HD uses 58 px per row before the density factor.
						layout_hd.addView(list7, LinearLayout.LayoutParams.WRAP_CONTENT,items7.length*58*(density /160) );
						layout_hdsr = new ScrollView(getContext());
						layout_hdsr.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
						layout_hdsr.setVerticalScrollBarEnabled(false);
						layout_hdsr.addView(layout_hd);
					


					   
					   // Must come after all seven scroll views exist, because viewpaper adds them
					   // to arrayView by field reference.
					   viewpaper();			
					   
					   
					     // The ad is loaded and appended after the pager, so it is the last child
					     // of homerel.
					     AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
					        mAdView.loadAd(adRequest);				   
					   homeContainer.addView(mAdView);

	    }

	};
    
	


    @Override    
    public void  onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);  
    }
   
    /**
     * Pauses the ad and drops the runnable if it has not run yet, so no database work or view
     * building starts while the fragment is paused.
     */
    @Override
    public void onPause() {

    	if (mAdView != null) {
    		mAdView.pause();
    	}
        super.onPause();
        if (mHandler != null) {
             mHandler.removeCallbacks(runnable);
             
        }  	 
       
       
    }
    
    /**
     * Resumes the ad that onPause paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
        	mAdView.resume();
        }
    }

    /**
     * Releases the ad view before the fragment goes away.
     */
    @Override
    public void onDestroy() {

    	if (mAdView != null) {
    		mAdView.destroy();	
        }    	

        
    	super.onDestroy();  
    }
    
    
    /**
     * Sizes and attaches the pager, registers the seven channel pages with their titles, dismisses
     * the loading dialog, and links page changes to the button strip.
     */
    private void viewpaper(){
        viewPager = new ViewPager(this.getContext());
        LinearLayout.LayoutParams tmp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // space reserved above and below the pager, tuned per screen size
        int minus;
        // The exact-device checks must stay ahead of the range checks. A 2057 px height would
        // otherwise fall into the 2000–2390 branch, and 2394 into the over-2390 branch. Heights of
        // exactly 2000 or 2390, of 1280 or less, or above 2390 at exactly 600 dpi reach the final else.
        if (screenHeight > 1280 && screenHeight < 2000 ) {
			minus = 240;
        } else if (screenWidth == 1080 && density == 490 && screenHeight == 2057) {
        	minus = 210;
        } else if (screenWidth == 1080 && density == 460 && screenHeight == 2394) {
        	minus = 338;
        } else if (screenHeight > 2000 && screenHeight < 2390 && density < 600) {
        	minus = 324;
        } else if (screenHeight > 2000 && screenHeight < 2390 ) {
        	minus = 300;
        } else if (screenHeight > 2390 && density < 600 ) {
            	minus = 272;
        } else if (screenHeight > 2390 && density > 600 ) {
            	minus = 200;
            }
            else {
			minus = 240; 
		}
        
        

        
        // The reserved amount is scaled by the integer density factor. For example, at 1080x2340
        // and 440 dpi the 324 branch applies, the factor is 2, and the height is 2340 - 648 = 1692
        // px.
        tmp.height = screenHeight -(minus * (density/160));

        
        viewPager.setLayoutParams(tmp);
        
        homeContainer.addView(viewPager);
        
        // The order here sets page indices and must match titleArray, chnlimg, chnlimg2 and
        // weburl: page 2 is MVE and page 3 is LDN.
        arrayView.add(layout_sptsr);
        arrayView.add(layout_jpnsr);
        arrayView.add(layout_mvesr);
        arrayView.add(layout_ldnsr);
        arrayView.add(layout_vddsr);
        arrayView.add(layout_vmvsr);
        arrayView.add(layout_hdsr);
        
        

        titleArray.add("SPT");
        titleArray.add("JPN");
        titleArray.add("MVE");
        titleArray.add("LDN");
        titleArray.add("VDD");
        titleArray.add("VMV");
        titleArray.add("HD");


       ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.height = ViewPager.LayoutParams.WRAP_CONTENT;
       params.width = ViewPager.LayoutParams.FILL_PARENT;
        
        PagerTitleStrip pgs = new PagerTitleStrip(this.getContext());

        pgs.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
        
        pgs.setBackgroundColor(0x1569C7FF);
        pgs.setTextColor(0xFFFFFF00);
        pgs.setTextSize(TypedValue.COMPLEX_UNIT_DIP,0);		
        pgs.setX(0);
        pgs.setY(0);


	        // Dismissed here because this is the end of the work the dialog was covering.
	        progressDialog.dismiss();
	        progressDialog.cancel();

        
        // Serves the prebuilt scroll views directly. The view itself is the key object, so there
        // is no inflation.
        PagerAdapter adapter = new PagerAdapter() {
        	
        	
            public int getCount() {
               return arrayView.size();
           }
           public CharSequence getPageTitle(int position){
               return titleArray.get(position);
            };

              // Detaches the page's view from the pager when it leaves the pager's kept range; the
              // view stays in arrayView for reuse.
              public void destroyItem(ViewGroup container, int position,Object object){
                            ((ViewPager)container).removeView(arrayView.get(position));
           }

           // Attaches the prebuilt view and returns that same view as the key that
           // isViewFromObject checks.
           public Object instantiateItem(ViewGroup container, int position) {
               ((ViewPager)container).addView(arrayView.get(position));
               return arrayView.get(position);
           }

           // An identity check works because instantiateItem returns the page view itself.
           public boolean isViewFromObject(View arg0, Object arg1) {
               return arg0 ==(arg1);
            }
        };	

        viewPager.setAdapter(adapter);
         final ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

         	public void onPageScrollStateChanged(int arg0) {

         	}

         
         	// Runs repeatedly during a swipe with the leftmost visible page, so the highlight
         	// follows the drag. It repaints every button and then highlights the one at position.
         	public void onPageScrolled(int position, float arg1, int arg2) {
         		for (int i = 0; i < btnact.length; i++) {
                 	btnact[i].setImageResource(getResources().getIdentifier(chnlimg[i], "drawable", getActivity().getPackageName()));
         		}

         		btnact[position].setImageResource(getResources().getIdentifier(chnlimg2[position], "drawable", getActivity().getPackageName()));
         		// Scrolls the strip by a page-based offset. At 440 dpi the factor is 2, so page 3
         		// scrolls to 480 px. Below 220 dpi the factor is 0 and the strip never moves.
         		bscroll.scrollTo(position * 80 * (density /220) , 0);
         	}
         	// Records the settled page; viewpaper reads this value when it opens the pager.
         	public void onPageSelected(int position) {
	    		iChnl_D = position;
         	}
         };

         viewPager.setOnPageChangeListener(listener);

         // iChnl_D is 0 on a new instance, so the pager opens on the first channel.
         viewPager.setCurrentItem(iChnl_D);

        
    }
    
    
	/**
	 * Returns true only when an active network exists and reports itself connected; a null
	 * NetworkInfo gives false.
	 */
	private boolean isConnected(){ 
		ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo(); 
		return (networkInfo != null && networkInfo.isConnected()); 
	}

	// Clears the on-air mark of a channel, then marks its latest program that has started
	private void upnowdb(String channel){
		// Stays -1 only when the channel has neither a marked row nor a started program; pson -1
		// is no row, so the clear and the mark below then touch nothing.
		String mPson = "-1";
		SimpleDateFormat sbTime = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	    Date currentTime2 = new Date();	    
		// Current time in the same text layout as playdate, with no offset, so the mark goes to
		// the program that started most recently.
		String mydate = sbTime.format(currentTime2);
		
		db=dbHelper.getReadableDatabase();
		// Finds this channel's rows currently marked with pdesc '1'. The loop keeps the pson of
		// the last row the cursor returns.
		Cursor cu = db.rawQuery("select pson  from progtab" +  " where CHNL='"+channel+"'  and PDESC='1'  ", null);		
		int cc = cu.getCount();
		if (cc != 0) {
		cu.moveToFirst();
			for (int i = 0; i < cc; i++) {
				mPson = cu.getString(0);
				cu.moveToNext();
			}
		}			
		cu.close();
		// The read handle is closed and a writable one opened before the update; the same
		// close-and-reopen pattern repeats for the next read and the final write.
		db.close();	
		
		db=dbHelper.getWritableDatabase();
		ContentValues cv1 = new ContentValues();	    
		cv1.put("pdesc", "");
		// pson is placed into the where clause unquoted, so it must be numeric text. A kept value
		// of 57 gives "pson=57", and only that row is cleared.
		db.update("progtab", cv1, "pson=" + mPson, null);
		db.close();		
		
		db=dbHelper.getReadableDatabase();
		// The latest program whose start is not after now, compared as text in the stored format.
		// If none has started, mPson still holds the row just cleared, and that row is marked
		// again; with no marked row either, nothing is marked.
		cu = db.rawQuery("select pson  from progtab" +  " where CHNL='"+channel+"'  and playdate <='"+ mydate + "'  ORDER BY PLAYDATE  DESC LIMIT 1", null);		
			// LIMIT 1 returns at most one row, so the loop runs at most once. At 21:10, a 21:00
			// start is picked over 20:00 and 22:00.
			cc = cu.getCount();
		if (cc != 0) {
				cu.moveToFirst();
				for (int i = 0; i < cc; i++) {
					mPson = cu.getString(0);
					cu.moveToNext();
				}
			}		
		cu.close();
		db.close();
		
		db=dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();	    
		// Stored as the integer 1. The runnable's getString turns it into the one-character prefix
		// "1" that getView detects by the position of the first slash.
		cv.put("pdesc", 1);
		db.update("progtab", cv, "pson=" + mPson, null);
		db.close();
		
		
	}
	
}
