/*
 * Robolectric tests for the home fragment that MainActivity shows in R.id.content_fragment after
 * openApp. The first test waits for the feed images, then checks the dated daily-pick dialog, the
 * popup window, the titles in the view, the eight pager pages and the image width. The second test
 * clicks a video tile, a banner, the channel menu and a channel button, and reads each started
 * activity or page change through the shadows.
 */
package tw.com.pelnenix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import tw.com.pelnenix.AppTestSupport;
import tw.com.pelnenix.CommonUtilities;
import tw.com.pelnenix.MainActivity;
import tw.com.pelnenix.R;

/** J7: Home. */
public class HomeFragmentTest extends AppTestSupport {

    @Test
    public void showsTheFeedsWithTheDailyPickAndTheFirstRunHelper() {
        MainActivity main = openApp();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        // The checks below need the feed loaded, so the test blocks until the first sptbtnact
        // image is set; the 320-pixel width check at the end reads that same image.
        waitUntil(() -> home.sptbtnact[0].getDrawable() != null);

        Calendar today = Calendar.getInstance();
        List<String> pick = dialogTexts();
        // The first dialog line must be the first playdt entry followed by the fixed suffix; on
        // failure the message prints every dialog text.
        assertEquals(pick.toString(), CommonUtilities.playdt.get(0) + "最夯首選", pick.get(0));
        // Calendar.MONTH is zero-based, so one is added: on 5 March it returns 2 and the line must
        // start with 【3/5】.
        assertTrue(pick.get(0).startsWith("【" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.DAY_OF_MONTH) + "】"));
        assertTrue(pick.contains(CommonUtilities.progname.get(0)));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        List<String> shown = texts(home.getView());
        assertTrue(shown.contains(CommonUtilities.sptmvtitle[0]));
        // field reads a non-public member by name; the pager adapter must hold exactly eight
        // pages.
        assertEquals(8, ((ViewPager) field(home, "viewPager")).getAdapter().getCount());
        assertEquals(320, ((BitmapDrawable) home.sptbtnact[0].getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void tilesBannersAndTheChannelMenuOpenTheirTargets() {
        MainActivity main = openApp();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);

        home.sptmvbtn[0].performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The video tile opens an ACTION_VIEW intent on the embed address built from the first
        // sptmvurl entry, with rel and showinfo set to 0.
        assertEquals("https://www.youtube.com/embed/" + CommonUtilities.sptmvurl[0] + "?rel=0&showinfo=0", video.getDataString());

        home.sptbtnact[1].performClick();
        assertEquals(CommonUtilities.sptlinks.get(1), shadowOf(main).getNextStartedActivity().getDataString());

        LinearLayout menu = field(home, "poplayout_spt");
        // Each click toggles the menu, first to GONE and then back to VISIBLE, so it is shown when
        // its second child is clicked.
        home.sptmenubtn.performClick();
        assertEquals(View.GONE, menu.getVisibility());
        home.sptmenubtn.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.getChildAt(1).performClick();
        assertTrue(follow(main) instanceof SptmvActivity);

        home.btnact[3].performClick();
        // The pager needs a second to settle before its current item is read.
        runFor(1000);
        ViewPager pager = field(home, "viewPager");
        assertEquals(3, pager.getCurrentItem());
        // The button at index 3 moves the pager to page 3 and switches its own image to
        // channel04a.
        assertEquals(R.drawable.channel04a, shadowOf(home.btnact[3].getDrawable()).getCreatedFromResId());
    }
}
