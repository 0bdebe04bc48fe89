/*
 * Runs the app's main screen. When start-up finds a connection, it registers the device's Firebase
 * token with the server on a background thread. Then, in a task posted to the main thread, it
 * clears and refills the local progtab table from a JSON feed, adds a userdt row and shows
 * HomeFragment; offline it shows SoundFragment with a toast. onClickBtn swaps the fragment in
 * content_fragment according to which of five image buttons was clicked and highlights that
 * button. onDestroy closes the database helper and stops the Volley queue, and the back key asks
 * for confirmation before ending the process.
 */
package tw.com.pelnenix;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

import tw.com.pelnenix.db.DBHelper;
import tw.com.pelnenix.fragment.ActivityFragment;
import tw.com.pelnenix.fragment.HomeFragment;
import tw.com.pelnenix.fragment.MarketFragment;
import tw.com.pelnenix.fragment.ProgtabFragment;
import tw.com.pelnenix.fragment.SoundFragment;
import tw.com.pelnenix.json.Program;

public class MainActivity extends AppCompatActivity {
    public static final String CHANNEL_ID = "";
    private static final String TAG = "MainActivity";
    private WebView newswebView;
    String PROJECT_NUMBER = "YOUR_SENDER_ID";
    /**
     * Assigned only on the online branch of onCreate. runnable and the registration thread call
     * getMacAddress on it, so they must not run when that branch was skipped.
     */
    WifiInfo wifiInfo;
    final String uriAPI = CommonUtilities.SERVER_URL + "gcmdevicetoken.asp";
    /**
     * Stays null until openDatabase runs inside the delayed start-up task, and stays null for good
     * on the offline branch. Every database method therefore depends on that task having run
     * first.
     */
    private DBHelper dbHelper = null;
    /**
     * Each database method overwrites this with the database the helper returns; only upnowdb
     * closes it.
     */
    private SQLiteDatabase db = null;
    private String registrationIdN = "";
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Created by jsonarrayrequest and null until then, which is why onDestroy checks it before
     * stopping.
     */
    private RequestQueue queue;

    /**
     * Posts the Wi-Fi MAC address with the label YAndroid. It does network I/O, so it has to be
     * run off the main thread.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sendPostDataToInternet(wifiInfo.getMacAddress(), registrationIdN, "YAndroid");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //取得 Installation ID
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // The ID arrives from an asynchronous task, so FUID may still hold its initial
                // value while the rest of onCreate and the first fragment run. On failure it is
                // left as it was and only an error is logged.
                if (task.isSuccessful()) {
                    CommonUtilities.FUID = task.getResult().toString();
                } else {
                    Log.e("Installations", "Unable to get Installation ID");
                }
            }
        });


        // Must come before any fragment transaction, because content_fragment is a view in this
        // layout.
        setContentView(R.layout.activity_main);


        // Needs both an active connected network and the shared netsta flag, which
        // sendPostDataToInternet clears after a failed registration.
        if (isConnected() && CommonUtilities.netsta == true) {
            WifiManager wifiManager = (WifiManager) getApplication().getSystemService(Context.WIFI_SERVICE);
            wifiInfo = wifiManager.getConnectionInfo();
            FirebaseApp.initializeApp(this);
            FirebaseMessaging.getInstance().subscribeToTopic("fcm_pelnenix");
            // getToken returns null if no token has been generated yet. In that case
            // sendPostDataToInternet skips the POST because regIdval is null.
            CommonUtilities.FCMUID = FirebaseInstanceId.getInstance().getToken();
            registrationIdN = CommonUtilities.FCMUID;

            // The POST runs on its own thread, so onCreate goes on without waiting for the server
            // reply or a network failure.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // indexOf finds the prefix anywhere in the string. A placeholder address such
                    // as 02:00:00:00:00:00 therefore sends the Android ID instead; both branches
                    // use the label Fcm_Android.
                    if (wifiInfo.getMacAddress().indexOf("02:00:00") > -1) { //若macaddress取不到 則以andriodid代替
                        String android_id = Settings.Secure.getString(getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        sendPostDataToInternet(android_id, registrationIdN, "Fcm_Android");

                    } else {
                        sendPostDataToInternet(wifiInfo.getMacAddress(), registrationIdN, "Fcm_Android");
                    }
                }
            }).start();

            //延遲執行
            final Handler handler = new Handler();
            // The Handler belongs to the main thread, so this work runs there after onCreate has
            // returned, about 1 ms later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //資料寫入local DB
                    openDatabase();
                    // delDatebase empties progtab before jsonarrayrequest queues the download. The
                    // new rows are inserted only when the response arrives, after this task and
                    // the fragment commit have finished, so HomeFragment can start against an
                    // empty table.
                    delDatebase();
                    jsonarrayrequest();
                    // Adds a userdt row on every online start; nothing here checks for an existing
                    // one.
                    adduserdt();

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.content_fragment, new HomeFragment(), null);
                    fragmentTransaction.commit();
                }
            }, 1);
        } else {

            // On this branch openDatabase never runs, so no database method may be called, and
            // closeDatabase relies on its null check.
            Toast.makeText(this, "網路連線失敗,資料讀取錯誤", Toast.LENGTH_SHORT).show();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content_fragment, new SoundFragment(),
                    null);
            fragmentTransaction.commit();
        }

    }

    /**
     * Builds only the helper. The methods below each ask it for a database, so they fail with a
     * NullPointerException if this has not run.
     */
    private void openDatabase() { //開啟及建立DATABASE物件
        dbHelper = new DBHelper(this);
    }

    private void closeDatabase() {
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // queue.stop halts Volley's dispatch threads. queue is null when jsonarrayrequest never
        // ran, as on the offline branch.
        closeDatabase();  //關閉DATABASE
        if (queue != null) queue.stop();
    }

    private void delDatebase() {
        System.out.println("delete table");
        db = dbHelper.getWritableDatabase();
        db.delete("progtab", "_id" + ">0", null);
        // This second delete runs again before printing, so the count shown comes from that pass.
        // After the previous line removed all matching rows, it prints 0.
        System.out.println(db.delete("progtab", "_id" + ">0", null));
    }

    /**
     * Parameters arrive in the order pson, chnl, playdate, progname, pdesc, which jsonarrayrequest
     * follows. insert returns -1 on failure, and that result is dropped here.
     */
    private void addDatebase(String pson, String chnl, String playdate, String progname, String pdesc) {
        db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("chnl", chnl);
        values.put("progname", progname);
        values.put("playdate", playdate);
        values.put("pdesc", pdesc);
        values.put("pson", pson);
        db.insert("progtab", null, values);
    }

    private void upnowdb() {
        String sql1 = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date date = new Date();
        String nowtime = format.format(date);
        db = dbHelper.getReadableDatabase();
        sql1 = "select *  from progtab where CHNL='SPT'    ORDER BY PLAYDATE  DESC  LIMIT 3";

        // This query's rows are stepped over without reading any column, so they do not affect the
        // update below.
        Cursor c = db.rawQuery(sql1, null);
        int rowcount = c.getCount();
        if (rowcount != 0) {
            c.moveToFirst();
            for (int i = 0; i < rowcount; i++) {
                c.moveToNext();
            }
        }

        db.close();//開啟時 記得關閉
        db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("pdesc", 1);//僅有有播映標記

        // Sets pdesc to 1 in every progtab row whose pson is 1, whatever the query above returned.
        db.update("progtab", values, "pson=1", null);
    }

    /**
     * Writes every progtab row, newest _id first, to standard output; only the first four columns
     * by position are printed.
     */
    private void showDatabase() {
        db = dbHelper.getReadableDatabase();
        String sql = "select *  from progtab ORDER BY _ID DESC";
        Cursor c = db.rawQuery(sql, null);
        int rowCount = c.getCount();
        System.out.println(c.getCount());
        if (rowCount != 0) {
            c.moveToFirst();
            for (int i = 0; i < rowCount; i++) {
                System.out.println(c.getString(0) + "," + c.getString(1) + "," + c.getString(2) + "," + c.getString(3));
                c.moveToNext();

            }
        }
        c.close();
    }

    /**
     * Fetches the full program table and inserts one progtab row per entry. Each call builds a new
     * RequestQueue, which is stopped with the activity.
     */
    private void jsonarrayrequest() {
        System.out.println("insert table");
        queue = Volley.newRequestQueue(this);
        //更新節目狀態
        JsonArrayRequest jsonarray = new JsonArrayRequest("https://m.app.example/ag/jsonprogtab.ashx?psno=0",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Gson gson = new Gson();
                        // A TypeToken is needed because a plain class literal cannot carry the
                        // Program element type. Gson builds a list for the Collection type: a
                        // two-element array yields two Program objects and two inserted rows, and
                        // an empty array inserts none.
                        Type CDType = new TypeToken<Collection<Program>>() {
                        }.getType();
                        List<Program> list = gson.fromJson(response.toString(), CDType);
                        // Volley delivers this callback on the main thread, so every insert runs
                        // there, one row per Program.
                        for (Program program : list) {
                            addDatebase(program.getPsno(), program.getPchnl(), program.getPlaydt(), program.getProgname(), program.getPdesc());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged. Because delDatebase already ran, progtab then stays
                // empty until a later start succeeds.
                Log.d("TAG", "Error: " + error.getMessage());
            }
        });
        // Adding is enough to send it, since Volley.newRequestQueue returns a queue that is
        // already started.
        queue.add(jsonarray);
    }

    //判斷網路狀態
    private boolean isConnected() {

        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, which the check
        // below treats as offline.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {

            return true;
        }

        return false;
    }

    // 頁面切換
    public void onClickBtn(View v) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Every case resets all five buttons to their plain drawables and gives the pressed one
        // its a-suffixed drawable before replacing the fragment. An id not listed here leaves the
        // icons and the fragment as they are.
        switch (v.getId()) {
            case R.id.imageButtonMain:

                ((ImageButton) findViewById(R.id.imageButtonMain))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu01a));
                ((ImageButton) findViewById(R.id.imageButtonSound))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu02));
                ((ImageButton) findViewById(R.id.imageButtonProgram))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu03));
                ((ImageButton) findViewById(R.id.imageButtonMarket))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu04));
                ((ImageButton) findViewById(R.id.imageButtonActive))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu05));
                fragmentTransaction.replace(R.id.content_fragment,
                        new HomeFragment(), null);

                break;

            case R.id.imageButtonSound:

                ((ImageButton) findViewById(R.id.imageButtonMain))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu01));
                ((ImageButton) findViewById(R.id.imageButtonSound))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu02a));
                ((ImageButton) findViewById(R.id.imageButtonProgram))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu03));
                ((ImageButton) findViewById(R.id.imageButtonMarket))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu04));
                ((ImageButton) findViewById(R.id.imageButtonActive))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu05));
                fragmentTransaction.replace(R.id.content_fragment,
                        new SoundFragment(), null);

                break;

            case R.id.imageButtonProgram:


                ((ImageButton) findViewById(R.id.imageButtonMain))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu01));
                ((ImageButton) findViewById(R.id.imageButtonSound))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu02));
                ((ImageButton) findViewById(R.id.imageButtonProgram))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu03a));
                ((ImageButton) findViewById(R.id.imageButtonMarket))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu04));
                ((ImageButton) findViewById(R.id.imageButtonActive))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu05));
                fragmentTransaction.replace(R.id.content_fragment,
                        new ProgtabFragment(), null);
                break;

            case R.id.imageButtonMarket:
                ((ImageButton) findViewById(R.id.imageButtonMain))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu01));
                ((ImageButton) findViewById(R.id.imageButtonSound))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu02));
                ((ImageButton) findViewById(R.id.imageButtonProgram))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu03));
                ((ImageButton) findViewById(R.id.imageButtonMarket))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu04a));
                ((ImageButton) findViewById(R.id.imageButtonActive))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu05));
                fragmentTransaction.replace(R.id.content_fragment,
                        new MarketFragment(), null);

                break;

            case R.id.imageButtonActive:
                ((ImageButton) findViewById(R.id.imageButtonMain))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu01));
                ((ImageButton) findViewById(R.id.imageButtonSound))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu02));
                ((ImageButton) findViewById(R.id.imageButtonProgram))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu03));
                ((ImageButton) findViewById(R.id.imageButtonMarket))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu04));
                ((ImageButton) findViewById(R.id.imageButtonActive))
                        .setImageDrawable(getResources().getDrawable(
                                R.drawable.manu05a));
                fragmentTransaction.replace(R.id.content_fragment,
                        new ActivityFragment(), null);

                break;

        }

        // Runs for every click, including an unlisted id, in which case the transaction is empty
        // and commits nothing visible.
        fragmentTransaction.commit();

    }

    /**
     * Issue a POST request to the server.
     *
     * @return the response body, or null on failure.
     */
    private String sendPostDataToInternet(
            String macaddressval, String regIdval, String gd) {

        // Stays null unless the server answers 200. If any argument is null, no request is made
        // and netsta is left unchanged; for example, a null token from getToken returns null here
        // at once.
        String getMessage = null;
        if (macaddressval != null &&
                regIdval != null &&
                gd != null) {

            HttpPost httpPost;

            httpPost = new HttpPost(uriAPI);

            Log.d("gid:", gd);
            Log.d("did:", regIdval);
            Log.d("gid:", gd);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("maddr", macaddressval));
            params.add(new BasicNameValuePair("regId", regIdval));
            params.add(new BasicNameValuePair("n", gd));
            try {
                httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                // Blocks until the server replies, so this method must run off the main thread,
                // where Android would throw NetworkOnMainThreadException.
                HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    getMessage = EntityUtils.toString(httpResponse.getEntity());
                } else {
                    // Any status other than exactly 200 counts as failure and clears netsta, which
                    // keeps later onCreate calls in this process off the online branch.
                    CommonUtilities.netsta = false;
                }
            } catch (ClientProtocolException e) {
                // ClientProtocolException is a subclass of IOException, so it must be caught
                // first; both end the same way.
                CommonUtilities.netsta = false;
            } catch (IOException e) {
                CommonUtilities.netsta = false;
            }
        }

        return getMessage;
    }

    private boolean checkPlayServices() {
        // Runs on every onResume, which ignores the returned flag, so the error dialog or finish()
        // is the only visible effect.
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(result)) {
                // A recoverable problem shows Play services' own error dialog; anything else
                // closes the activity.
                GooglePlayServicesUtil.getErrorDialog(result, this,
                        9000).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPlayServices();
    }

    private void adduserdt() {
        db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("INTROFLAG", "1");
        values.put("HELPERFLAG", "1");
        values.put("HELPER2FLAG", "1");
        db.insert("userdt", null, values);
    }

    //處理返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back only opens a confirmation dialog. The return below consumes the key, so the
                // default handling does not finish the activity first.
                new AlertDialog.Builder(this)
                        .setTitle("離開範例電視網")
                        .setPositiveButton("確定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        moveTaskToBack(true);
                                        // killProcess ends this process at once, so the finish and
                                        // System.exit calls after it are normally not reached.
                                        android.os.Process
                                                .killProcess(android.os.Process
                                                        .myPid());
                                        MainActivity.this.finish();
                                        System.exit(0);
                                    }
                                }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.dismiss();
                            }
                        }).show();
                return true; //這個注意喔 不能用super替代
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

}
