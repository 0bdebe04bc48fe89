/*
 * Runs the CreatProgramList task for a channel once openApp has filled progtab. The result must
 * hold one play date per JPN row, sorted ascending and written as yyyy/MM/dd HH:mm. A channel with
 * no rows gives an empty array.
 */
package tw.com.pelnenix.asynctask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import tw.com.pelnenix.AppTestSupport;
import tw.com.pelnenix.MainActivity;
import tw.com.pelnenix.db.DBHelper;

/** J17: a channel's play dates, in the background. */
public class CreatProgramListTest extends AppTestSupport {

    @Test
    public void listsTheChannelsPlayDatesInOrder() throws Exception {
        MainActivity main = openApp();
        SQLiteDatabase db = new DBHelper(main).getReadableDatabase();
        waitUntil(() -> DatabaseUtils.queryNumEntries(db, "progtab") > 10);

        // get with a timeout blocks the test thread and throws TimeoutException if the task takes
        // longer than 10 s.
        String[] dates = new CreatProgramList(main).execute("JPN").get(10, TimeUnit.SECONDS);

        assertEquals(DatabaseUtils.queryNumEntries(db, "progtab", "chnl=?", new String[] {"JPN"}), dates.length);
        String[] sorted = dates.clone();
        Arrays.sort(sorted);
        // A plain string sort matches time order only because every date has the same fixed-width,
        // zero-padded form checked below.
        assertTrue(Arrays.equals(sorted, dates));
        assertTrue(dates[0].matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d"));
        assertEquals(0, new CreatProgramList(main).execute("XYZ").get(10, TimeUnit.SECONDS).length);
    }
}
