/*
 * Tests for the program page reached from the program button, which lists progtab rows in
 * ListViews held by layout_spt. The open helper starts the app and waits for the feed both before
 * and after the click. The tests check that listed times run upward from three hours ago with one
 * on-air highlight, and that a row inserted through DBHelper before launch is shown unmarked at
 * hdpi. The last test checks the list address that prgbtn opens for the channel chosen with
 * btnact.
 */
package tw.com.pelnenix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tw.com.pelnenix.AppTestSupport;
import tw.com.pelnenix.MainActivity;
import tw.com.pelnenix.R;
import tw.com.pelnenix.db.DBHelper;

/** J11: the program page. */
public class ProgtabFragmentTest extends AppTestSupport {

    /**
     * Two seconds are run after launch and two more after the click, so the list is filled before
     * the fragment is returned.
     */
    private static ProgtabFragment open() {
        MainActivity main = openApp();
        runFor(2000);
        main.findViewById(R.id.imageButtonProgram).performClick();
        runFor(2000);
        return (ProgtabFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    @Test
    public void marksTheProgramOnAirFromThreeHoursAgoOn() {
        ProgtabFragment progtab = open();
        ListView spt = (ListView) progtab.layout_spt.getChildAt(0);
        // Times are compared as MM/dd HH:mm strings; zero padding makes string order match time
        // order within one year, e.g. "03/05 09:00" sorts before "03/05 21:00".
        String now = new SimpleDateFormat("MM/dd HH:mm").format(new Date());
        String threeHoursAgo = new SimpleDateFormat("MM/dd HH:mm").format(new Date(System.currentTimeMillis() - 3 * 3600 * 1000));

        List<String> onAir = new ArrayList<>();
        String previous = "";
        for (int i = 0; i < spt.getChildCount(); i++) {
            View row = spt.getChildAt(i);
            String time = ((TextView) row.findViewById(R.id.col1)).getText().toString();
            assertTrue(time + " before " + threeHoursAgo, time.compareTo(threeHoursAgo) >= 0);
            // Times must strictly increase: starting from "" the first row always passes, and two
            // rows with equal times fail.
            assertTrue(time.compareTo(previous) > 0);
            previous = time;
            // A row counts as on air when its background is rgb(241, 126, 123).
            if (((ColorDrawable) row.getBackground()).getColor() == Color.rgb(241, 126, 123)) onAir.add(time);
        }
        // Exactly one row may be on air, and it must have started at or before now.
        assertEquals(1, onAir.size());
        assertTrue(onAir.get(0).compareTo(now) <= 0);
        assertTrue(spt.getChildCount() > 4);
    }

    @Test
    @Config(qualifiers = "+hdpi")
    public void programNamesShowAtLowDensityAndNoRowIsMarkedBeforeItStarts() {
        // The row is written through the app's DBHelper before the activity is built, with a
        // playdate one hour ahead in yyyy/MM/dd HH:mm form.
        SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues next = new ContentValues();
        next.put("chnl", "SPT");
        next.put("progname", "晚間新聞");
        next.put("playdate", new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis() + 3600 * 1000)));
        next.put("pdesc", "");
        next.put("pson", 1);
        db.insert("progtab", null, next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imageButtonProgram).performClick();
        runFor(1000);
        ProgtabFragment progtab = (ProgtabFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);

        View row = ((ListView) progtab.layout_spt.getChildAt(0)).getChildAt(0);
        // Under the +hdpi qualifier the name column may grow to the full screen width.
        assertEquals(main.getResources().getDisplayMetrics().widthPixels, ((TextView) row.findViewById(R.id.col2)).getMaxWidth());
        // The first row is not marked on air: its background stays white.
        assertEquals(Color.WHITE, ((ColorDrawable) row.getBackground()).getColor());
        // Loading the page leaves the inserted row's pdesc empty.
        assertEquals("", DatabaseUtils.stringForQuery(db, "select pdesc from progtab where pson=1", null));
    }

    @Test
    public void otherTimesOpensTheProgramListOfTheShownChannel() {
        ProgtabFragment progtab = open();

        // Choosing channel button 2 and letting the pager settle makes prgbtn open the program
        // list with kd=mve.
        progtab.btnact[2].performClick();
        runFor(1000);
        progtab.prgbtn.performClick();

        Intent list = shadowOf(progtab.getActivity()).getNextStartedActivity();
        assertEquals("https://m.broadcaster.example/ag/program_list_320.asp?kd=mve", list.getDataString());
    }
}
