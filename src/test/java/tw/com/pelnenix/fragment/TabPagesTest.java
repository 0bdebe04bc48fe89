/*
 * Tests the tab pages made by the newInstance factories of HomeMainFragment and MainFragment, each
 * added to android.R.id.content of a MainActivity. The home tab page lists three video titles from
 * the feed. With a slow network it still shows them once the late feed comes, and a page removed
 * before its feed arrives leaves no dialog showing. The main tab page shows its view and puts
 * HomeFragment in the content.
 */
package tw.com.pelnenix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import tw.com.pelnenix.AppTestSupport;
import tw.com.pelnenix.MainActivity;
import tw.com.pelnenix.R;

/** J15 and J16: the tab pages that a caller can create. */
public class TabPagesTest extends AppTestSupport {

    /**
     * commitNow attaches the page at once, and 2.5 seconds are run so the feed can arrive before
     * the view is read.
     */
    private static MainActivity host(Fragment page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        runFor(2500);
        return main;
    }

    @Test
    public void homeTabPageShowsThreeVideosOfTheWwwFeed() {
        Fragment page = HomeMainFragment.newInstance("首頁", Color.BLUE, Color.GRAY, R.drawable.channel00);
        host(page);

        List<String> shown = texts(page.getView());
        assertEquals(List.of("頻道形象影片", "本月強檔節目介紹", "觀眾見面會花絮"), shown);
    }

    @Test
    public void homeTabPageWaitsForALateFeedAndStopsWhenLeftEarly() {
        Fragment page = HomeMainFragment.newInstance("首頁", Color.BLUE, Color.GRAY, R.drawable.channel00);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The feed is delayed three seconds, longer than the page would otherwise be given.
        slowNetwork(3000);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // two seconds pass before the feed arrives
        SystemClock.sleep(2000);
        // idle runs the main-looper tasks that came due while the sleep moved the clock.
        shadowOf(Looper.getMainLooper()).idle();
        runFor(4000);
        assertEquals(List.of("頻道形象影片", "本月強檔節目介紹", "觀眾見面會花絮"), texts(page.getView()));

        Fragment left = HomeMainFragment.newInstance("首頁", Color.BLUE, Color.GRAY, R.drawable.channel00);
        // This page is added and removed at once, before its feed can arrive.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, left).commitNow();
        main.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        runFor(2500);
        // After 2.5 seconds the latest dialog must not be showing for the removed page.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mainTabPageShowsItsLayoutAndPutsHomeInTheContent() {
        Fragment page = MainFragment.newInstance();
        MainActivity main = host(page);

        assertNotNull(page.getView());
        // Hosting MainFragment must place HomeFragment in content_fragment.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_fragment) instanceof HomeFragment);
    }
}
