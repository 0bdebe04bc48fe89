/*
 * Holds process-wide static state that other classes write and read directly: the server base path
 * used for device-token registration, Firebase identifiers filled in at start-up, a network-status
 * flag, and string arrays and lists for titles, URLs, image names and links. Nothing here loads,
 * checks or clears data. Each value is whatever the last writer stored, and readers that run
 * before any writer see the initial value.
 */
package tw.com.pelnenix;

import java.util.ArrayList;

/**
 * Declared final and holding only static members, so it is used through the class name rather than
 * by creating or extending it.
 */
public final class CommonUtilities {

    // give your server registration url here
    static final String SERVER_URL = "https://m.app.example/ag/";

    // Google project id
    static final String SENDER_ID = "YOUR_SENDER_ID";


    /**
     * MainActivity replaces this with the Firebase Installation ID only when its asynchronous
     * getId task succeeds. Code that reads it before then, or after a failure, gets the initial
     * value.
     */
    public static String FUID ="";
	/**
	 * Written by MainActivity only on its online start-up path, from
	 * FirebaseInstanceId.getToken(), which can return null when no token exists yet.
	 */
	public static String FCMUID="";
	public static String Hflag="0";	
	/**
     * Tag used on log messages.
     */
	static final String TAG = "GCMDemo";
    static String ssta="P";
    /**
     * Both default to 0 as int fields until something assigns them.
     */
    static int swidth,sheight;
    static String gcmdeviceid="0";

	static String chnl="MVE";
	/**
	 * Defaults to false. MainActivity enters its online start-up only while this is true, and
	 * sendPostDataToInternet sets it false after a non-200 reply or an I/O failure.
	 */
	public static boolean netsta;

	static final String DISPLAY_MESSAGE_ACTION =
            "tw.com.pelnenix.DISPLAY_MESSAGE";

    static final String EXTRA_MESSAGE = "message";
    
    //首頁新聞
    public static String newsurl[] ={ "","" ,};
    /**
     * Two slots, like newsurl above: the trailing comma in that initializer does not add a third
     * element.
     */
    public static String newstitle[] ={"",""};
    
	//首頁 各頻道影片
    public static String mvurl[]={"","","","","",""},mvtitle[]={"","","","","",""};
 	/**
 	 * Like mvurl and mvtitle, each url array on these lines is declared beside a title array of
 	 * the same six slots. Valid indexes run from 0 to 5, and anything higher throws
 	 * ArrayIndexOutOfBoundsException.
 	 */
 	public static String hdmvurl[]={"","","","","",""},hdmvtitle[]={"","","","","",""};
 	public static String sptmvurl[]={"","","","","",""},sptmvtitle[]={"","","","","",""};
    public static String jpnmvurl[]={"","","","","",""},jpnmvtitle[]={"","","","","",""};
    public static String  mvemvurl[]={"","","","","",""},mvemvtitle[]={"","","","","",""};
 	public static String vddmvurl[]={"","","","","",""},vddmvtitle[]={"","","","","",""};
 	public static String vmvmvurl[]={"","","","","",""},vmvmvtitle[]={"","","","","",""};
 	public static String ldnmvurl[]={"","","","","",""},ldnmvtitle[]={"","","","","",""};
 	/**
 	 * These two hold one slot each, so only index 0 is valid.
 	 */
 	public static String ldnmvurl2[]={""},ldnmvtitle2[]={""};

    //日本頻道輪播圖
    public static String jpntburl[]={"",""},jpntbimg[]={"",""},jpntbtitle[]={"",""},jpntbdesc[]={"",""};

   //節目表
    public static ArrayList<String> playdt=new ArrayList<String>(); //播出時間
   	/**
   	 * Unlike the arrays above, these lists grow on add. Nothing keeps them the same length as
   	 * playdt, so code that walks them together must add to all of them in step.
   	 */
   	public static ArrayList<String> progname=new ArrayList<String>();
 	public static ArrayList<String> acturl=new ArrayList<String>();// FOR ACTIVITY



 	public static ArrayList<String> wwwimgnp=new ArrayList<String>();
 	public static ArrayList<String> wwwlinks=new ArrayList<String>();
 	public static ArrayList<String> wwwaimgnp=new ArrayList<String>();
 	public static ArrayList<String> wwwalinks=new ArrayList<String>();
 	public static ArrayList<String> wwwpimgnp=new ArrayList<String>();
 	public static ArrayList<String> wwwplinks=new ArrayList<String>();
 	

 	public static ArrayList<String> sptimgnp=new ArrayList<String>(); //輪播圖: 運動
  	public static ArrayList<String> sptlinks=new ArrayList<String>(); 
  	public static ArrayList<String> jpnimgnp=new ArrayList<String>(); //輪播圖: 戲劇
 	public static ArrayList<String> jpnlinks=new ArrayList<String>(); 

 	public static ArrayList<String> ldnimgnp=new ArrayList<String>(); //輪播圖: 綜合     	
	public static ArrayList<String> ldnlinks=new ArrayList<String>(); 	
 	public static ArrayList<String> mveimgnp=new ArrayList<String>(); //             	主打星
  	public static ArrayList<String> mvelinks=new ArrayList<String>(); 
  	public static ArrayList<String> vddimgnp=new ArrayList<String>(); //影視劇院	
 	public static ArrayList<String> vddlinks=new ArrayList<String>(); 
 	public static ArrayList<String> vmvimgnp=new ArrayList<String>(); //MTV片段，精彩MV	
 	public static ArrayList<String> vmvlinks=new ArrayList<String>(); 
 	public static ArrayList<String> hdimgnp=new ArrayList<String>(); //當紅節目	
 	public static ArrayList<String> hdlinks=new ArrayList<String>(); 
 	
    public static ArrayList<String> shoptitle=new ArrayList<String>();
    public static ArrayList<String> shoplinks=new ArrayList<String>();
    
    public static ArrayList<String> sptaimgnp=new ArrayList<String>();//輪播圖: 運動	
 	public static ArrayList<String> sptalinks=new ArrayList<String>(); 	
 	public static ArrayList<String> jpnaimgnp=new ArrayList<String>(); //輪播圖: 戲劇	
    public static ArrayList<String> jpnalinks=new ArrayList<String>(); 	
  	public static ArrayList<String> mveaimgnp=new ArrayList<String>(); //             	主打星	
   	public static ArrayList<String> mvealinks=new ArrayList<String>(); 
   	public static ArrayList<String> ldnaimgnp=new ArrayList<String>(); //輪播圖: 綜合	
  	public static ArrayList<String> ldnalinks=new ArrayList<String>(); 	
 	public static ArrayList<String> vddaimgnp=new ArrayList<String>(); //影視劇院	
 	public static ArrayList<String> vddalinks=new ArrayList<String>(); 	
  	public static ArrayList<String> vmvaimgnp=new ArrayList<String>(); //MTV片段，精彩MV	
   	public static ArrayList<String> vmvalinks=new ArrayList<String>(); 	
    
}
