/*
 * Tests the launcher activity loading against the feed server. A first launch fills
 * CommonUtilities from the feeds and then opens the intro. Once MainActivity has recorded the
 * intro flag, a launch goes straight to MainActivity. With no active network it toasts and still
 * opens MainActivity. A "data" extra makes it open MainActivity with a web page on top.
 */
package tw.com.pelnenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tw.com.pelnenix.fragment.webviewActivity;

/** J1 and J2: the launcher activity. */
public class LoadingTest extends AppTestSupport {

    /**
     * A null pushedUrl still adds the "data" extra, but with no value, as on a normal launch.
     */
    private static Activity launch(String pushedUrl) {
        return Robolectric.buildActivity(loading.class, launcher().putExtra("data", pushedUrl)).setup().get();
    }

    @Test
    public void firstLaunchFetchesTheHomeFeedsThenOpensTheIntro() throws Exception {
        // Every https request now waits 300 ms before it goes out.
        slowNetwork(300);
        Activity loading = launch(null);
        // the device's clock runs ahead of the network: the feeds take longer than the screen's second
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end
                && shadowOf(loading).peekNextStartedActivity() == null; ) {
            Thread.sleep(1);
            // Each pass moves the paused main looper's clock on by a second while only about 1 ms
            // of wall time passes, so the screen's own timer comes due long before the slowed
            // feeds answer; the loop gives up after 15 s of wall time.
            SystemClock.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity next = follow(loading);

        assertTrue(next instanceof intro);
        assertFalse(CommonUtilities.mvtitle[0].isEmpty());
        assertEquals(11, CommonUtilities.sptmvurl[0].length());
        assertFalse(CommonUtilities.jpntbimg[0].isEmpty());
        assertFalse(CommonUtilities.wwwimgnp.isEmpty());
        assertFalse(CommonUtilities.playdt.isEmpty());
        // The titles and links of the shop entries are filled in step, three of each.
        assertEquals(3, CommonUtilities.shoptitle.size());
        assertEquals(3, CommonUtilities.shoplinks.size());
        assertFalse(CommonUtilities.vmvaimgnp.isEmpty());
    }

    @Test
    public void launchAfterMainActivityRecordedTheIntroFlagOpensMainActivity() {
        openApp();

        // openApp has already run MainActivity, which writes INTROFLAG, so this second launch
        // skips the intro.
        assertTrue(next(launch(null)) instanceof MainActivity);
    }

    @Test
    public void offlineLaunchToastsThenOpensMainActivity() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app sees itself as offline here.
        shadowOf(cm).setActiveNetworkInfo(null);

        Activity loading = launch(null);

        assertEquals("網路連線失敗,資料讀取錯誤", ShadowToast.getTextOfLatestToast());
        assertTrue(next(loading) instanceof MainActivity);
        // No feed was read, so the list stays as freshProcess cleared it.
        assertTrue(CommonUtilities.shoptitle.isEmpty());
    }

    @Test
    public void pushedLinkOpensMainActivityAndTheNewsPage() {
        openApp();
        Activity loading = launch("https://m.tvchannel.example/ag/message.asp");
        waitUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);

        // getNextStartedActivity hands out the latest start first, so top is the web page, and
        // MainActivity, asked for before it, comes out next.
        Intent top = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        Activity page = Robolectric.buildActivity(webviewActivity.class, top).setup().get();
        assertEquals("新聞網", page.getIntent().getStringExtra("urltitle"));
        // The page's WebView, read from its private field shopweb, has loaded the pushed link.
        assertEquals("https://m.tvchannel.example/ag/message.asp", shadowOf((android.webkit.WebView) field(page, "shopweb")).getLastLoadedUrl());
    }
}
