/*
 * Acts as a splash screen that reads a stored intro flag from local SQLite, checks connectivity,
 * and when online fetches many JSON feeds into static arrays and lists on CommonUtilities before
 * opening the next screen. onCreate runs showDatabase first and then haveInternet, which sets
 * CommonUtilities.netsta. When offline it opens MainActivity after 500 ms without loading
 * anything. When online it builds the shared Volley queue and a listener that tracks in-flight
 * requests in pending, then runs LoadTask, whose background step only enqueues requests.
 * onPostExecute waits until pending reaches zero, stops the queue, and then routes to intro,
 * MainActivity or a webview based on Hflag and the launch intent.
 */
package tw.com.pelnenix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

import tw.com.pelnenix.db.DBHelper;
import tw.com.pelnenix.fragment.webviewActivity;
import tw.com.pelnenix.json.apns;
import tw.com.pelnenix.json.homeact;
import tw.com.pelnenix.json.hometb;
import tw.com.pelnenix.json.media;
import tw.com.pelnenix.json.shopdt;

public class loading extends Activity {
    Handler mHandler;
    /**
     * Endpoint for the form POST built in sendPostDataToInternet; the GET feeds build their own
     * URLs per method.
     */
    final String uriAPI = "https://mobile-api.example/ag/gcmdevicetoken.asp";
    /**
     * An AsyncTask instance can be executed only once, so this field supports a single load per
     * activity instance, started from onCreate.
     */
    LoadTask loadTask = new LoadTask();
    // 所有首頁資料共用一個 RequestQueue; pending 為尚未完成的請求數
    private RequestQueue queue;
    /**
     * Counts requests that have been queued but not yet finished. The queue listener increments
     * and decrements it, and the delayed runnable in onPostExecute polls it. The atomic type keeps
     * each update and read indivisible even if events and the poll run on different threads.
     */
    private final AtomicInteger pending = new AtomicInteger();
    /**
     * Set by showDatabase and closed again in onDestroy through closeDatabase.
     */
    private DBHelper dbHelper = null;
    private SQLiteDatabase db = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The order of the next steps matters: Hflag must be read before onPostExecute routes, and
        // netsta must be set by haveInternet before the branch below reads it.
        super.onCreate(savedInstanceState);

        //讀SQL資料
        showDatabase();
            //網路連接判斷
            haveInternet();
            //允許在主執行緒進行網路存取
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            //讀載入背景
            setContentView(R.layout.loading);
            // netsta was written by haveInternet just above, so this branch reflects the
            // connectivity state at launch.
            if (CommonUtilities.netsta){
                queue = Volley.newRequestQueue(this);
                // Every request added to queue passes through this listener, which keeps pending
                // equal to queued minus finished. The count covers both successful and failed
                // requests, because a failed request also reaches REQUEST_FINISHED.
                queue.addRequestEventListener(new RequestQueue.RequestEventListener() {
                    @Override
                    public void onRequestEvent(Request<?> request, int event) {
                        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.incrementAndGet();
                        if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.decrementAndGet();
                    }
                });
                // Runs only after queue and its listener exist, because every fetch method called
                // from doInBackground adds to queue.
                loadTask.execute();
            }else{
                // 否則執行此區段程式碼
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(loading.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, 500);
            }
    }
        @Override
        public void onPause() {
            super.onPause();
            // Stops a pending connectivity re-check from firing after the activity leaves the
            // foreground.
            if (mHandler != null) mHandler.removeCallbacks(runnable);
        }

        /**
         * Re-runs the connectivity check whenever it is posted to a handler.
         */
        final Runnable runnable = new Runnable() {
            public void run() {
                haveInternet();
            }
        };

        // 網路是否正常
        private void haveInternet () {

            // getActiveNetworkInfo returns null when no default network exists, which the null
            // check below treats the same as a disconnected network.
            NetworkInfo info = ((ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // There are three outcomes. No network or not connected sets netsta to false and shows
            // the toast. Connected but unavailable also sets false and shows the toast. Connected
            // and available sets true with no toast.
            if (info != null && info.isConnected()) {
                if (!info.isAvailable()) {
                    // 網路無法使用
                    CommonUtilities.netsta = false;
                    Toast.makeText(this, "網路連線失敗,資料讀取錯誤", Toast.LENGTH_SHORT).show();
                }else{
                    CommonUtilities.netsta = true;
                }
            } else {
                // 網路無法連接
                CommonUtilities.netsta = false;
                Toast.makeText(this, "網路連線失敗,資料讀取錯誤", Toast.LENGTH_SHORT).show();
            }

        }

    /**
     * Posts a URL-encoded form with the single field maddr=1 and records reachability only in
     * CommonUtilities.netsta. It always returns null, so callers must read netsta instead of the
     * return value. The call blocks the calling thread until the server responds or an exception
     * is thrown.
     */
    private String sendPostDataToInternet() {
        //建立HttpPost物件
        HttpPost httppost = new HttpPost(uriAPI);
        //用來儲存要傳遞出去的參數
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("maddr", "1"));

        try {
            //設定要傳遞的參數
            httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));


            //連結伺服器
            HttpClient httpclient = new DefaultHttpClient();
            HttpResponse httpResponse = httpclient.execute(httppost);

            // Only an exact 200 marks the network as usable. A 404, a 500 or a redirect status
            // such as 302 all set netsta to false.
            int stat = httpResponse.getStatusLine().getStatusCode();
            if (stat == 200)
            {
                CommonUtilities.netsta = true;
            }else{
                CommonUtilities.netsta = false;
            }
        } catch (ClientProtocolException e) {
            CommonUtilities.netsta = false;
        } catch (IOException e) {
            CommonUtilities.netsta = false;
        }
        return null;
    }//執行

    private void getdata(final String chnl){
        String url ="https://mobile-api.example/ag/jsonhomemv.ashx?chnl="+chnl;
        JsonArrayRequest arrayReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // count restarts at 0 for every response, so a response overwrites slots
                        // from index 0 up. Slots beyond the new response's length keep whatever
                        // they held before.
                        int count = 0;


                        Gson gsons = new Gson();
                        // The anonymous TypeToken subclass keeps the generic type
                        // Collection<media> at runtime, so Gson builds media objects rather than
                        // generic maps.
                        Type type = new TypeToken<Collection<media>>()
                        {}.getType();
                        List<media> users = gsons.fromJson(response.toString(), type);


                        switch (chnl) {
                            case "SPT": for (media user : users)
                            {
                                CommonUtilities.sptmvtitle[count] = user.getMEDIANAME();
                                // Keeps only the last 11 characters of the link. For a
                                // 30-character value, substring(19) returns characters 19 to 29.
                                // Each link must therefore be at least 11 characters long.
                                CommonUtilities.sptmvurl[count] = user.getVHASXNAME().substring(user.getVHASXNAME().length()-11);
                                count++;
                            }
                            break;
                            case "NEWS": for (media user : users)
                            {
                                CommonUtilities.newstitle[count] = user.getMEDIANAME();
                                CommonUtilities.newsurl[count] = user.getVHASXNAME().substring(user.getVHASXNAME().length()-11);
                                count++;
                            }
                            break;
                            case "JPN": for (media user : users)
                            {
                                CommonUtilities.jpnmvtitle[count] = user.getMEDIANAME();
                                // JPN is the only channel that keeps some links whole. A value
                                // with "mp4" after position 0, such as "clip.mp4" (index 5), is
                                // stored as-is. Any other value, including one that starts with
                                // "mp4", is cut to its last 11 characters.
                                if (user.getVHASXNAME().indexOf("mp4") > 0){
                                    CommonUtilities.jpnmvurl[count] = user.getVHASXNAME();
                                }else{
                                    CommonUtilities.jpnmvurl[count] = user.getVHASXNAME().substring(user.getVHASXNAME().length()-11);
                                }

                                count++;
                            }
                            break;
                            case "LDN": for (media user : users)
                            {
                                CommonUtilities.ldnmvtitle[count] = user.getMEDIANAME();
                                CommonUtilities.ldnmvurl[count] = user.getVHASXNAME().substring(user.getVHASXNAME().length()-11);
                                count++;
                            }
                            break;
                            case "LDNA": for (media user : users)
                            {
                                CommonUtilities.ldnmvtitle2[count] = user.getMEDIANAME();
                                CommonUtilities.ldnmvurl2[count] = user.getVHASXNAME().substring(user.getVHASXNAME().length()-11);
                                count++;
                            }
                            break;
                            case "MVE": for (media user : users)
                            {
                                CommonUtilities.mvemvtitle[count] = user.getMEDIANAME();
                                CommonUtilities.mvemvurl[count] = user.getVHASXNAME().substring(user.getVHASXNAME().length()-11);
                                count++;
                            }
                            break;
                            case "VDD": for (media user : users)
                            {
                                CommonUtilities.vddmvtitle[count] = user.getMEDIANAME();
                                CommonUtilities.vddmvurl[count] = user.getVHASXNAME().substring(user.getVHASXNAME().length()-11);
                                count++;
                            }
                            break;
                            case "HD": for (media user : users)
                            {
                                CommonUtilities.hdmvtitle[count] = user.getMEDIANAME();
                                CommonUtilities.hdmvurl[count] = user.getVHASXNAME().substring(user.getVHASXNAME().length()-11);
                                count++;
                            }
                            break;
                            case "VMV": for (media user : users)
                            {
                                CommonUtilities.vmvmvtitle[count] = user.getMEDIANAME();
                                CommonUtilities.vmvmvurl[count] = user.getVHASXNAME().substring(user.getVHASXNAME().length()-11);
                                count++;
                            }
                            break;
                            case "WWW": for (media user : users)
                            {
                                CommonUtilities.mvtitle[count] = user.getMEDIANAME();
                                CommonUtilities.mvurl[count] = user.getVHASXNAME().substring(user.getVHASXNAME().length()-11);
                                count++;
                            }
                            break;
                            // Reached by any chnl not matched above; it fills mvtitle and mvurl
                            // exactly like the WWW case.
                            default: for (media user : users)
                            {
                                CommonUtilities.mvtitle[count] = user.getMEDIANAME();
                                CommonUtilities.mvurl[count] = user.getVHASXNAME().substring(user.getVHASXNAME().length()-11);
                                count++;
                            }
                            break;
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged. The target arrays keep their earlier contents,
                        // and the request still counts as finished, so pending drops and the
                        // splash can move on.
                        Log.d("TAG", "Error: " + error.getMessage());
                    }
                }
        );
// Add the request to the RequestQueue.
        queue.add(arrayReq);
    }

    /**
     * Fetches the push-message feed and appends each item's date, message and action URL to three
     * parallel lists. An item's three values share one index across the lists, and new items are
     * appended after any existing entries.
     */
    private void apnsgetdata(final String chnl){
        String url ="https://mobile-api.example/ag/jsonapns.ashx?chnl="+chnl;
        JsonArrayRequest arrayReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Gson gsons = new Gson();
                        Type type = new TypeToken<Collection<apns>>()
                        {}.getType();
                        List<apns> users = gsons.fromJson(response.toString(), type);

                        for (apns user : users)
                        {
                            CommonUtilities.playdt.add(user.getup_date());
                            CommonUtilities.progname.add(user.getapnmsg());
                            CommonUtilities.acturl.add(user.getacturl());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("TAG", "Error: " + error.getMessage());
                    }
                }
        );
// Add the request to the RequestQueue.
        queue.add(arrayReq);
    }

    /**
     * chnl only selects the URL. Every response writes to the jpntb arrays from index 0, whatever
     * channel was requested.
     */
    private void tbgetdata(final String chnl){
        String url ="https://mobile-api.example/ag/jsonhometb.ashx?chnl="+chnl;
        JsonArrayRequest arrayReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Restarts at 0 per response, so the four arrays stay index-aligned for
                        // each item: title, description, link and image at the same slot.
                        int count = 0;


                        Gson gsons = new Gson();
                        Type type = new TypeToken<Collection<hometb>>()
                        {}.getType();
                        List<hometb> users = gsons.fromJson(response.toString(), type);
                            for (hometb user : users)
                            {
                                CommonUtilities.jpntbtitle[count] = user.gettitle();
                                CommonUtilities.jpntbdesc[count] = user.getpdesc();
                                CommonUtilities.jpntburl[count] = user.getlinks();
                                CommonUtilities.jpntbimg[count] = user.getimgnp();
                                count++;
                            }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("TAG", "Error: " + error.getMessage());
                    }
                }
        );
// Add the request to the RequestQueue.
        queue.add(arrayReq);
    }

    /**
     * Fetches image and link pairs for one channel and appends them to that channel's two lists,
     * keeping image and link at the same index. The lists are added to rather than cleared, so
     * each call extends them. Unlisted channels take the default branch, which appends to the SPT
     * lists.
     */
    private void actgetdata(final String chnl){
        String url ="https://mobile-api.example/ag/jsonhomeact.ashx?chnl="+chnl;
        JsonArrayRequest arrayReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Gson gsons = new Gson();
                        Type type = new TypeToken<Collection<homeact>>()
                        {}.getType();
                        List<homeact> users = gsons.fromJson(response.toString(), type);


                        switch (chnl) {
                            case "WWW": for (homeact user : users)
                            {
                                CommonUtilities.wwwimgnp.add(user.getimgnp());
                                CommonUtilities.wwwlinks.add(user.getlinks());
                            }
                            break;
                            case "WWWS": for (homeact user : users)
                            {
                                CommonUtilities.wwwpimgnp.add(user.getimgnp());
                                CommonUtilities.wwwplinks.add(user.getlinks());
                            }
                            break;
                            case "WWWA": for (homeact user : users)
                            {
                                CommonUtilities.wwwaimgnp.add(user.getimgnp());
                                CommonUtilities.wwwalinks.add(user.getlinks());
                            }
                            break;
                            case "SPT": for (homeact user : users)
                            {
                                CommonUtilities.sptimgnp.add(user.getimgnp());
                                CommonUtilities.sptlinks.add(user.getlinks());
                            }
                            break;
                            case "SPTA": for (homeact user : users)
                            {
                                CommonUtilities.sptaimgnp.add(user.getimgnp());
                                CommonUtilities.sptalinks.add(user.getlinks());
                            }
                            break;
                            case "JPN": for (homeact user : users)
                            {
                                CommonUtilities.jpnimgnp.add(user.getimgnp());
                                CommonUtilities.jpnlinks.add(user.getlinks());
                            }
                            break;
                            case "JPNA": for (homeact user : users)
                            {
                                CommonUtilities.jpnaimgnp.add(user.getimgnp());
                                CommonUtilities.jpnalinks.add(user.getlinks());
                            }
                            break;
                            case "LDN": for (homeact user : users)
                            {
                                CommonUtilities.ldnimgnp.add(user.getimgnp());
                                CommonUtilities.ldnlinks.add(user.getlinks());
                            }
                            break;
                            case "LDNA": for (homeact user : users)
                            {
                                CommonUtilities.ldnaimgnp.add(user.getimgnp());
                                CommonUtilities.ldnalinks.add(user.getlinks());
                            }
                            break;
                            case "MVE": for (homeact user : users)
                            {
                                CommonUtilities.mveimgnp.add(user.getimgnp());
                                CommonUtilities.mvelinks.add(user.getlinks());
                            }
                            break;
                            case "MVEA": for (homeact user : users)
                            {
                                CommonUtilities.mveaimgnp.add(user.getimgnp());
                                CommonUtilities.mvealinks.add(user.getlinks());
                            }
                            break;
                            case "HD": for (homeact user : users)
                            {
                                CommonUtilities.hdimgnp.add(user.getimgnp());
                                CommonUtilities.hdlinks.add(user.getlinks());
                            }
                            break;
                            case "VMV": for (homeact user : users)
                            {
                                CommonUtilities.vmvimgnp.add(user.getimgnp());
                                CommonUtilities.vmvlinks.add(user.getlinks());
                            }
                            break;
                            case "VMVA": for (homeact user : users)
                            {
                                CommonUtilities.vmvaimgnp.add(user.getimgnp());
                                CommonUtilities.vmvalinks.add(user.getlinks());
                            }
                            break;
                            case "VDD": for (homeact user : users)
                            {
                                CommonUtilities.vddimgnp.add(user.getimgnp());
                                CommonUtilities.vddlinks.add(user.getlinks());
                            }
                            break;
                            case "VDDA": for (homeact user : users)
                            {
                                CommonUtilities.vddaimgnp.add(user.getimgnp());
                                CommonUtilities.vddalinks.add(user.getlinks());
                            }
                            break;
                            // Shares the SPT lists with the SPT case, so an unknown channel's
                            // items are appended after or before SPT's items depending on which
                            // response arrives first.
                            default: for (homeact user : users)
                            {
                                CommonUtilities.sptimgnp.add(user.getimgnp());
                                CommonUtilities.sptlinks.add(user.getlinks());
                            }
                            break;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("TAG", "Error: " + error.getMessage());
                    }
                }
        );
// Add the request to the RequestQueue.
        queue.add(arrayReq);
    }

    /**
     * Fetches the shop feed and appends each item's title and link to two parallel lists, with one
     * index per item.
     */
    private void shopgetdata(final String chnl){
        String url ="https://mobile-api.example/ag/jsonshop.ashx?chnl="+chnl;
        JsonArrayRequest arrayReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Gson gsons = new Gson();
                        Type type = new TypeToken<Collection<shopdt>>()
                        {}.getType();
                        List<shopdt> users = gsons.fromJson(response.toString(), type);

                        for (shopdt user : users)
                        {
                            CommonUtilities.shoptitle.add(user.getatitle());
                            CommonUtilities.shoplinks.add(user.getlinks());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("TAG", "Error: " + error.getMessage());
                    }
                }
        );
// Add the request to the RequestQueue.
        queue.add(arrayReq);
    }



    //開啟資料庫
    private void openDatabase(){
        dbHelper = new DBHelper(this);
    }

    //關閉物件
    private void closeDatabase(){
        // The helper may still be null if neither showDatabase nor openDatabase has run.
        if(dbHelper != null)
        {
            dbHelper.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper last held in dbHelper. showDatabase has already closed it once, so
        // this is a second close on the same helper.
        closeDatabase();
    }

    //讀取導覽頁旗標
    private void showDatabase()
    {
        // Reads INTROFLAG from every row of userdt. The loop leaves Hflag holding the last row's
        // value, for example "1" when the rows hold "0" and then "1". With zero rows, Hflag keeps
        // whatever value it had before. Both the cursor and the helper are closed before
        // returning.
        dbHelper=new DBHelper(this);
        db=dbHelper.getReadableDatabase();
        Cursor cursor=db.rawQuery("select INTROFLAG  from userdt ",null);
        int num=cursor.getCount();
        if(num!=0)
        {
            cursor.moveToFirst();
            for(int i=0;i<num;i++)
            {
                CommonUtilities.Hflag=cursor.getString(0);
                cursor.moveToNext();
            }
        }
        cursor.close();
        dbHelper.close();
    }

    /**
     * Used only to enqueue the Volley requests off the main thread and then schedule the routing
     * step on the main thread once enqueueing has finished.
     */
    class LoadTask extends AsyncTask<Void, Void, String> {
        //執行異步前
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        //執行異步動作
        @Override
        protected String doInBackground(Void... params) {
            // Each call only adds a request to queue and returns at once, so doInBackground ends
            // long before the data arrives. The responses come back later through Volley's
            // delivery, in no guaranteed order. The list order here fixes only the enqueue order,
            // not the order in which lists fill.
            apnsgetdata("WWW");
            getdata("WWW");
            getdata("SPT");
            getdata("JPN");
            getdata("LDN");
            getdata("LDNA");
            getdata("MVE");
            getdata("VDD");
            getdata("HD");
            getdata("VMV");
            getdata("NEWS");

            tbgetdata("JPN");

            actgetdata("WWW");
            actgetdata("WWWA");
            actgetdata("WWWS");
            actgetdata("SPT");
            actgetdata("JPN");
            actgetdata("LDN");
            actgetdata("MVE");
            actgetdata("VDD");
            actgetdata("HD");
            actgetdata("VMV");

            shopgetdata("WWW");

            actgetdata("SPTA");
            actgetdata("JPNA");
            actgetdata("MVEA");
            actgetdata("LDNA");
            actgetdata("VDDA");
            actgetdata("VMVA");


            return null;
        }

        protected void onProgressUpdate(Void value) {
            super.onProgressUpdate(value);
        }

        //執行異步動作後
        @Override
        protected void onPostExecute(String result) {
            // All requests have been added by this point, because doInBackground finished adding
            // them before this method runs.
            super.onPostExecute(result);
            // 跳至主畫面
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // 等所有資料讀取完成, 再關閉 RequestQueue
                    if (pending.get() > 0) {
                        new Handler().postDelayed(this, 200);
                        return;
                    }
                    // Stopped only once pending is 0, so no response is dropped from the static
                    // data before the next screen opens.
                    queue.stop();
                    // A flag of exactly "0" opens intro. Any other value, including a null flag
                    // left when userdt has no rows, takes the else branch, because equals is
                    // called on the literal.
                    if("0".equals(CommonUtilities.Hflag)) {
                        Intent intent = new Intent(loading.this, intro.class);
                        startActivity(intent);
                    }else {
                        //推播訊息
                        String value = getIntent().getStringExtra("data");
                        if (value != null) {
                            Intent main = new Intent(loading.this, MainActivity.class);
                            startActivity(main);
                            Bundle bundle = new Bundle();
                            bundle.putString("urltitle", "新聞網");
                            bundle.putString("weburl", value.toString());
                            Intent intent = new Intent(loading.this,
                                    webviewActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(loading.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                    // Finishing the splash keeps it off the back stack, so pressing back from the
                    // next screen does not return here.
                    finish();
                }
            }, 1000);
        }
    }
}
