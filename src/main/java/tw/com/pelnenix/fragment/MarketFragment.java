/*
 * Builds a shopping tab screen: a horizontally scrolling row of buttons above a ViewPager whose
 * pages are WebViews. There is one button and one page per entry in CommonUtilities.shoptitle and
 * shoplinks, and both lists are read by the same index. onCreateView measures the screen and shows
 * a spinner. Only when a network is active and CommonUtilities.netsta is true does it create the
 * buttons, start every page loading, and call veiwpaper to size and fill the pager. Button clicks
 * and pager scrolling drive the same highlight, and the spinner closes when the last page
 * finishes.
 */
package tw.com.pelnenix.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import tw.com.pelnenix.CommonUtilities;
import tw.com.pelnenix.R;

public class MarketFragment extends Fragment{
	/**
	 * Only the length of this array is used, as the divisor for each tab button's width.
	 */
	private String[] shopname={"NBA商品","書籍","其他"};
     private String[] weburl = { "http://www.momomall.com.tw/store/DCategory.jsp?entp_code=101665&category_code=1100000000",
    		                    "http://www.momomall.com.tw/store/DCategory.jsp?entp_code=101665&category_code=1300200000",
    		                    "http://www.momomall.com.tw/store/DCategory.jsp?entp_code=101665&category_code=1200000000"};
    /**
     * Sized from the title list when the fragment instance is constructed; the button and
     * highlight loops index into it by tab position.
     */
    Button[] shopbtn = new Button[CommonUtilities.shoptitle.size()];
    private View rootView;
    int screenWidth;
    int screenHeight;
    /**
     * Holds densityDpi, not a scale factor; veiwpaper divides it by 160 to get one.
     */
    int density;
    private FirebaseAnalytics mFirebaseAnalytics;
   
    private ArrayList<String> titleArray =  new ArrayList<String>();
    private ArrayList<View> arrayView = new ArrayList<View>();
    private ViewPager viewPager;
    private LinearLayout homeLayout;
    /**
     * Height in pixels of the tab row; onCreateView raises it to 180 when densityDpi exceeds 320,
     * so 480 dpi gets 180 and 320 dpi keeps 120.
     */
    int menuheight = 120;
    private ProgressDialog progressDialog;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
    	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DisplayMetrics dm = new DisplayMetrics();				
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth=dm.widthPixels;
		screenHeight=dm.heightPixels;
		density=dm.densityDpi;
		if(density>320){
			menuheight = 180;
		}
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
	    progressDialog = new ProgressDialog(getActivity());//讀取資料時，程式進度條
		progressDialog.setMessage("資料讀取中請稍後...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		rootView = inflater.inflate(R.layout.market,container,false);
		homeLayout = (LinearLayout)rootView.findViewById(R.id.homerel);
		homeLayout.setOrientation(LinearLayout.VERTICAL);
		// Initialize a new HorizontalScrollView widget
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getContext());
        horizontalScrollView.setLayoutParams(new LinearLayout.LayoutParams(
                screenWidth,menuheight));

        // Initialize a new LinearLayout
        LinearLayout linearLayout = new LinearLayout(getContext());
        ImageView imgv = new ImageView(getContext());
        imgv.setImageResource(R.drawable.channel00);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
        		 screenWidth,menuheight));
        
		 // Both the device's active network and the shared netsta flag must be true; otherwise the
		 // spinner closes, a toast is shown, and no tabs or pages are built.
		 if(isConnected() == true && CommonUtilities.netsta==true){
		    
		    
		    	  
			  for (int i = 0; i < CommonUtilities.shoptitle.size(); i++) {
					shopbtn[i] = new Button(getContext());
					
					shopbtn[i].setText(CommonUtilities.shoptitle.get(i).toString());
					shopbtn[i].setTextSize(18);
					// Width is a third of the screen whatever the number of titles, e.g. 1080 / 3
					// = 360 pixels; with more than three titles the row is wider than the screen
					// and the HorizontalScrollView scrolls it.
					shopbtn[i].setLayoutParams(new LinearLayout.LayoutParams(screenWidth/shopname.length,menuheight));
					shopbtn[i].setOnClickListener(actOnClickListener);
					shopbtn[i].setBackgroundColor(0xffc0c0c0);
					shopbtn[i].setTextColor(getResources().getColor(R.color.white));
					shopbtn[i].setTag(i);
					// The id is the tab index; the click listener passes getId() straight to the
					// pager as the page number.
					shopbtn[i].setId(i);
					
					
					linearLayout.addView(shopbtn[i]);
				}
			
			  linearLayout.setBackgroundColor(0xffc0c0c0);
			horizontalScrollView.addView(linearLayout);
			homeLayout.addView(horizontalScrollView);
			// Pages are loaded here, before the pager exists, so every shop starts downloading at
			// once rather than when first shown.
			for (int i = 0; i < CommonUtilities.shoptitle.size(); i++) {
				shopurl[i] = new WebView(getContext());
				shopurl[i].getSettings().setSupportZoom(true);
				shopurl[i].getSettings().setUseWideViewPort(true);
				shopurl[i].getSettings().setJavaScriptEnabled(true);
				shopurl[i].getSettings().setBuiltInZoomControls(true);  
				shopurl[i].setWebViewClient(new WebViewClient());     
				shopurl[i].setWebChromeClient(new WebChromeClient());
				shopurl[i].loadUrl(CommonUtilities.shoplinks.get(i).toString());
				shopurl[i].setInitialScale(100); 
			}
			
			if(CommonUtilities.shoptitle.size()>0){
				// Replaces the plain client set in the loop, on the last page only, so the spinner
				// stays up until that page has finished.
				shopurl[CommonUtilities.shoptitle.size()-1].setWebViewClient(new WebViewClient(){
                      @Override
                      public void onPageFinished(WebView view, String url){
						progressDialog.dismiss();//停止程式讀取進度條
						progressDialog.cancel();
						}
					});
			}else{
				// with no shop entries no page loads, so the spinner closes here
				progressDialog.dismiss();
			}
			veiwpaper();
		  
			
			
			}else{
				progressDialog.dismiss();
				progressDialog.cancel();
				Toast.makeText(getActivity(),"網路連線失敗,資料讀取錯誤", Toast.LENGTH_SHORT).show();
				
			}
		
		return rootView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
	}
	private View.OnClickListener actOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) { 
			// Clicks do nothing when the pager was never built, as after the offline branch.
			if(viewPager!=null){
				viewPager.setCurrentItem(v.getId());
				for (int i = 0; i <shopbtn.length; i++) {
					shopbtn[i].setBackgroundColor(0xffc0c0c0);
					shopbtn[i].setTextColor(getResources().getColor(R.color.white));
				}
				v.setBackgroundColor(Color.rgb(70, 160, 230));
			}
		} 
	};
    
    /**
     * Must run after the tab row is added to homeLayout, so the pager sits below it, and after
     * shopurl is filled, since the pages are those WebViews.
     */
    private void veiwpaper() {
    	 viewPager = new ViewPager(getContext());
     	 LinearLayout.LayoutParams llp_ok_bu = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
     	// scheight is a height in density-independent units kept free above the pager; unmatched
     	// cases, such as a height of exactly 2000 or a density of exactly 600 above 2390, keep
     	// 196.
     	int scheight=196;
     	if(screenHeight>1280 && screenHeight<2000){
     		scheight = 196;
     	}else{
     		if(screenHeight>2000 && screenHeight<2390){
     		   scheight = 260;
     		}else{
     		if(screenHeight>2390 && density<600){
     			scheight = 250;
     		}else{
     			if(screenHeight>2390 && density>600){
     				scheight = 150;
         		}
     		}
     	  }
     	}
     	// density/160 is integer division, so fractions drop: at 480 dpi and 2200 pixels tall,
     	// 480/160 = 3 and the height is 2200 - 3 * 260 = 1420.
     	llp_ok_bu.height =screenHeight - density/160 * scheight;
     	viewPager.setLayoutParams(llp_ok_bu);
		
		homeLayout.addView(viewPager);
		// a rebuilt view starts its pages anew
		arrayView.clear();
		titleArray.clear();
		for (int i = 0; i < CommonUtilities.shoptitle.size(); i++) {
			 arrayView.add(shopurl[i]);
			 titleArray.add(CommonUtilities.shoptitle.get(i).toString());
		}
		ViewPager.LayoutParams vlp = new ViewPager.LayoutParams();
		 vlp.height=ViewPager.LayoutParams.WRAP_CONTENT;
		 vlp.width=ViewPager.LayoutParams.MATCH_PARENT;
	      // The WebViews themselves are the page keys: instantiateItem adds the view and returns
	      // it, so isViewFromObject needs only an identity check, and destroyItem removes that
	      // same view.
	      PagerAdapter pagerAdapter = new PagerAdapter() {
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return  arg0 == arg1;
		}
		@Override
        public int getCount() {
            return arrayView.size();
        }
		@Override
        public void destroyItem(ViewGroup container, int position, Object object) {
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
    };
        viewPager.setAdapter(pagerAdapter); 
	    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		@Override
		   public void onPageScrollStateChanged(int arg0) {
		             
		   }
		@Override
	   public void onPageScrolled(int arg0, float arg1, int arg2) {
			  // This resets every tab button, one per shop entry.
			  for (int i = 0; i <shopbtn.length; i++) {
			    	shopbtn[i].setBackgroundColor(0xffc0c0c0);
				    shopbtn[i].setTextColor(getResources().getColor(R.color.white));
		    	}
		        // arg0 is the index of the leftmost page showing while scrolling, so the blue
		        // highlight stays on that page until the swipe passes it.
		        shopbtn[arg0].setBackgroundColor(Color.rgb(70, 160, 230));
	  }
	@Override
	    public void onPageSelected(int arg0) {
		// Kept in a field so that a later veiwpaper call, when the view is recreated, reopens the
		// same shop.
		currentChannelIndex = arg0;
	  }
		});
	  viewPager.setCurrentItem(currentChannelIndex);

	}
	private int currentChannelIndex = 0;
	/**
	 * Sized from the link list when the fragment is constructed; filled and read by the same index
	 * as the titles.
	 */
	WebView[] shopurl = new WebView[CommonUtilities.shoplinks.size()];
	/**
	 * Returns true only when there is an active network and it reports connected; a null active
	 * network counts as offline.
	 */
	private boolean isConnected() {
		ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	             NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();      
	           if (networkInfo != null) {      
	               if (networkInfo.isConnected()) {   
	                  return true;    
	              }   
	           }   
	          return false;
	}




}
