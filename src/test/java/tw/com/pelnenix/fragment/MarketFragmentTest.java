/*
 * Tests for the market page reached from the market button of MainActivity, whose tabs come from
 * the shoptitle and shoplinks lists in CommonUtilities. After openApp the lists hold three
 * entries. The second test starts the activity directly, sets netsta and adds two entries by hand.
 * The third sets nothing, so the page shows a toast and no tabs. Each tab is a button with a web
 * view page in a pager; the chosen tab turns blue and the others grey.
 */
package tw.com.pelnenix.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import tw.com.pelnenix.AppTestSupport;
import tw.com.pelnenix.CommonUtilities;
import tw.com.pelnenix.MainActivity;
import tw.com.pelnenix.R;

/** J12: the market page. */
public class MarketFragmentTest extends AppTestSupport {

    @Test
    public void showsOneTabPerShopEntryEachWithItsPage() {
        MainActivity main = openApp();
        main.findViewById(R.id.imageButtonMarket).performClick();
        // The click only swaps the fragment once the main looper runs, so half a second is run
        // before the content fragment is read.
        runFor(500);
        MarketFragment market = (MarketFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);

        assertEquals(3, market.shopbtn.length);
        for (int i = 0; i < market.shopbtn.length; i++) {
            assertEquals(CommonUtilities.shoptitle.get(i), market.shopbtn[i].getText().toString());
            // The page for each tab must have loaded the link at the same index of shoplinks, as
            // recorded by its shadow web view.
            assertEquals(CommonUtilities.shoplinks.get(i), shadowOf(market.shopurl[i]).getLastLoadedUrl());
        }
        market.shopbtn[2].performClick();
        runFor(1000);
        assertEquals(2, ((ViewPager) field(market, "viewPager")).getCurrentItem());
        // The chosen tab gets the blue rgb(70, 160, 230); an unchosen tab gets opaque grey
        // 0xffc0c0c0.
        assertEquals(Color.rgb(70, 160, 230), ((ColorDrawable) market.shopbtn[2].getBackground()).getColor());
        assertEquals(0xffc0c0c0, ((ColorDrawable) market.shopbtn[0].getBackground()).getColor());
    }

    @Test
    public void twoShopEntriesSwitchAndHighlightTheirOwnTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // as the launch leaves them online after a feed of two shops
        CommonUtilities.netsta = true;
        // Titles and links are added in matching order, so tab 1 pairs 書籍 with the book link.
        CommonUtilities.shoptitle.addAll(List.of("運動商品", "書籍"));
        CommonUtilities.shoplinks.addAll(List.of("https://m.broadcaster.example/shop/sport.asp", "https://m.broadcaster.example/shop/book.asp"));
        main.findViewById(R.id.imageButtonMarket).performClick();
        runFor(500);
        MarketFragment market = (MarketFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);

        market.shopbtn[1].performClick();
        runFor(1000);
        // Clicking the second tab moves the pager to page 1 and gives it the same blue highlight
        // while tab 0 turns grey.
        assertEquals(1, ((ViewPager) field(market, "viewPager")).getCurrentItem());
        assertEquals(Color.rgb(70, 160, 230), ((ColorDrawable) market.shopbtn[1].getBackground()).getColor());
        assertEquals(0xffc0c0c0, ((ColorDrawable) market.shopbtn[0].getBackground()).getColor());
    }

    @Test
    public void offlineShowsAToastAndNoTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imageButtonMarket).performClick();
        runFor(500);

        // Without netsta set, opening the market shows the connection-failure toast.
        assertEquals("網路連線失敗,資料讀取錯誤", ShadowToast.getTextOfLatestToast());
        // shopbtn is then an empty array, not null, so reading its length does not throw.
        assertEquals(0, ((MarketFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_fragment)).shopbtn.length);
    }
}
