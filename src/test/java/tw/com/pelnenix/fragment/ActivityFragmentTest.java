/*
 * Opens the activity page through its bottom button. After a normal start its WebView loads the
 * event page. When MainActivity is started without loading, the page toasts and never creates
 * webView.
 */
package tw.com.pelnenix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import tw.com.pelnenix.AppTestSupport;
import tw.com.pelnenix.MainActivity;
import tw.com.pelnenix.R;

/** J13: the activity page. */
public class ActivityFragmentTest extends AppTestSupport {

    private static ActivityFragment open(MainActivity main) {
        main.findViewById(R.id.imageButtonActive).performClick();
        // Half a second lets the fragment transaction commit before the fragment is looked up.
        runFor(500);
        return (ActivityFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    @Test
    public void loadsTheEventPage() {
        ActivityFragment page = open(openApp());

        // webView is read directly because the test shares the fragment's package.
        assertEquals("https://m.broadcaster.example/ag/event.asp", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void offlineShowsAToastAndNoPage() {
        ActivityFragment page = open(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals("網路連線失敗,資料讀取錯誤", ShadowToast.getTextOfLatestToast());
        assertNull(page.webView);
    }
}
