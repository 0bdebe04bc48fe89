/*
 * Tests MainActivity. An online start registers the device with the feed server, replaces the old
 * progtab rows, writes INTROFLAG and shows HomeFragment. A start that skips loading toasts, shows
 * SoundFragment and registers nothing. Each bottom button swaps the content fragment and
 * highlights only its own icon. The back key asks before leaving, and Cancel keeps the activity.
 */
package tw.com.pelnenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tw.com.pelnenix.db.DBHelper;
import tw.com.pelnenix.fragment.ActivityFragment;
import tw.com.pelnenix.fragment.HomeFragment;
import tw.com.pelnenix.fragment.MarketFragment;
import tw.com.pelnenix.fragment.ProgtabFragment;
import tw.com.pelnenix.fragment.SoundFragment;

/** J4, J5 and J6: the main screen. */
public class MainActivityTest extends AppTestSupport {

    /**
     * The fragment currently placed in R.id.content_fragment, which the bottom buttons replace.
     */
    private static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    @Test
    public void onlineStartRegistersTheDeviceRefillsTheProgramTableAndShowsHome() throws Exception {
        // Opens the app's own database before the app starts, so the old row is already there when
        // MainActivity refills progtab.
        SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues stale = new ContentValues();
        stale.put("chnl", "SPT");
        stale.put("progname", "stale");
        stale.put("playdate", "2000/01/01 00:00");
        stale.put("pdesc", "");
        // A row dated long ago with the name "stale"; the test later expects no row with that
        // name.
        db.insert("progtab", null, stale);

        MainActivity main = openApp();
        // More than ten rows is taken as a sign that the new program table has been written.
        waitUntil(() -> DatabaseUtils.queryNumEntries(db, "progtab") > 10);
        // the registration goes out on its own thread
        waitUntil(() -> AppTestRunner.RECORD.length() > 0);

        String androidId = Settings.Secure.getString(main.getContentResolver(), Settings.Secure.ANDROID_ID);
        // FCMUID is set by the app itself, so the recorded regId must equal what the app holds,
        // for this device's ANDROID_ID.
        assertTrue(registrations().toString(), registrations().stream().anyMatch(line -> line.contains("\"maddr\": \"" + androidId + "\"")
                && line.contains("\"regId\": \"" + CommonUtilities.FCMUID + "\"") && line.contains("\"n\": \"Fcm_Android\"")));
        assertFalse(CommonUtilities.FCMUID.isEmpty());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "progtab", "progname=?", new String[] {"stale"}));
        // LoadingTest relies on this "1" to send a later launch straight to MainActivity.
        assertEquals("1", DatabaseUtils.stringForQuery(db, "select INTROFLAG from userdt", null));
        assertTrue(page(main) instanceof HomeFragment);
        assertTrue(CommonUtilities.netsta);
    }

    @Test
    public void offlineStartToastsAndShowsTheSoundPage() throws Exception {
        // No network is switched off here; the start skips loading, so netsta keeps the false that
        // freshProcess set.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runFor(500);

        assertEquals("網路連線失敗,資料讀取錯誤", ShadowToast.getTextOfLatestToast());
        assertTrue(page(main) instanceof SoundFragment);
        // Without a connection no registration reaches the server.
        assertTrue(registrations().isEmpty());
    }

    @Test
    public void eachMenuButtonShowsItsPageAndHighlightsOnlyItself() {
        MainActivity main = openApp();
        int[] buttons = {R.id.imageButtonMain, R.id.imageButtonSound, R.id.imageButtonProgram, R.id.imageButtonMarket, R.id.imageButtonActive};
        int[] plain = {R.drawable.manu01, R.drawable.manu02, R.drawable.manu03, R.drawable.manu04, R.drawable.manu05};
        int[] chosen = {R.drawable.manu01a, R.drawable.manu02a, R.drawable.manu03a, R.drawable.manu04a, R.drawable.manu05a};
        Class<?>[] pages = {HomeFragment.class, SoundFragment.class, ProgtabFragment.class, MarketFragment.class, ActivityFragment.class};

        // Clicks from the last button back to the first, so the first click already leaves the
        // Home page that openApp showed, and the loop ends on Home.
        for (int b = buttons.length - 1; b >= 0; b--) {
            main.findViewById(buttons[b]).performClick();
            runFor(300);
            assertEquals(pages[b], page(main).getClass());
            for (int i = 0; i < buttons.length; i++) {
                ImageButton button = main.findViewById(buttons[i]);
                // Compares the resource each icon was made from: only button b shows its "a"
                // drawable, and every other button shows its plain one.
                assertEquals(i == b ? chosen[i] : plain[i], shadowOf(button.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void backAsksBeforeLeavingAndCancelStays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // true means MainActivity handled the key itself instead of finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("離開範例電視網", shadowOf(dialog).getTitle());

        // The negative button is Cancel; after it the dialog closes and the activity does not
        // finish.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runFor(100);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }
}
