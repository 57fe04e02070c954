/*
 * Checks SquadDetailActivity, the player statistics screen. It is reached either by tapping a
 * player after CalendarSquadTest.openSquad or by starting it directly with an "id" extra.
 * waitForStats waits until the full name field is filled, which marks the record as loaded, before
 * any figure is read. Two buttons switch between the batting and bowling layouts. The odi, test,
 * t20 and fc buttons pick which format's figures fill those layouts, and ODI figures are shown
 * first.
 */
package com.telsavel.realscore;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.telsavel.realscore.squad.SquadActivity;
import com.telsavel.realscore.squad.SquadDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayerStatsTest {

    /**
     * The stats arrive after the screen starts, and an empty full_name means the record is not in
     * yet.
     */
    private static SquadDetailActivity waitForStats(SquadDetailActivity stats) throws Exception {
        Screens.waitFor("the stats", () -> !Screens.text(stats.findViewById(R.id.full_name)).isEmpty());
        return stats;
    }

    @Test
    public void playerTapShowsPhotoHeaderAndOdiBattingFigures() throws Exception {
        // Row 0 of the calendar opens India's squad, whose first player is Virat Kohli.
        SquadActivity squad = CalendarSquadTest.openSquad(0);
        Screens.tap((RecyclerView) squad.findViewById(R.id.squad_recyclerview), 0);
        SquadDetailActivity stats = waitForStats((SquadDetailActivity) Screens.next(squad));

        assertEquals("Virat Kohli", Screens.text(stats.findViewById(R.id.full_name)));
        assertEquals("Top-order batsman", Screens.text(stats.findViewById(R.id.role)));
        // Age is shown as a number followed by " years".
        assertEquals("29 years", Screens.text(stats.findViewById(R.id.age)));
        assertEquals("Right-hand bat", Screens.text(stats.findViewById(R.id.batting_style)));
        assertEquals("Right-arm medium", Screens.text(stats.findViewById(R.id.bowling_style)));
        assertEquals("48", Screens.text(stats.findViewById(R.id.fifties)));
        assertEquals("35", Screens.text(stats.findViewById(R.id.hundreds)));
        assertEquals("58.21", Screens.text(stats.findViewById(R.id.batting_avg)));
        assertEquals("183", Screens.text(stats.findViewById(R.id.hs)));
        assertEquals("10232", Screens.text(stats.findViewById(R.id.batting_runs)));
        assertEquals("205", Screens.text(stats.findViewById(R.id.batting_innings)));
        // Batting is the layout visible at first.
        assertEquals(View.VISIBLE, stats.findViewById(R.id.batting_layout).getVisibility());
        ImageView photo = stats.findViewById(R.id.players_image);
        // The photo loads separately from the text fields, so it is waited for on its own.
        Screens.waitFor("the photo", () -> photo.getDrawable() != null);
    }

    @Test
    public void battingBowlingAndFormatTabsSwitchFiguresAndAMissingFormatShowsNone() throws Exception {
        // Started directly with id 8608 rather than through a squad list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquadDetailActivity.class).putExtra("id", 8608);
        SquadDetailActivity stats = waitForStats((SquadDetailActivity) Screens.start(intent));

        // The bowling button hides the batting layout and shows the bowling one, which is filled
        // with ODI figures at first.
        Screens.click(stats.findViewById(R.id.bowling_but));
        assertEquals(View.GONE, stats.findViewById(R.id.batting_layout).getVisibility());
        assertEquals(View.VISIBLE, stats.findViewById(R.id.bowling_layout).getVisibility());
        assertEquals("269", Screens.text(stats.findViewById(R.id.wickets)));
        assertEquals("2", Screens.text(stats.findViewById(R.id.five_w)));
        assertEquals("33.2", Screens.text(stats.findViewById(R.id.bowling_sr)));
        assertEquals("4.92", Screens.text(stats.findViewById(R.id.economy)));
        assertEquals("29.22", Screens.text(stats.findViewById(R.id.bowling_avg)));
        assertEquals("7861", Screens.text(stats.findViewById(R.id.bowling_runs)));
        assertEquals("194", Screens.text(stats.findViewById(R.id.bowling_matches)));
        assertEquals("191", Screens.text(stats.findViewById(R.id.bowling_innings)));
        // Format buttons refill the same views: wickets goes from ODI's 269 to 564 for test and 18
        // for t20.
        Screens.click(stats.findViewById(R.id.test_but));
        assertEquals("564", Screens.text(stats.findViewById(R.id.wickets)));
        Screens.click(stats.findViewById(R.id.t20_but));
        assertEquals("18", Screens.text(stats.findViewById(R.id.wickets)));
        Screens.click(stats.findViewById(R.id.fc_but));
        // A format missing from the record leaves the fields empty instead of keeping the previous
        // format's figures.
        assertEquals("", Screens.text(stats.findViewById(R.id.wickets)));

        // After fc was picked on the bowling side, switching to batting shows ODI runs, 273, so
        // changing layout brings the format back to ODI.
        Screens.click(stats.findViewById(R.id.batting_but));
        assertEquals(View.VISIBLE, stats.findViewById(R.id.batting_layout).getVisibility());
        assertEquals(View.GONE, stats.findViewById(R.id.bowling_layout).getVisibility());
        assertEquals("273", Screens.text(stats.findViewById(R.id.batting_runs)));
        Screens.click(stats.findViewById(R.id.test_but));
        assertEquals("1183", Screens.text(stats.findViewById(R.id.batting_runs)));
        Screens.click(stats.findViewById(R.id.t20_but));
        assertEquals("1", Screens.text(stats.findViewById(R.id.batting_runs)));
        Screens.click(stats.findViewById(R.id.fc_but));
        assertEquals("", Screens.text(stats.findViewById(R.id.batting_runs)));
        // ODI can also be chosen by its own button, giving 273 again.
        Screens.click(stats.findViewById(R.id.odi_but));
        assertEquals("273", Screens.text(stats.findViewById(R.id.batting_runs)));
    }

    @Test
    public void noIdToastsCannotGetRecordAndFinishesAndItsTabsShowNoFigures() throws Exception {
        // No "id" extra is given.
        SquadDetailActivity stats = (SquadDetailActivity) Screens.start(
                new Intent(RuntimeEnvironment.getApplication(), SquadDetailActivity.class));

        // Without an id the screen shows a toast and finishes. Its tab buttons must still work on
        // the empty record, leaving wickets blank.
        assertEquals("Cannot get Record", ShadowToast.getTextOfLatestToast());
        assertTrue(stats.isFinishing());
        Screens.click(stats.findViewById(R.id.test_but));
        Screens.click(stats.findViewById(R.id.bowling_but));
        assertEquals("", Screens.text(stats.findViewById(R.id.wickets)));
    }
}
