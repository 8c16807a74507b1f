package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way the launcher does and reports the screen it reaches:
 * {@code mvn -q test -Dtest=StartApp} prints the activity and its texts and writes the screen to
 * target/start-screen.png (or to -Dstartapp.png=FILE).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The report goes here; the app's own console chatter (paging's logger prints to stdout) does not. */
    private static final PrintStream report = System.out;

    @Test
    public void start() throws Exception {
        // From here on the app's stdout goes nowhere; report still writes to the stream that
        // System.out held at class load.
        System.setOut(new PrintStream(OutputStream.nullOutputStream()));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        report.println("Launcher activity: " + activity.getClass().getName());

        // The splash moves on once its ad answers or its timeout ends: run the main looper until then.
        Intent next = null;
        // Advances looper time in 100 ms steps for up to 10 s. The assignment in the condition
        // keeps the first started intent and ends the loop as soon as there is one.
        for (int ms = 0; ms <= 10_000 && (next = shadowOf(activity).getNextStartedActivity()) == null; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // If nothing was started in that window, the report describes the launcher activity
        // itself.
        if (next != null) {
            activity = launch(next);
        }
        // Let the screen's database work on background threads reach the main looper.
        for (int i = 0; i < 40; i++) {
            // This is a real sleep, not looper time, because background threads need wall-clock
            // time: 40 × 50 ms, about 2 s in all. idle() then runs what they posted.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        report.println("Activity reached: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        String png = System.getProperty("startapp.png", "target/start-screen.png");
        // createBitmap throws if the decor view's width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The absolute path keeps getParentFile non-null even for a bare file name given as
        // -Dstartapp.png.
        new File(png).getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        report.println("Screen written to " + png);
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, since the class is loaded from that name.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so a hidden group skips everything below it.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out of the report.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            report.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
