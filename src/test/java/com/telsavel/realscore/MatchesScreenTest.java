package com.telsavel.realscore;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.telsavel.realscore.matches.MatchesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MatchesScreenTest {

    @Test
    public void launcherOpensWithTitleTabsPageZeroAndBanner() throws Exception {
        MatchesActivity activity = Screens.launch();

        assertEquals("RealScore", ((Toolbar) activity.findViewById(R.id.my_toolbar)).getTitle());
        assertEquals("Available Matches", ((TextView) activity.findViewById(R.id.available_matches_but)).getText().toString());
        assertEquals("Matches Calendar", ((TextView) activity.findViewById(R.id.matches_calendar_but)).getText().toString());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vpPager)).getCurrentItem());
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }
}
