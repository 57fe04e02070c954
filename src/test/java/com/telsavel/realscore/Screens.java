/*
 * The tests' one helper: starts the app from its launcher against the stub data service, opens
 * the screens that the app starts, waits for Volley and Glide answers, and taps list rows.
 */
package com.telsavel.realscore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsavel.realscore.matches.MatchesActivity;

import cricketservice.CricketDataService;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Screens {

    /** The launcher activity, started as Android starts it, with page 0's list fetched. */
    public static MatchesActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MatchesActivity activity = (MatchesActivity) start(launcher);
        waitFor("page 0's rows", () -> list(activity, 0).getChildCount() > 0);
        return activity;
    }

    /** Starts the activity that the intent names, with the app's links on the stub service. */
    public static Activity start(Intent intent) throws Exception {
        CricketDataService.pointAppAtStub();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Starts the next activity that the given one asked for. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return start(intent);
    }

    /** The list on a page of the launcher's pager. */
    public static RecyclerView list(MatchesActivity activity, int page) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + page)
                .getView().findViewById(R.id.matches_recyclerview);
    }

    /** Lets the main looper run until the condition holds, for ten seconds at most. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Runs only the half of the list's filter that Android runs on a worker thread (Robolectric
     * runs both halves at once on the main thread).
     */
    public static void filterOffMainThread(RecyclerView list, String query) {
        ReflectionHelpers.callInstanceMethod(((Filterable) list.getAdapter()).getFilter(), "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, query));
    }

    /** A click, and what it posts to the main looper (ButterKnife's debounce, dialog buttons). */
    public static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A finger's tap on the list's row at the position. */
    public static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** The text that a text view shows. */
    public static String text(View textView) {
        return ((TextView) textView).getText().toString();
    }

    /** The launcher's toolbar search box, as the page on screen set it up. */
    public static SearchView search(MatchesActivity activity) {
        return (SearchView) ((Toolbar) activity.findViewById(R.id.my_toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
    }

    /** The drawable resource that an image view shows. */
    public static int drawableOf(View imageView) {
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }
}
