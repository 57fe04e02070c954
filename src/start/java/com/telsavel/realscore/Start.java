/*
 * The app's start: runs the app as Android does, from the manifest's launcher activity, under
 * Robolectric (the Android host here), against the stub cricket data service in stubs/, and prints
 * what the first screen shows once its list is fetched: each text on screen, and each image by the
 * name of its drawable. It asserts nothing.
 *   mvn -q test-compile exec:exec@start
 */
package com.telsavel.realscore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cricketservice.CricketDataService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Robolectric runner supplies the Android framework, the manifest and the resources to launch
 * when JUnitCore runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) throws Exception {
        // API_LINKS reads its system properties once, when the class loads, so any redirection
        // must happen before the app starts.
        CricketDataService.pointAppAtStub();
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exits with 0 only when the run had no failures; each failure's trace has already gone to
        // stderr.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher activity is taken from the manifest's launch intent, so the run starts
        // whatever activity the manifest marks.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, and makes it visible.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Polls for up to 10000 ms, stopping early once a shown list has a row. Each pass runs the
        // queued main-looper tasks, so replies posted to the main thread get delivered, then
        // sleeps 50 ms. After a timeout the screen is printed anyway.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !listFilled(screen); ) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("Screen: " + activityClass.getSimpleName());
        print(screen);
    }

    /**
     * Depth-first search that is true at the first shown RecyclerView with a child. A shown but
     * empty list returns false without its children being searched.
     */
    private static boolean listFilled(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return ((RecyclerView) view).getChildCount() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (listFilled(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void print(View view) {
        // Hidden views and views wholly off-screen are skipped along with all their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts print nothing. A TextView is printed and never searched further.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Drawable drawable = ((ImageView) view).getDrawable();
            // Robolectric records the resource id a drawable was built from. An id of 0 means it
            // came from no resource, so nothing is printed for it.
            int id = shadowOf(drawable).getCreatedFromResId();
            if (id > 0) {
                // Prints only the entry name, so R.drawable.flag_india shows as [flag_india].
                System.out.println("  [" + view.getResources().getResourceEntryName(id) + "]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
