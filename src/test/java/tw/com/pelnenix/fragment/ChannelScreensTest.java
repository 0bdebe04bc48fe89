/*
 * Tests the channel video screens. Each one lists two videos from the feed, back reloads the
 * channel's start page, and close finishes the screen. A subclass such as SptmvActivity shows its
 * own tab title, list and page. A late feed still fills the list, and a closed screen stops its
 * pager and dialog. Offline, the screen alerts and ends when OK is pressed.
 */
package tw.com.pelnenix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import tw.com.pelnenix.AppTestSupport;

/** J8: the channel video screens. */
public class ChannelScreensTest extends AppTestSupport {

    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // 6.5 s of device and wall time lets the feed arrive and the list fill before any
        // assertion.
        runFor(6500);
        return activity;
    }

    @Test
    public void jpnScreenListsItsVideosBackReloadsThePageStartAndCloseEnds() {
        JpnmvActivity jpn = open(JpnmvActivity.class);

        assertEquals(List.of("日劇新番第一集精華", "日本綜藝精選片段"), texts(jpn.mvview));
        // Loads some other page first so that the back button's reload can be seen.
        jpn.shopweb.loadUrl("https://m.tvstation.example/ag/elsewhere.asp");
        jpn.backbtn.performClick();
        // Back loads weburl[0], the channel's start page, not the page shown before.
        assertEquals("https://m.tvstation.example/ag/jpnmvurl.asp?kd=0", shadowOf(jpn.shopweb).getLastLoadedUrl());
        jpn.closebtn.performClick();
        assertTrue(jpn.isFinishing());
    }

    @Test
    public void newChannelScreenShowsItsOwnChannel() {
        SptmvActivity spt = open(SptmvActivity.class);
        assertEquals("體育台影音", spt.shopbtn[0].getText().toString());
        assertEquals(List.of("運動頻道賽事精華", "運動員專訪"), texts(spt.mvview));
        assertEquals("https://m.tvchannel.example/ag/sptmvurl.asp?kd=0", shadowOf(spt.shopweb).getLastLoadedUrl());
    }

    @Test
    public void eachScreenWaitsForALateFeedAndStopsWhenClosed() {
        for (Class<? extends Activity> screen : List.of(JpnmvActivity.class, LdnmvActivity.class, VmvmvActivity.class)) {
            // Each https request is held for 3 s, and back is clicked before the feed has come.
            slowNetwork(3000);
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ((View) field(activity, "backbtn")).performClick();
            // the list's and the pager's times pass before the feed arrives
            SystemClock.sleep(7000);
            // SystemClock.sleep moved the paused looper's clock on 7 s without waiting, and idle
            // runs every timer now due, so these timers fire before the feed answers.
            shadowOf(Looper.getMainLooper()).idle();
            runFor(4000);
            // Restores the real selector so the closed screen below loads at normal speed.
            fastNetwork();
            // Two entries show that the feed was still listed after its timers had passed.
            assertEquals(screen.getSimpleName(), 2, texts(field(activity, "mvview")).size());

            ActivityController<? extends Activity> closed = Robolectric.buildActivity(screen).setup();
            ((View) field(closed.get(), "closebtn")).performClick();
            // Closes the screen, then destroys it, before its timers run.
            closed.destroy();
            runFor(2000);
            // 7 s more looper time runs every timer left; a null viewPager and a hidden dialog
            // show that the screen stopped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            assertNull(field(closed.get(), "viewPager"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void offlineScreenAlertsAndEnds() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen sees itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        LdnmvActivity ldn = Robolectric.buildActivity(LdnmvActivity.class).setup().get();

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("網路未連線"));
        // The positive button closes the alert and makes the screen finish.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runFor(100);
        assertTrue(ldn.isFinishing());
    }
}
