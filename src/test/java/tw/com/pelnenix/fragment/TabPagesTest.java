package tw.com.pelnenix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import tw.com.pelnenix.AppTestSupport;
import tw.com.pelnenix.MainActivity;
import tw.com.pelnenix.R;

/** J15 and J16: the tab pages that a caller can create. */
public class TabPagesTest extends AppTestSupport {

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
    public void mainTabPageShowsItsLayoutAndPutsHomeInTheContent() {
        Fragment page = MainFragment.newInstance();
        MainActivity main = host(page);

        assertNotNull(page.getView());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_fragment) instanceof HomeFragment);
    }
}
