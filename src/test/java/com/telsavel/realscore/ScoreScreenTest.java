/*
 * Checks ScoreActivity, which opens when a row of page 0 on the matches screen is tapped.
 * openScore waits until the SwipeRefreshLayout stops refreshing, which means the score answer has
 * been handled. Each test then reads the outcome for one row: rows 0 and 4 show live scores, row 1
 * shows a toast saying there is no score, and rows 2 and 3 show a dialog whose OK finishes the
 * screen. The last test starts the screen directly with an id that matches no listed match.
 */
package com.telsavel.realscore;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.telsavel.realscore.matches.MatchesActivity;
import com.telsavel.realscore.score.ScoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScoreScreenTest {

    /** Taps the row of page 0 and opens the score screen that it starts, with its answer in. */
    private static ScoreActivity openScore(int row) throws Exception {
        MatchesActivity matches = Screens.launch();
        Screens.tap(Screens.list(matches, 0), row);
        ScoreActivity score = (ScoreActivity) Screens.next(matches);
        SwipeRefreshLayout refresh = score.findViewById(R.id.swipe_refresh_layout);
        // The spinner stops only once the answer has been handled, so the views are filled, or the
        // dialog or toast is shown, when this returns.
        Screens.waitFor("the score", () -> !refresh.isRefreshing());
        return score;
    }

    @Test
    public void liveScoreFillsScoreOversBatsmenAndBowlerAndRefreshes() throws Exception {
        ScoreActivity score = openScore(0);

        assertEquals("India", Screens.text(score.findViewById(R.id.team1_name)));
        assertEquals("England", Screens.text(score.findViewById(R.id.team2_name)));
        assertEquals(R.drawable.flag_india, Screens.drawableOf(score.findViewById(R.id.team1_flag)));
        assertEquals(R.drawable.flag_england, Screens.drawableOf(score.findViewById(R.id.team2_flag)));
        // The exact strings include the trailing space after the score and the leading space
        // before each player line.
        assertEquals("India 250/4 ", Screens.text(score.findViewById(R.id.score)));
        assertEquals("45.2 ov", Screens.text(score.findViewById(R.id.overs)));
        assertEquals(" V Kohli 80*", Screens.text(score.findViewById(R.id.batsman1)));
        assertEquals(" R Sharma 62", Screens.text(score.findViewById(R.id.batsman2)));
        assertEquals(" J Anderson 2/40", Screens.text(score.findViewById(R.id.bowler)));

        ((TextView) score.findViewById(R.id.score)).setText("");
        score.onRefresh();
        Screens.waitFor("the score again", () -> Screens.text(score.findViewById(R.id.score)).equals("India 250/4 "));
    }

    @Test
    public void liveScoreWithOneBatsmanShowsScoreAndOvers() throws Exception {
        // Row 4 has a single batsman, and its score and overs still show.
        ScoreActivity score = openScore(4);

        assertEquals("Sri Lanka 98/3 ", Screens.text(score.findViewById(R.id.score)));
        assertEquals("18.4 ov", Screens.text(score.findViewById(R.id.overs)));
    }

    @Test
    public void liveWithoutScoreToastsNoScorePresent() throws Exception {
        ScoreActivity score = openScore(1);

        assertEquals("No Score Present", ShadowToast.getTextOfLatestToast());
        // With no score present the score view stays empty.
        assertEquals("", Screens.text(score.findViewById(R.id.score)));
    }

    @Test
    public void lunchShowsLunchBreakDialogWhoseOkClosesTheScreen() throws Exception {
        assertDialogClosesScreen(openScore(2), "Lunch Break");
    }

    @Test
    public void anyOtherDetailShowsTheSummaryWhoseOkClosesTheScreen() throws Exception {
        assertDialogClosesScreen(openScore(3), "England won by 5 wickets (with 12 balls remaining)");
    }

    /**
     * Reads the latest dialog's message, then clicks its positive button, which must finish the
     * score screen.
     */
    private static void assertDialogClosesScreen(ScoreActivity score, String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, Screens.text(dialog.findViewById(android.R.id.message)));
        Screens.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(score.isFinishing());
    }

    @Test
    public void unknownMatchStopsTheSpinnerAndShowsNoScore() throws Exception {
        MatchesActivity matches = Screens.launch();
        // 9999 is not among the listed match ids. The failure must still stop the spinner and
        // leave the score empty.
        Intent intent = new Intent(matches, ScoreActivity.class).putExtra("id", 9999);
        ScoreActivity score = (ScoreActivity) Screens.start(intent);
        SwipeRefreshLayout refresh = score.findViewById(R.id.swipe_refresh_layout);
        Screens.waitFor("the failure", () -> !refresh.isRefreshing());
        assertEquals("", Screens.text(score.findViewById(R.id.score)));
    }
}
