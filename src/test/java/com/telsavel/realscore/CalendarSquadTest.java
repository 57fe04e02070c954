/*
 * Drives the calendar page of the matches screen and the squad screens it opens. Each test
 * launches the matches screen, switches to page 1 with the calendar tab and waits for rows before
 * it asserts. The static openSquad helper goes further: it taps a row, takes the SquadActivity
 * that the tap started and waits for its player list, and PlayerStatsTest reuses it. Rows are read
 * by position, so every check depends on the order of the three calendar entries the data returns.
 */
package com.telsavel.realscore;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.telsavel.realscore.matches.MatchesActivity;
import com.telsavel.realscore.squad.SquadActivity;
import com.telsavel.realscore.squad.SquadDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarSquadTest {

    /**
     * Clicking the calendar tab moves the pager to page 1, and Screens.list(activity, 1) is taken
     * as that page's RecyclerView. Rows are bound only after the calendar data arrives, so without
     * the wait getChildAt would return null and every caller's first row lookup would fail.
     */
    private static RecyclerView calendar(MatchesActivity activity) throws Exception {
        Screens.click(activity.findViewById(R.id.matches_calendar_but));
        RecyclerView list = Screens.list(activity, 1);
        Screens.waitFor("the calendar rows", () -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void calendarPageListsDateNameAndParsedTeamsFlagsAndRefreshes() throws Exception {
        MatchesActivity activity = Screens.launch();
        RecyclerView list = calendar(activity);

        // Row 1 is checked because its text holds two teams, Australia and Pakistan, and both
        // flags must match those names in order: team 1 for the name before " v " and team 2 for
        // the one after it.
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getChildAt(1);
        assertEquals("7 October", Screens.text(row.findViewById(R.id.date)));
        assertEquals("Australia v Pakistan at Dubai, 1st Test", Screens.text(row.findViewById(R.id.teams)));
        assertEquals(R.drawable.flag_australia, Screens.drawableOf(row.findViewById(R.id.team1_flag)));
        assertEquals(R.drawable.flag_pakistan, Screens.drawableOf(row.findViewById(R.id.team2_flag)));

        // The refresh listener is the page-1 fragment itself, reached as the second fragment in
        // the manager. A refresh sets a new adapter rather than updating the old one, so comparing
        // identity with before shows that the reload finished.
        RecyclerView.Adapter before = list.getAdapter();
        ((SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().getFragments().get(1)).onRefresh();
        Screens.waitFor("the refreshed calendar", () -> list.getAdapter() != before && list.getAdapter().getItemCount() == 3);
        // A new adapter's rows are laid out later than the adapter is set, so the test waits again
        // before tapping row 0.
        Screens.waitFor("the rows", () -> list.getChildCount() > 0);
        Screens.tap(list, 0);
        // The first call takes the one activity the tap started, and the null from the second call
        // shows that a single tap starts no more than one screen.
        shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void searchNarrowsCalendarRowsByTeamKeepingFlagsInStep() throws Exception {
        MatchesActivity activity = Screens.launch();
        RecyclerView list = calendar(activity);
        SearchView search = Screens.search(activity);

        // Filtering from another thread must leave the count at 3, because the filtered list is
        // only swapped in once its result is delivered on the main thread.
        Screens.filterOffMainThread(list, "ZEALAND");
        assertEquals(3, list.getAdapter().getItemCount());
        // setQuery with submit false still fires the text listener that filters the list. The wait
        // checks both the item count and the drawn children, because the old children stay on
        // screen until the list is redrawn.
        search.setQuery("ZEALAND", false);
        Screens.waitFor("one row", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("10 November", Screens.text(list.getChildAt(0).findViewById(R.id.date)));
        // The team-2 flag at position 0 must be New Zealand's, not the flag of the entry that sat
        // at position 0 before filtering, so flags follow the filtered rows.
        assertEquals(R.drawable.flag_new_zealand, Screens.drawableOf(list.getChildAt(0).findViewById(R.id.team2_flag)));
        // An empty query restores all three entries.
        search.setQuery("", false);
        Screens.waitFor("all rows", () -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void numericIdOpensSquadsAndAnyOtherToastsNotAnnounced() throws Exception {
        MatchesActivity activity = Screens.launch();
        RecyclerView list = calendar(activity);

        // Row 2 shows a toast and starts nothing. peek, unlike get, leaves the queue of started
        // activities as it is, so the next tap's screen is still read correctly by Screens.next.
        Screens.tap(list, 2);
        assertEquals("Squad not announced yet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        Screens.tap(list, 0);
        SquadActivity squad = (SquadActivity) Screens.next(activity);
        // Row 0 passes its numeric id as the int extra "id". The -1 default would show up if the
        // extra were missing.
        assertEquals(1168245, squad.getIntent().getIntExtra("id", -1));
        assertEquals("India", Screens.text(squad.findViewById(R.id.team1_name)));
        assertEquals("England", Screens.text(squad.findViewById(R.id.team2_name)));
        assertEquals(R.drawable.flag_england, Screens.drawableOf(squad.findViewById(R.id.team2_flag)));
    }

    /** The squads screen of the calendar's row, opened by a tap, with its squads fetched. */
    static SquadActivity openSquad(int row) throws Exception {
        MatchesActivity activity = Screens.launch();
        Screens.tap(calendar(activity), row);
        SquadActivity squad = (SquadActivity) Screens.next(activity);
        RecyclerView players = squad.findViewById(R.id.squad_recyclerview);
        // Squads are fetched after the screen starts, so the first player row appears only later.
        // Callers can read players.getChildAt(0) safely once this returns.
        Screens.waitFor("the players", () -> players.getChildCount() > 0);
        return squad;
    }

    @Test
    public void squadTabsSwitchTheListAndColoursAndAPlayerOpensHisStats() throws Exception {
        // Row 0 is India v England, so team 1 is India and team 2 is England.
        SquadActivity squad = openSquad(0);
        RecyclerView players = squad.findViewById(R.id.squad_recyclerview);
        TextView team1 = squad.findViewById(R.id.team1_but);
        TextView team2 = squad.findViewById(R.id.team2_but);

        // Each tab label is the team name followed by " Squad".
        assertEquals("India Squad", Screens.text(team1));
        assertEquals("England Squad", Screens.text(team2));
        assertEquals("Virat Kohli", Screens.text(players.getChildAt(0).findViewById(R.id.player_name)));

        // Clicking team 2 swaps the list to England's two players. The wait checks both the count
        // and the first name, because India's rows can still be shown until the list is rebound.
        Screens.click(team2);
        Screens.waitFor("England's players", () -> players.getChildCount() == 2
                && Screens.text(players.getChildAt(0).findViewById(R.id.player_name)).equals("James Anderson"));
        // Selection swaps the colours: the tab that was selected gets a white background, and the
        // newly selected tab gets white text.
        assertEquals(Color.WHITE, ((ColorDrawable) team1.getBackground()).getColor());
        assertEquals(Color.WHITE, team2.getCurrentTextColor());
        // Row 1 of England's list opens the stats screen with that player's id as the "id" extra.
        Screens.tap(players, 1);
        SquadDetailActivity stats = (SquadDetailActivity) Screens.next(squad);
        assertEquals(303669, stats.getIntent().getIntExtra("id", -1));

        // Going back to team 1 shows India's list again, and team 1 takes the white text of the
        // selected tab.
        Screens.click(team1);
        Screens.waitFor("India's players", () -> Screens.text(players.getChildAt(0).findViewById(R.id.player_name)).equals("Virat Kohli"));
        assertEquals(Color.WHITE, team1.getCurrentTextColor());
    }

    @Test
    public void firstTeamsPlayersAreListedWhateverOrderTheSquadsCome() throws Exception {
        // Row 1's squads are checked for the first-named team, Australia. Its first player must
        // lead the list, whatever order the two squads come back in.
        SquadActivity squad = openSquad(1);
        RecyclerView players = squad.findViewById(R.id.squad_recyclerview);

        // The row's full match name is passed to the squad screen as the "name" extra.
        assertEquals("Australia v Pakistan at Dubai, 1st Test", squad.getIntent().getStringExtra("name"));
        assertEquals("Australia Squad", Screens.text(squad.findViewById(R.id.team1_but)));
        assertEquals("Steven Smith", Screens.text(players.getChildAt(0).findViewById(R.id.player_name)));
        Screens.tap(players, 0);
        // Tapping Australia's first player starts the stats screen with his id.
        assertEquals(267192, shadowOf(squad).getNextStartedActivity().getIntExtra("id", -1));
    }
}
