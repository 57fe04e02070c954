/*
 * Checks the launcher screen, MatchesActivity: its toolbar, the two tab buttons that drive a
 * ViewPager, page 0's list of available matches, search, the share and rate menu items, and the
 * interstitial shown on tab taps. Each test starts from Screens.launch() and finds views by id.
 * assertTabs checks tab state by comparing backgrounds and text colours against the SELECTED and
 * NOT_SELECTED_TEXT constants. The interstitial test puts a RecordingAd into the activity's
 * private mInterstitialAd field by reflection, so it breaks if that field is renamed.
 */
package com.telsavel.realscore;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.telsavel.realscore.matches.MatchesActivity;
import com.telsavel.realscore.score.ScoreActivity;
import com.telsavel.realscore.util.Global;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchesScreenTest {

    /**
     * ARGB background colour of the selected tab. The unselected tab has a white background
     * instead.
     */
    private static final int SELECTED = 0xFF1565C0;
    /**
     * ARGB text colour of the unselected tab. The selected tab's text is white.
     */
    private static final int NOT_SELECTED_TEXT = 0xFF616161;

    @Test
    public void launcherOpensWithTitleTabsPageZeroAndBanner() throws Exception {
        MatchesActivity activity = Screens.launch();

        assertEquals("RealScore", ((Toolbar) activity.findViewById(R.id.my_toolbar)).getTitle());
        assertEquals("Available Matches", Screens.text(activity.findViewById(R.id.available_matches_but)));
        assertEquals("Matches Calendar", Screens.text(activity.findViewById(R.id.matches_calendar_but)));
        // Page 0, the available matches, is shown first.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vpPager)).getCurrentItem());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void tabTapsAndSwipesSwitchPagesAndColoursAndBackWalksTheHistory() throws Exception {
        MatchesActivity activity = Screens.launch();
        ViewPager pager = activity.findViewById(R.id.vpPager);
        TextView available = activity.findViewById(R.id.available_matches_but);
        TextView calendar = activity.findViewById(R.id.matches_calendar_but);

        // Tapping a tab both moves the pager and recolours both tabs, and assertTabs is called
        // after each step to check that pair together.
        Screens.click(calendar);
        assertEquals(1, pager.getCurrentItem());
        assertTabs(calendar, available);
        Screens.click(available);
        assertEquals(0, pager.getCurrentItem());
        assertTabs(available, calendar);
        pager.setCurrentItem(1, true); // what a swipe does
        assertTabs(calendar, available);

        // The first back returns to the page shown before, page 0, and the activity keeps running.
        // Only the second back, with no earlier page left to return to, finishes it.
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertTabs(available, calendar);
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Checks both tabs at once. The selected tab has a SELECTED background and white text; the
     * other has a white background and NOT_SELECTED_TEXT text. The cast fails if a background is
     * not a plain ColorDrawable.
     */
    private static void assertTabs(TextView selected, TextView other) {
        assertEquals(SELECTED, ((ColorDrawable) selected.getBackground()).getColor());
        assertEquals(Color.WHITE, selected.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) other.getBackground()).getColor());
        assertEquals(NOT_SELECTED_TEXT, other.getCurrentTextColor());
    }

    @Test
    public void availableMatchesListWithFlagsRefreshAndOneScreenPerTap() throws Exception {
        MatchesActivity activity = Screens.launch();
        RecyclerView list = Screens.list(activity, 0);

        // Five matches are listed. Each row's two flags are looked up by team name through
        // Global.getFlagId.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("India V England", Screens.text(list.getChildAt(0).findViewById(R.id.teams)));
        assertEquals(R.drawable.flag_india, Screens.drawableOf(list.getChildAt(0).findViewById(R.id.team1_flag)));
        assertEquals(R.drawable.flag_england, Screens.drawableOf(list.getChildAt(0).findViewById(R.id.team2_flag)));
        assertEquals("South Africa V New Zealand", Screens.text(list.getChildAt(2).findViewById(R.id.teams)));
        // A name without its own flag, and null, both give flag_default rather than failing.
        assertEquals(R.drawable.flag_default, Global.getFlagId("Ireland"));
        assertEquals(R.drawable.flag_default, Global.getFlagId(null));

        // The list's parent is the page's SwipeRefreshLayout. Calling the fragment's onRefresh
        // sets refreshing at once, and it is cleared by the time the new adapter has been set.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        RecyclerView.Adapter before = list.getAdapter();
        ((SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        assertTrue(refresh.isRefreshing());
        Screens.waitFor("the refreshed list", () -> list.getAdapter() != before);
        assertTrue(!refresh.isRefreshing());

        Screens.waitFor("the rows", () -> list.getChildCount() > 0);
        // Row 1 starts ScoreActivity with the match id 1102 and both team names as extras. The
        // null that follows shows that one tap starts one screen.
        Screens.tap(list, 1);
        Intent score = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals(1102, score.getIntExtra("id", -1));
        assertEquals("Australia", score.getStringExtra("team1_name"));
        assertEquals("Pakistan", score.getStringExtra("team2_name"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void searchNarrowsRowsByTeamIgnoringCaseAndEmptyQueryShowsAll() throws Exception {
        MatchesActivity activity = Screens.launch();
        RecyclerView list = Screens.list(activity, 0);
        SearchView search = Screens.search(activity);

        // The rows on screen stay until the filter's result reaches the main thread.
        Screens.filterOffMainThread(list, "eNG");
        assertEquals(5, list.getAdapter().getItemCount());
        // The mixed-case "eNG" still matches, so matching ignores case. It keeps the two rows with
        // England as either team, and England V Australia comes second.
        search.setQuery("eNG", false);
        Screens.waitFor("two rows", () -> list.getAdapter().getItemCount() == 2);
        Screens.waitFor("the rows drawn", () -> list.getChildCount() == 2);
        assertEquals("England V Australia", Screens.text(list.getChildAt(1).findViewById(R.id.teams)));
        search.setQuery("", false);
        Screens.waitFor("all rows", () -> list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void shareSendsAChooserAndRateOpensTheStorePage() throws Exception {
        MatchesActivity activity = Screens.launch();
        // Both the share text and the rate intent must carry this store page.
        String store = "https://play.google.com/store/apps/details?id=com.telsavel.realscore";

        // Share wraps an ACTION_SEND intent in a chooser, so the send intent is read from the
        // chooser's EXTRA_INTENT extra.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("RealScore"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(store));

        // Rate first asks in an AlertDialog. Only its positive button opens the store page, as an
        // ACTION_VIEW intent on that address.
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        Screens.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());
    }

    @Test
    public void tabTapsShowTheInterstitialOnlyWhenOneIsLoaded() throws Exception {
        MatchesActivity activity = Screens.launch();
        // The ad the activity built is replaced through reflection with one the test controls, so
        // whether show is called can be counted.
        RecordingAd ad = new RecordingAd(activity);
        Field field = MatchesActivity.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        field.set(activity, ad);

        // While isLoaded reports false, a tab tap must not call show.
        Screens.click(activity.findViewById(R.id.matches_calendar_but));
        assertEquals(0, ad.shown);
        ad.loaded = true;
        // Once loaded is true, the next tab tap calls show exactly once.
        Screens.click(activity.findViewById(R.id.available_matches_but));
        assertEquals(1, ad.shown);
    }

    /** An interstitial that a test can report loaded; the stand-in never loads one. */
    static class RecordingAd extends InterstitialAd {
        /**
         * Returned by isLoaded. Tests set it directly between taps.
         */
        boolean loaded;
        /**
         * Counts calls to show. The override does nothing else, so no ad is displayed.
         */
        int shown;

        RecordingAd(Activity activity) {
            super(activity);
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            shown++;
        }
    }
}
