package tw.com.pelnenix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import tw.com.pelnenix.AppTestSupport;
import tw.com.pelnenix.MainActivity;
import tw.com.pelnenix.R;

/** J11: the program page. */
public class ProgtabFragmentTest extends AppTestSupport {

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
        String now = new SimpleDateFormat("MM/dd HH:mm").format(new Date());
        String threeHoursAgo = new SimpleDateFormat("MM/dd HH:mm").format(new Date(System.currentTimeMillis() - 3 * 3600 * 1000));

        List<String> onAir = new ArrayList<>();
        String previous = "";
        for (int i = 0; i < spt.getChildCount(); i++) {
            View row = spt.getChildAt(i);
            String time = ((TextView) row.findViewById(R.id.col1)).getText().toString();
            assertTrue(time + " before " + threeHoursAgo, time.compareTo(threeHoursAgo) >= 0);
            assertTrue(time.compareTo(previous) > 0);
            previous = time;
            if (((ColorDrawable) row.getBackground()).getColor() == Color.rgb(241, 126, 123)) onAir.add(time);
        }
        assertEquals(1, onAir.size());
        assertTrue(onAir.get(0).compareTo(now) <= 0);
        assertTrue(spt.getChildCount() > 4);
    }

    @Test
    public void otherTimesOpensTheProgramListOfTheShownChannel() {
        ProgtabFragment progtab = open();

        progtab.btnact[2].performClick();
        runFor(1000);
        progtab.prgbtn.performClick();

        Intent list = shadowOf(progtab.getActivity()).getNextStartedActivity();
        assertEquals("https://m.broadcaster.example/ag/program_list_320.asp?kd=mve", list.getDataString());
    }
}
