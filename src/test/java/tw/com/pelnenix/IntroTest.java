/*
 * Checks the intro screen's page buttons, whose view ids are 1 and 2: the first only moves the
 * pager to page 1 and starts nothing, and the second starts MainActivity once and finishes the
 * intro.
 */
package tw.com.pelnenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J3: the intro pages. */
public class IntroTest extends AppTestSupport {

    @Test
    public void pageButtonsSwitchPagesAndTheThirdOpensMainActivity() {
        intro intro = Robolectric.buildActivity(intro.class).setup().get();
        ViewPager pager = field(intro, "viewPager");

        intro.findViewById(1).performClick();
        runFor(1000);
        assertEquals(1, pager.getCurrentItem());
        assertNull(shadowOf(intro).peekNextStartedActivity());

        intro.findViewById(2).performClick();
        waitUntil(() -> shadowOf(intro).peekNextStartedActivity() != null);
        runFor(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // A second read returning null shows that only one activity start was asked for.
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertTrue(intro.isFinishing());
        // The pager has also moved to the third page, index 2.
        assertEquals(2, pager.getCurrentItem());
    }
}
