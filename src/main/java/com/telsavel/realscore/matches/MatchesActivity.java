/*
 * Hosts a two-page ViewPager, with page 0 showing AvailableMatchesFragment and page 1
 * MatchesCalendarFragment, and uses two TextViews above it as tabs. A tab click moves the pager
 * and recolours both tabs. A swipe reaches onPageSelected, which recolours the tabs the same way
 * and pushes the new position on pager_stack. onBackPressed pops that stack to walk back through
 * earlier pages until page 0 is showing. onCreate also loads a banner ad and an interstitial,
 * which each tab click hands to Global.showInterstatial, and the options menu offers share and
 * rate actions.
 */
package com.telsavel.realscore.matches;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telsavel.realscore.R;
import com.telsavel.realscore.fragments.AvailableMatchesFragment;
import com.telsavel.realscore.fragments.MatchesCalendarFragment;
import com.telsavel.realscore.util.Global;

import java.util.Stack;

public class MatchesActivity extends AppCompatActivity implements
        ViewPager.OnPageChangeListener{

    private MyPagerAdapter myPagerAdapter;
    @BindView(R.id.vpPager) ViewPager vpPager;
    @BindView(R.id.my_toolbar) Toolbar my_toolbar;
    @BindView(R.id.available_matches_but) TextView available_matches_but;
    @BindView(R.id.matches_calendar_but) TextView matches_calendar_but;
    /**
     * Page history: seeded with 0 in onCreate, pushed on every onPageSelected, and popped only in
     * onBackPressed.
     */
    private Stack<Integer> pager_stack;
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * Created and loaded once in onCreate, then passed to Global.showInterstatial on every tab
     * click.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches);
        ButterKnife.bind(this);

        // Seeding with 0 records the starting page. The listener is attached only after
        // setAdapter, so onPageSelected never pushes that first page.
        pager_stack = new Stack<>();
        pager_stack.add(0);
        my_toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(my_toolbar);

        // FragmentPagerAdapter keeps the fragments it creates in this FragmentManager, so getItem
        // runs only when a page's fragment is first needed.
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(myPagerAdapter);
        // Both swipes and setCurrentItem calls that change the page reach onPageSelected through
        // this registration.
        vpPager.addOnPageChangeListener(this);

        //Banner ad
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Interstatial
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id is read from a string resource, not from code.
        mInterstitialAd.setAdUnitId(getString(R.string.interstatial_ad_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Every callback is empty, so load, failure, open and close events of the interstitial
        // trigger nothing here.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {
            }
        });


    }

    @OnClick(R.id.available_matches_but)
    public void availableMatchesButAction(){
        // The interstitial is handed over on every tab click, before the page switch.
        Global.showInterstatial(mInterstitialAd);
        // If page 1 was showing, this also fires onPageSelected, which repeats the colouring below
        // and pushes 0 on pager_stack.
        vpPager.setCurrentItem(0);
        // The selected tab gets the tab_selected_bg_color background with white text. The other
        // tab gets a white background with tab_not_selected_text_color text.
        available_matches_but.setBackgroundColor(getResources().getColor(R.color.tab_selected_bg_color));
        available_matches_but.setTextColor(Color.WHITE);
        matches_calendar_but.setBackgroundColor(Color.WHITE);
        matches_calendar_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));
    }

    @OnClick(R.id.matches_calendar_but)
    public void matchesCalendarButAction(){
        Global.showInterstatial(mInterstitialAd);
        // Mirror of the handler above: page 1 and its tab are marked selected.
        vpPager.setCurrentItem(1);
        available_matches_but.setBackgroundColor(Color.WHITE);
        available_matches_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));
        matches_calendar_but.setBackgroundColor(getResources().getColor(R.color.tab_selected_bg_color));
        matches_calendar_but.setTextColor(Color.WHITE);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Handled items return true so the event stops here. Any other id falls through to the
            // superclass.
            case R.id.action_share:
                Global.shareApp(this);
                return true;
            case R.id.action_rate:
                Global.showRateusDialog(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    @Override
    public void onPageSelected(int position) {
        // Same colouring as the tab handlers, so a swipe leaves the tabs in step with the page.
        if (position == 0) {
            available_matches_but.setBackgroundColor(getResources().getColor(R.color.tab_selected_bg_color));
            available_matches_but.setTextColor(Color.WHITE);
            matches_calendar_but.setBackgroundColor(Color.WHITE);
            matches_calendar_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));
        } else if (position == 1) {
            available_matches_but.setBackgroundColor(Color.WHITE);
            available_matches_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));
            matches_calendar_but.setBackgroundColor(getResources().getColor(R.color.tab_selected_bg_color));
            matches_calendar_but.setTextColor(Color.WHITE);
        }
        // Every selection is pushed, including the page that onBackPressed returns to.
        pager_stack.add(position);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Fixed two-page adapter: position 0 creates the available-matches fragment and position 1 the
     * calendar fragment.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        private static int NUM_ITEMS = 2;

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // getCount limits the pager to positions 0 and 1, so the null branch is not reached by
            // the pager.
            switch (position) {
                case 0:
                    return AvailableMatchesFragment.newInstance();
                case 1:
                    return MatchesCalendarFragment.newInstance();
                default:
                    return null;
            }
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position)
        {
            return "Page " + position;
        }
    }

    /**
     * Leaves the screen when the history is empty or page 0 is showing. Otherwise it shows the page
     * before the current one.
     */
    @Override
    public void onBackPressed() {
        if (pager_stack.isEmpty() || vpPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            // The top is usually the page on screen, because onPageSelected pushed it; then the
            // page before it is popped too and shown, and onPageSelected pushes it again.
            int value = pager_stack.pop();
            // Example: the stack is [0,1] and page 1 is showing. The first pop gives 1, which
            // equals the current page, and [0] is not empty, so 0 is popped and shown.
            // onPageSelected then pushes 0, leaving [0], and the next back press leaves the screen
            // because page 0 is showing.
            if (value == vpPager.getCurrentItem() && !pager_stack.isEmpty()) value = pager_stack.pop();
            Log.e("asda", ""+value);
            vpPager.setCurrentItem(value);
        }
    }
}
