/*
 * Tests the sound page MainActivity shows at launch. The three bar buttons play, pause and stop
 * the clip in the player held by mp3player. A button on each tab starts a clip, and choosing a
 * clip on another tab puts a new player in that field and ends the old one.
 */
package tw.com.pelnenix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import tw.com.pelnenix.AppTestSupport;
import tw.com.pelnenix.MainActivity;
import tw.com.pelnenix.R;

/** J10: the sound page. */
public class SoundFragmentTest extends AppTestSupport {

    @Test
    public void aButtonOnEachTabPlaysItsClipAndTheBarPausesAndStopsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runFor(300);
        SoundFragment sound = (SoundFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        // The bar is the second child of homeLayout; its children 0, 1 and 2 act as play, pause
        // and stop, as the states below show.
        ViewGroup bar = (ViewGroup) ((LinearLayout) field(sound, "homeLayout")).getChildAt(1);
        // play, pause and stop before any clip has nothing to act on
        for (int i = 0; i < 3; i++) bar.getChildAt(i).performClick();

        sound.mvebtn[4].performClick();
        // The player is read only after the click, because a clip click puts a new player in
        // mp3player.
        MediaPlayer mve = field(sound, "mp3player");
        assertEquals(State.STARTED, shadowOf(mve).getState());
        bar.getChildAt(1).performClick();
        assertEquals(State.PAUSED, shadowOf(mve).getState());
        bar.getChildAt(0).performClick();
        assertEquals(State.STARTED, shadowOf(mve).getState());

        // shopbtn[1] moves the pager to the second tab before a button there is clicked.
        sound.shopbtn[1].performClick();
        runFor(1000);
        assertEquals(1, ((ViewPager) field(sound, "viewPager")).getCurrentItem());
        sound.sptbtn[8].performClick();
        MediaPlayer spt = field(sound, "mp3player");
        // The second clip gets a new player, and the first is released and reaches END.
        assertNotSame(mve, spt);
        assertEquals(State.END, shadowOf(mve).getState());
        assertEquals(State.STARTED, shadowOf(spt).getState());
        bar.getChildAt(2).performClick();
        assertEquals(State.STOPPED, shadowOf(spt).getState());
    }
}
