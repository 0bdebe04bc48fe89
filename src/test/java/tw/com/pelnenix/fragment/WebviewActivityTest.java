/*
 * Tests webviewActivity built from an intent with urltitle and weburl extras. It checks the title
 * and the loaded page. The back button steps back in web history when the web view can go back,
 * and otherwise finishes the activity.
 */
package tw.com.pelnenix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import tw.com.pelnenix.AppTestSupport;

/** J9: the web page screen. */
public class WebviewActivityTest extends AppTestSupport {

    /**
     * The title and address reach the activity only as intent extras.
     */
    private static webviewActivity open() {
        Intent intent = new Intent().putExtra("urltitle", "賽事比數").putExtra("weburl", "https://m.tvchannel.example/ag/sport.asp");
        return Robolectric.buildActivity(webviewActivity.class, intent).setup().get();
    }

    @Test
    public void showsItsTitleAndPageAndBackClosesWithoutHistory() {
        webviewActivity page = open();

        assertEquals("賽事比數", page.webtitle.getText().toString());
        assertEquals("https://m.tvchannel.example/ag/sport.asp", shadowOf(page.shopweb).getLastLoadedUrl());
        assertTrue(page.closebtn.isShown());
        // With no web history, back finishes the activity.
        page.backbtn.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void backWalksThePageHistoryFirst() {
        webviewActivity page = open();
        // Once the shadow reports history, back must call goBack once and keep the activity open.
        shadowOf(page.shopweb).setCanGoBack(true);

        page.backbtn.performClick();

        assertEquals(1, shadowOf(page.shopweb).getGoBackInvocations());
        assertFalse(page.isFinishing());
    }
}
