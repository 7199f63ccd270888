/*
 * Tests in this file steer the app under Robolectric through at most six shown screens. `start`
 * first runs `TestServer`. It builds each activity from the intent the previous one started and
 * hands every unfinished screen to `show`. Between steps, `settle` lets posted work and server
 * answers land. `show` lays out the window, has `print` walk its view tree for visible text, adds
 * the newest showing dialog unless it is a `CustomLoader`, and saves the window as a PNG. Sign-in
 * happens at most once, on the first screen that has `loginBtn` and started nothing itself.
 */
package com.melvevia.bkpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melvevia.bkpay.Util.CustomLoader;
import com.melvevia.bkpay.testsupport.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric with the stand-in server (see README, "Start"): launches the
 * launcher activity, signs in when -Dlogin and -Dpassword are given, and for each screen it reaches
 * prints the visible text and writes a PNG of it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.start();
        String login = System.getProperty("login", ""), password = System.getProperty("password", "");
        // The launch intent can be null when no launcher activity is found, and then the loop
        // below never runs.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        boolean signedIn = false;
        // `n` counts shown screens, not built activities. The loop stops when a screen starts
        // nothing or six screens have been shown, including a login screen shown twice.
        for (int n = 0; intent != null && n < 6; ) {
            // `setup()` takes the activity through create, start and resume. The intent must name
            // an explicit component whose class is on the test class path.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            // The next intent is read before the screen is shown. A screen that starts another
            // activity and finishes itself is followed but not printed.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (!screen.isFinishing())
                show(screen, ++n);
            // Sign-in runs only when this screen started nothing, no sign-in has been tried yet, a
            // login was given, and the screen has the login button.
            if (next == null && !signedIn && !login.isEmpty() && screen.findViewById(R.id.loginBtn) != null) {
                ((EditText) screen.findViewById(R.id.loginId)).setText(login);
                ((EditText) screen.findViewById(R.id.password)).setText(password);
                System.out.println("(signing in as " + login + ")");
                // The click runs the screen's own login handler. `settle()` then gives the
                // server's answer time to reach the main thread.
                screen.findViewById(R.id.loginBtn).performClick();
                signedIn = true;
                settle();
                next = shadowOf(screen).getNextStartedActivity();
                // When the login starts nothing, the same screen is shown again as a new numbered
                // screen, so whatever message it now shows is printed.
                if (next == null)
                    show(screen, ++n);
            }
            intent = next;
        }
    }

    /**
     * `settle` runs 100 rounds of idling the main looper and sleeping 20 ms, about two seconds in
     * all. The sleeps let other threads post their results. It waits a fixed time rather than for
     * a condition, so an answer later than that is not seen.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * `n` goes into both the header and the file name. For example, n = 2 and a simple class name
     * of Main give `target/screens/2-Main.png`.
     */
    private static void show(Activity screen, int n) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println("=== Screen " + n + ": " + name);
        View root = screen.getWindow().getDecorView();
        DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        // The decor view is measured and laid out by hand so that printing and drawing see real
        // sizes. With the w400dp-h800dp-mdpi qualifiers the density is 1, so this is 400 by 800
        // pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        print(root);
        // `getLatestDialog` can return a dialog from an earlier screen. The `isShowing` check
        // drops any that were dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && !(dialog instanceof CustomLoader)) {
            System.out.println("--- dialog");
            print(dialog.getWindow().getDecorView());
        }
        // Only the activity's decor view is drawn, so a showing dialog is printed but not
        // pictured. At 400 by 800 pixels, ARGB_8888 takes 400 × 800 × 4 = 1,280,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File file = new File("target/screens/" + n + "-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + file.getPath() + ")");
    }

    /**
     * `print` walks the tree depth first. A view that is not VISIBLE (INVISIBLE or GONE) is
     * skipped together with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty `EditText` prints its hint instead of its text.
            CharSequence text = textView instanceof EditText && textView.length() == 0 ? textView.getHint() : textView.getText();
            // The transformation, such as password masking, is applied only when the field holds
            // text, so a hint is printed as written.
            if (textView.getTransformationMethod() != null && textView.length() > 0)
                text = textView.getTransformationMethod().getTransformation(text, textView);
            // Blank text is skipped, and line breaks become spaces so each view prints on one
            // line.
            if (text != null && text.toString().trim().length() > 0)
                System.out.println(text.toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
