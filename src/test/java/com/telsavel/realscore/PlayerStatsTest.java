package com.telsavel.realscore;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

    private static String text(SquadDetailActivity stats, int id) {
        return ((TextView) stats.findViewById(id)).getText().toString();
    }

    private static SquadDetailActivity waitForStats(SquadDetailActivity stats) throws Exception {
        Screens.waitFor("the stats", () -> !text(stats, R.id.full_name).isEmpty());
        return stats;
    }

    @Test
    public void playerTapShowsPhotoHeaderAndOdiBattingFigures() throws Exception {
        SquadActivity squad = CalendarSquadTest.openSquad(0);
        Screens.tap((RecyclerView) squad.findViewById(R.id.squad_recyclerview), 0);
        SquadDetailActivity stats = waitForStats((SquadDetailActivity) Screens.next(squad));

        assertEquals("Virat Kohli", text(stats, R.id.full_name));
        assertEquals("Top-order batsman", text(stats, R.id.role));
        assertEquals("29 years", text(stats, R.id.age));
        assertEquals("Right-hand bat", text(stats, R.id.batting_style));
        assertEquals("Right-arm medium", text(stats, R.id.bowling_style));
        assertEquals("48", text(stats, R.id.fifties));
        assertEquals("35", text(stats, R.id.hundreds));
        assertEquals("58.21", text(stats, R.id.batting_avg));
        assertEquals("183", text(stats, R.id.hs));
        assertEquals("10232", text(stats, R.id.batting_runs));
        assertEquals("205", text(stats, R.id.batting_innings));
        assertEquals(View.VISIBLE, stats.findViewById(R.id.batting_layout).getVisibility());
        ImageView photo = stats.findViewById(R.id.players_image);
        Screens.waitFor("the photo", () -> photo.getDrawable() != null);
    }

    @Test
    public void battingBowlingAndFormatTabsSwitchFiguresAndAMissingFormatKeepsThem() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquadDetailActivity.class).putExtra("id", 8608);
        SquadDetailActivity stats = waitForStats((SquadDetailActivity) Screens.start(intent));

        Screens.click(stats.findViewById(R.id.bowling_but));
        assertEquals(View.GONE, stats.findViewById(R.id.batting_layout).getVisibility());
        assertEquals(View.VISIBLE, stats.findViewById(R.id.bowling_layout).getVisibility());
        assertEquals("269", text(stats, R.id.wickets));
        assertEquals("2", text(stats, R.id.five_w));
        assertEquals("33.2", text(stats, R.id.bowling_sr));
        assertEquals("4.92", text(stats, R.id.economy));
        assertEquals("29.22", text(stats, R.id.bowling_avg));
        assertEquals("7861", text(stats, R.id.bowling_runs));
        assertEquals("194", text(stats, R.id.bowling_matches));
        assertEquals("191", text(stats, R.id.bowling_innings));
        Screens.click(stats.findViewById(R.id.test_but));
        assertEquals("564", text(stats, R.id.wickets));
        Screens.click(stats.findViewById(R.id.t20_but));
        assertEquals("18", text(stats, R.id.wickets));
        Screens.click(stats.findViewById(R.id.fc_but));
        assertEquals("18", text(stats, R.id.wickets));

        Screens.click(stats.findViewById(R.id.batting_but));
        assertEquals(View.VISIBLE, stats.findViewById(R.id.batting_layout).getVisibility());
        assertEquals(View.GONE, stats.findViewById(R.id.bowling_layout).getVisibility());
        assertEquals("273", text(stats, R.id.batting_runs));
        Screens.click(stats.findViewById(R.id.test_but));
        assertEquals("1183", text(stats, R.id.batting_runs));
        Screens.click(stats.findViewById(R.id.t20_but));
        assertEquals("1", text(stats, R.id.batting_runs));
        Screens.click(stats.findViewById(R.id.fc_but));
        assertEquals("1", text(stats, R.id.batting_runs));
        Screens.click(stats.findViewById(R.id.odi_but));
        assertEquals("273", text(stats, R.id.batting_runs));
    }

    @Test
    public void noIdToastsCannotGetRecordAndFinishes() throws Exception {
        SquadDetailActivity stats = (SquadDetailActivity) Screens.start(
                new Intent(RuntimeEnvironment.getApplication(), SquadDetailActivity.class));

        assertEquals("Cannot get Record", ShadowToast.getTextOfLatestToast());
        assertTrue(stats.isFinishing());
    }
}
