/*
 * Receives Firebase push messages and only logs their data and notification payloads. When
 * Firebase issues a new registration token, onNewToken passes it to sendRegistrationToServer. That
 * method posts the token with the device's Android ID to gcmdevicetoken.asp under SERVER_URL,
 * using the same three form fields MainActivity sends at start-up.
 */
package tw.com.pelnenix;

import android.provider.Settings;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * 接收從Firebase傳來的Message
 */
public class FCMFirebaseInstanceIdService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";


    //收到訊息時的事件
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // For a message without a url key, get returns null and String.valueOf logs the text null
        // instead of throwing.
        Log.i("fcm message2", String.valueOf(remoteMessage.getData().get("url")));

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
      		   Log.i("fcm message3", String.valueOf(remoteMessage.getData().get("url")));

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // The null check above is what keeps getBody from being called on data-only messages.
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
             
        }


    }


    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token: " + s);

        // If you want to send messages to this application instance or
        // manage this apps subscriptions on the server side, send the
        // Instance ID token to your app server.
        sendRegistrationToServer(s);
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    // 將新的 token 送到 app server, 與 MainActivity 註冊裝置相同
    private void sendRegistrationToServer(String token) {
        Log.d(TAG, "tokenID: " + token);
        HttpPost httpPost = new HttpPost(CommonUtilities.SERVER_URL + "gcmdevicetoken.asp");
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Unlike MainActivity, which sends the Wi-Fi MAC address when it is readable, this path
        // always sends the Android ID as maddr.
        params.add(new BasicNameValuePair("maddr", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
        params.add(new BasicNameValuePair("regId", token));
        params.add(new BasicNameValuePair("n", "Fcm_Android"));
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            // Blocks the calling thread until the server answers. The reply's status and body are
            // not examined, so only a thrown exception is reported.
            new DefaultHttpClient().execute(httpPost);
        } catch (IOException e) {
            // UnsupportedEncodingException from the entity constructor is an IOException too, so
            // it is logged here as well.
            Log.d(TAG, "Error: " + e.getMessage());
        }
    }


}
