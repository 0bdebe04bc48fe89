package tw.com.pelnenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the tests share: a fresh process state for each test (CommonUtilities back to its initial
 * values, a device ANDROID_ID as a phone has), and time that runs as on a device, so the app's
 * timers and its requests to the feed server take their real course.
 */
@RunWith(AppTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestSupport {

    private static final List<Activity> resumed = new ArrayList<>();
    private static final ProxySelector NETWORK = ProxySelector.getDefault();
    /** The one frame that runFor draws onto, kept so that native pixels are not made anew each step. */
    private static Bitmap screen;

    @Before
    public void freshProcess() throws Exception {
        resumed.clear();
        AppTestRunner.RECORD.delete();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) { resumed.add(activity); }
            public void onActivityPaused(Activity activity) { resumed.remove(activity); }
            public void onActivityCreated(Activity activity, Bundle state) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        for (Field field : CommonUtilities.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) continue;
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof List) ((List<?>) value).clear();
            else if (value instanceof String[]) Arrays.fill((String[]) value, "");
        }
        CommonUtilities.Hflag = "0";
        CommonUtilities.FUID = "";
        CommonUtilities.FCMUID = "";
        CommonUtilities.netsta = false;
        // the host decodes each clip the app plays as a short sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, UUID.randomUUID().toString().replace("-", "").substring(0, 16));
    }

    @After
    public void fastNetwork() {
        ProxySelector.setDefault(NETWORK);
    }

    /** Holds each request that the app makes ms before it goes out, as a slow mobile network does. */
    public static void slowNetwork(long ms) {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // the request's own address, once, not the socket's, whose connect is timed
                try {
                    if (uri.getScheme().equals("https")) Thread.sleep(ms);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return NETWORK.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                NETWORK.connectFailed(uri, address, e);
            }
        });
    }

    /**
     * Lets ms of device time pass, in step with the wall clock. As a display does, each step draws
     * a frame of every resumed activity, which is when views run their scroll animations.
     */
    public static void runFor(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (Activity activity : resumed) {
                View frame = activity.getWindow().getDecorView();
                if (frame.getWidth() > 0 && frame.getHeight() > 0) {
                    if (screen == null || screen.getWidth() != frame.getWidth() || screen.getHeight() != frame.getHeight()) {
                        screen = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
                    }
                    frame.draw(new Canvas(screen));
                }
            }
        }
    }

    /** Lets time pass until the condition holds, for at most 15 s. */
    public static boolean waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) runFor(50);
        return condition.getAsBoolean();
    }

    /**
     * Starts the activity that was asked for last, the one on top, as the host would; the ones
     * asked for before it are left beneath it, unstarted.
     */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        while (shadowOf(from).getNextStartedActivity() != null) { }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent with which the host starts the app. */
    public static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Waits until the activity starts another one, then starts that one as the host would. */
    public static Activity next(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Launches the app on a first run: the launcher activity, the intro swiped through, then MainActivity. */
    public static MainActivity openApp() {
        Activity intro = next(Robolectric.buildActivity(loading.class, launcher()).setup().get());
        intro.findViewById(2).performClick();
        MainActivity main = (MainActivity) next(intro);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_fragment) != null);
        runFor(1000);
        return main;
    }

    /** The texts that a view and its visible children show, in order. */
    public static List<String> texts(View view) {
        List<String> into = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return into;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) into.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return into;
    }

    /** The texts of the dialog shown last, or none. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : List.of();
    }

    /** A private field of the app's code, read as the screen holds it. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The registrations that the feed server has recorded, one JSON object a line. */
    public static List<String> registrations() throws Exception {
        return AppTestRunner.RECORD.exists() ? Files.readAllLines(AppTestRunner.RECORD.toPath()) : List.of();
    }
}
