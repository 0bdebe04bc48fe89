package tw.com.pelnenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its host does: the launcher intent opens its launcher activity, the app's
 * timers and requests run in real time, and each activity that the app starts is started in turn.
 * Where a screen waits for a person (the intro pages, the bottom menu), it taps as one would. Each
 * screen reached is printed on one line and drawn to target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {
    private final File shots = new File(System.getProperty("shots.dir", "target/screens"));
    private int screen;

    @Test
    public void start() throws Exception {
        Intent launch = launcher();
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show(activity);
        while (activity != null) {
            Activity next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                // the intro's pages wait for a person: tap the third page's button
                if (i == 30 && activity instanceof intro) activity.findViewById(2).performClick();
                runFor(100);
                next = follow(activity);
            }
            if (next == null) break;
            activity = next;
            runFor(3000);
            show(activity);
        }
        if (activity instanceof MainActivity) {
            // the daily pick waits to be closed
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            }
            for (String menu : new String[] {"imageButtonSound", "imageButtonProgram", "imageButtonMarket", "imageButtonActive", "imageButtonMain"}) {
                activity.findViewById(activity.getResources().getIdentifier(menu, "id", activity.getPackageName())).performClick();
                runFor(3000);
                show(activity);
            }
        }
    }

    private void show(Activity activity) throws IOException {
        String fragment = "";
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                fragment += " " + f.getClass().getSimpleName();
            }
        }
        View root = activity.getWindow().getDecorView();
        List<String> texts = texts(root);
        String dialogText = dialogTexts().isEmpty() ? "" : " | dialog: " + String.join(" / ", dialogTexts());
        String name = String.format("%02d-%s%s", ++screen, activity.getClass().getSimpleName(), fragment.replace(' ', '-'));
        System.out.println("screen " + name + ": " + String.join(" / ", texts.subList(0, Math.min(12, texts.size()))) + dialogText);
        shots.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(shots, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
