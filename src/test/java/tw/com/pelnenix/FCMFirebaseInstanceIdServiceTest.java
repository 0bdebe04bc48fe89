/*
 * Drives FCMFirebaseInstanceIdService directly through Robolectric: a new token must reach the
 * feed server as one recorded line holding the device's ANDROID_ID, and a message carrying a url
 * must log that url.
 */
package tw.com.pelnenix;

import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** J14: push messages and new tokens. */
public class FCMFirebaseInstanceIdServiceTest extends AppTestSupport {

    @Test
    public void newTokenIsSentToTheAppServer() throws Exception {
        FCMFirebaseInstanceIdService service = Robolectric.setupService(FCMFirebaseInstanceIdService.class);

        service.onNewToken("token-from-fcm");

        // This is the random ANDROID_ID that freshProcess stored for this test.
        String androidId = Settings.Secure.getString(service.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The expected text must match the server's JSON formatting exactly, including the space
        // after each colon.
        assertTrue(registrations().toString(), registrations().contains(
                "{\"maddr\": \"" + androidId + "\", \"regId\": \"token-from-fcm\", \"n\": \"Fcm_Android\"}"));
    }

    @Test
    public void receivedMessageIsLogged() {
        FCMFirebaseInstanceIdService service = Robolectric.setupService(FCMFirebaseInstanceIdService.class);

        // This first message has no url and a null body; only the second message's url is looked
        // for under the tag "fcm message3".
        service.onMessageReceived(new RemoteMessage("sender", Map.of("title", "新聞"), null));
        service.onMessageReceived(new RemoteMessage("sender", Map.of("url", "https://m.tvchannel.example/ag/message.asp"), "body"));

        assertTrue(ShadowLog.getLogsForTag("fcm message3").stream()
                .anyMatch(log -> log.msg.equals("https://m.tvchannel.example/ag/message.asp")));
    }
}
