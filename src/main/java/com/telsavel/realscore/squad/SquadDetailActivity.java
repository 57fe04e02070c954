/*
 * Shows one cricket player's profile and career figures, fetched by player id. onCreate reads the
 * id from the launching intent and asks the presenter for a request tagged "stats".
 * Sucess_Response parses the JSON reply with Gson into player_detail, fills the profile views and
 * image, then calls battingButAction. Two rows of tabs share state: batting_flag picks batting or
 * bowling, and each of the four format handlers reads it together with player_detail to fill the
 * figures for ODI, Test, T20 or first-class. Every tab tap first passes the interstitial ad to
 * Global.showInterstatial, and the menu items hand off to Global for sharing and rating.
 */
package com.telsavel.realscore.squad;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.telsavel.realscore.MVP.Model.Volley_Model;
import com.telsavel.realscore.MVP.Presenter.Volley_Presenter;
import com.telsavel.realscore.MVP.View.Volley_View;
import com.telsavel.realscore.R;
import com.telsavel.realscore.squad.model.FirstClass;
import com.telsavel.realscore.squad.model.FirstClass_;
import com.telsavel.realscore.squad.model.Match;
import com.telsavel.realscore.squad.model.ODIs;
import com.telsavel.realscore.squad.model.ODIs_;
import com.telsavel.realscore.squad.model.T20Is;
import com.telsavel.realscore.squad.model.T20Is_;
import com.telsavel.realscore.squad.model.Tests;
import com.telsavel.realscore.squad.model.Tests_;
import com.telsavel.realscore.util.API_LINKS;
import com.telsavel.realscore.util.Global;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Volley_View so that the presenter built in onCreate can call the response and dialog
 * methods below back on this activity.
 */
public class SquadDetailActivity extends AppCompatActivity implements Volley_View {
    @BindView(R.id.players_image)
    ImageView players_image;
    @BindView(R.id.full_name)
    TextView full_name;
    @BindView(R.id.role)
    TextView role;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.batting_style)
    TextView batting_style;
    @BindView(R.id.bowling_style)
    TextView bowling_style;
    @BindView(R.id.fifties)
    TextView fifties;
    @BindView(R.id.hundreds)
    TextView hundreds;
    @BindView(R.id.batting_avg)
    TextView batting_avg;
    @BindView(R.id.hs)
    TextView hs;
    @BindView(R.id.batting_runs)
    TextView batting_runs;
    @BindView(R.id.batting_innings)
    TextView batting_innings;
    @BindView(R.id.five_w)
    TextView five_w;
    @BindView(R.id.bowling_sr)
    TextView bowling_sr;
    @BindView(R.id.economy)
    TextView economy;
    @BindView(R.id.bowling_avg)
    TextView bowling_avg;
    @BindView(R.id.wickets)
    TextView wickets;
    @BindView(R.id.bowling_runs)
    TextView bowling_runs;
    @BindView(R.id.bowling_matches)
    TextView bowling_matches;
    @BindView(R.id.bowling_innings)
    TextView bowling_innings;
    @BindView(R.id.batting_layout)
    LinearLayout batting_layout;
    @BindView(R.id.bowling_layout)
    LinearLayout bowling_layout;
    @BindView(R.id.batting_but)
    TextView batting_but;
    @BindView(R.id.bowling_but)
    TextView bowling_but;
    @BindView(R.id.odi_but)
    TextView odi_but;
    @BindView(R.id.test_but)
    TextView test_but;
    @BindView(R.id.t20_but)
    TextView t20_but;
    @BindView(R.id.fc_but) TextView fc_but;
    /**
     * True selects the batting figures and false the bowling figures. Only the two top tab
     * handlers set it, and the four format handlers read it to choose which setter to call.
     */
    private boolean batting_flag;
    /**
     * Player id taken from the intent extra "id", or -1 when the extra is absent. It is appended
     * as the last part of the stats URL.
     */
    private int unique_id;
    /**
     * Null until the first "stats" reply has been parsed. The format handlers return early while
     * it is null, so tapping a tab before the data arrives only recolours the tabs and empties the
     * figures.
     */
    private Match player_detail;
    /**
     * Declared as the presenter interface but built as Volley_Model, with this activity serving
     * both as its context and as its view.
     */
    Volley_Presenter volleyPresenter;
    @BindView(R.id.my_toolbar)Toolbar my_toolbar;
    @BindView(R.id.batting_matches) TextView batting_matches;
    @BindView(R.id.batting_sr) TextView batting_sr;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    /**
     * Makes batting the starting tab, so any format handler that runs before a top tab is tapped
     * fills in batting figures.
     */
    public SquadDetailActivity() {
        batting_flag = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squad_detail);
        // Must run after setContentView so that every @BindView field finds its view in the
        // inflated layout; the toolbar and all the figure views are read only after this line.
        ButterKnife.bind(this);
        setSupportActionBar(my_toolbar);
        // Built before getRecord, because getRecord sends its request through this presenter.
        volleyPresenter = new Volley_Model(this, this);

        // The -1 default tells a missing extra apart from a real id: a launch without "id" returns
        // -1, which shows the toast and calls finish.
        unique_id = getIntent().getIntExtra("id", -1);
        if (unique_id == -1) {
            Toast.makeText(SquadDetailActivity.this, "Cannot get Record", Toast.LENGTH_SHORT).show();
            finish();
        }

        // The request is asynchronous. Its result reaches Sucess_Response later, and the ads below
        // are set up in the meantime.
        getRecord();

        // set Ads for Bottom section
        mAdView = findViewById(R.id.adView);
        // Loads the banner ad at the bottom of the layout with a default request.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Interstatial Ad
        mInterstitialAd = new InterstitialAd(this);
        // The interstitial is created and loaded only once, here. Every tab handler passes this
        // same instance to Global.showInterstatial.
        mInterstitialAd.setAdUnitId(getString(R.string.interstatial_ad_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // All five callbacks have empty bodies, so ad events change nothing on this screen.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
            }
        });
    }

    /**
     * Builds the URL from the first URL part, the key, the second URL part and the player id; for
     * an id of 35320, the URL ends in "35320". The "stats" tag is what lets Sucess_Response
     * recognise the reply. With no network, the presenter's internet dialog is shown instead, and
     * its retry button leads back here through Dialog_try_again.
     */
    private void getRecord() {
        if (Global.isNetworkConnected(SquadDetailActivity.this))
            volleyPresenter.get_volley_request(API_LINKS.player_stats_url_1 + API_LINKS.API_KEY + API_LINKS.player_stats_url_2 + unique_id, "stats");
        else volleyPresenter.show_Internet_Dialog();
    }

    /**
     * Batting Button Action
     */
    @OnClick(R.id.batting_but)
    public void battingButAction() {
        Global.showInterstatial(mInterstitialAd);
        batting_but.setBackgroundColor(getResources().getColor(R.color.tab_selected_bg_color));
        batting_but.setTextColor(Color.WHITE);
        bowling_but.setBackgroundColor(Color.WHITE);
        bowling_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));
        // The flag has to be set before odiButAction is called, because that call reads it to pick
        // setBattingOdi.
        batting_flag = true;
        batting_layout.setVisibility(View.VISIBLE);
        bowling_layout.setVisibility(View.GONE);
        // Switching to batting always moves the format row back to ODI, so a Test, T20 or
        // first-class selection is not kept. Global.showInterstatial is also called a second time
        // inside odiButAction.
        odiButAction();
    }

    /**
     * Bowling Button Action
     */
    @OnClick(R.id.bowling_but)
    public void bowlingButAction() {
        Global.showInterstatial(mInterstitialAd);
        batting_but.setBackgroundColor(Color.WHITE);
        batting_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));
        bowling_but.setBackgroundColor(getResources().getColor(R.color.tab_selected_bg_color));
        bowling_but.setTextColor(Color.WHITE);
        // Set to false before odiButAction so that the call picks setBowlingOdi and fills the
        // bowling layout, which has just been made visible.
        batting_flag = false;
        batting_layout.setVisibility(View.GONE);
        bowling_layout.setVisibility(View.VISIBLE);
        // Like the batting tab, this resets the format row to ODI and shows the ODI bowling
        // figures.
        odiButAction();
    }

    /**
     * ODI Button Action
     */
    @OnClick(R.id.odi_but)
    public void odiButAction() {
        // Besides direct taps, this runs whenever either top tab is tapped, and therefore after
        // every successful stats reply as well.
        Global.showInterstatial(mInterstitialAd);
        odi_but.setBackgroundColor(getResources().getColor(R.color.tab_selected_bg_color));
        odi_but.setTextColor(Color.WHITE);

        test_but.setBackgroundColor(Color.WHITE);
        test_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));

        t20_but.setBackgroundColor(Color.WHITE);
        t20_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));

        fc_but.setBackgroundColor(Color.WHITE);
        fc_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));

        // The four format handlers follow the same pattern. The chosen tab is highlighted, the
        // other three are reset to white, the figures are emptied, and batting_flag chooses
        // between the batting and the bowling setter for that format.
        clearFigures();
        // stats not loaded yet
        if (player_detail == null) return;
        if (batting_flag) setBattingOdi();
        else setBowlingOdi();
    }

    /**
     * Calling test season data
     */
    @OnClick(R.id.test_but)
    public void testButAction() {
        // Reached only by a direct tap on the Test tab. Any later tap on a top tab moves the
        // selection back to ODI.
        Global.showInterstatial(mInterstitialAd);
        odi_but.setBackgroundColor(Color.WHITE);
        odi_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));

        test_but.setBackgroundColor(getResources().getColor(R.color.tab_selected_bg_color));
        test_but.setTextColor(Color.WHITE);

        t20_but.setBackgroundColor(Color.WHITE);
        t20_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));

        fc_but.setBackgroundColor(Color.WHITE);
        fc_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));

        clearFigures();
        // stats not loaded yet
        if (player_detail == null) return;
        // Uses the Test block of batting or bowling according to the flag that the top tabs last
        // set.
        if (batting_flag) setBattingTest();
        else setBowlingTest();
    }

    /**
     * T20 button Action
     */
    @OnClick(R.id.t20_but)
    public void t20ButAction() {
        // Same four-tab recolouring as the other handlers, with T20 as the highlighted tab.
        Global.showInterstatial(mInterstitialAd);
        odi_but.setBackgroundColor(Color.WHITE);
        odi_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));

        test_but.setBackgroundColor(Color.WHITE);
        test_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));

        t20_but.setBackgroundColor(getResources().getColor(R.color.tab_selected_bg_color));
        t20_but.setTextColor(Color.WHITE);

        fc_but.setBackgroundColor(Color.WHITE);
        fc_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));

        clearFigures();
        // stats not loaded yet
        if (player_detail == null) return;
        // Reads the T20 block from the batting or the bowling part of the parsed data.
        if (batting_flag) setBattingT20();
        else setBowlingT20();
    }

    /**
     * FC Button Action
     */
    @OnClick(R.id.fc_but)
    public void fcButAction() {
        // Same pattern as the other handlers, with first-class as the highlighted tab.
        Global.showInterstatial(mInterstitialAd);
        odi_but.setBackgroundColor(Color.WHITE);
        odi_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));

        test_but.setBackgroundColor(Color.WHITE);
        test_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));

        t20_but.setBackgroundColor(Color.WHITE);
        t20_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));

        fc_but.setBackgroundColor(getResources().getColor(R.color.tab_selected_bg_color));
        fc_but.setTextColor(Color.WHITE);

        clearFigures();
        // stats not loaded yet
        if (player_detail == null) return;
        if (batting_flag) setBattingFc();
        else setBowlingFc();
    }


    /**
     * Empties the figures, so that a format without them shows none of the format before it.
     */
    private void clearFigures() {
        // Empties fourteen views covering both the batting and the bowling figures, so the layout
        // that is hidden is left empty as well. A new array is built on each call.
        for (TextView figure : new TextView[]{fifties, hundreds, batting_avg, hs, batting_runs, batting_innings,
                five_w, bowling_sr, economy, bowling_avg, wickets, bowling_runs, bowling_matches, bowling_innings})
            figure.setText("");
    }

    /**
     * Seting Player's Data for batting and ODI
     */
    private void setBattingOdi() {
        // The path into the parsed data runs through data, then batting, then the ODI block. The
        // batting classes end in an underscore (ODIs_) while the bowling ones (ODIs) do not, and
        // only this last block is checked for null.
        ODIs_ obj = player_detail.getData().getBatting().getODIs();
        // If the whole format block is null, nothing is written, and the figures that the format
        // handler emptied stay empty. The same holds for each single field that is null.
        if (obj != null) {
            if (obj.get50() != null)
                fifties.setText(obj.get50());
            if (obj.get100() != null)
                hundreds.setText(obj.get100());
            if (obj.getAve() != null)
                batting_avg.setText(obj.getAve());
            if (obj.getHS() != null)
                hs.setText(obj.getHS());
            if (obj.getRuns() != null)
                batting_runs.setText(obj.getRuns());
            if (obj.getInns() != null)
                batting_innings.setText(obj.getInns());
        }
    }

    /**
     * Seting Player's Data for Bowling and ODI
     */
    private void setBowlingOdi() {
        // The bowling setters fill eight figures, including matches and innings, while the batting
        // setters fill six. Each field is null-checked on its own, so a reply with only wickets
        // shows only wickets.
        ODIs obj = player_detail.getData().getBowling().getODIs();
        if (obj != null) {
            if (obj.get5w() != null)
                five_w.setText(obj.get5w());
            if (obj.getSR() != null)
                bowling_sr.setText(obj.getSR());
            if (obj.getEcon() != null)
                economy.setText(obj.getEcon());
            if (obj.getAve() != null)
                bowling_avg.setText(obj.getAve());
            if (obj.getWkts() != null)
                wickets.setText(obj.getWkts());
            if (obj.getRuns() != null)
                bowling_runs.setText(obj.getRuns());
            if (obj.getMat() != null)
                bowling_matches.setText(obj.getMat());
            if (obj.getInns() != null)
                bowling_innings.setText(obj.getInns());
        }
    }

    /**
     * Seting Player's batting data for Test season
     */
    private void setBattingTest() {
        // Same six batting figures as the ODI setter, taken from the Tests_ block.
        Tests_ obj = player_detail.getData().getBatting().getTests();
        if (obj != null) {
            if (obj.get50() != null)
                fifties.setText(obj.get50());
            if (obj.get100() != null)
                hundreds.setText(obj.get100());
            if (obj.getAve() != null)
                batting_avg.setText(obj.getAve());
            if (obj.getHS() != null)
                hs.setText(obj.getHS());
            if (obj.getRuns() != null)
                batting_runs.setText(obj.getRuns());
            if (obj.getInns() != null)
                batting_innings.setText(obj.getInns());
        }
    }

    /**
     * Seting Player's Bowling data for Test Season
     */
    private void setBowlingTest() {
        // Same eight bowling figures as setBowlingOdi, taken from the Tests block.
        Tests obj = player_detail.getData().getBowling().getTests();
        if (obj != null) {
            if (obj.get5w() != null)
                five_w.setText(obj.get5w());
            if (obj.getSR() != null)
                bowling_sr.setText(obj.getSR());
            if (obj.getEcon() != null)
                economy.setText(obj.getEcon());
            if (obj.getAve() != null)
                bowling_avg.setText(obj.getAve());
            if (obj.getWkts() != null)
                wickets.setText(obj.getWkts());
            if (obj.getRuns() != null)
                bowling_runs.setText(obj.getRuns());
            if (obj.getMat() != null)
                bowling_matches.setText(obj.getMat());
            if (obj.getInns() != null)
                bowling_innings.setText(obj.getInns());
        }
    }

    /**
     * Seting Player's Batting Details for T20 Season
     */
    private void setBattingT20() {
        // Same six batting figures, taken from the T20Is_ block.
        T20Is_ obj = player_detail.getData().getBatting().getT20Is();
        if (obj != null) {
            if (obj.get50() != null)
                fifties.setText(obj.get50());
            if (obj.get100() != null)
                hundreds.setText(obj.get100());
            if (obj.getAve() != null)
                batting_avg.setText(obj.getAve());
            if (obj.getHS() != null)
                hs.setText(obj.getHS());
            if (obj.getRuns() != null)
                batting_runs.setText(obj.getRuns());
            if (obj.getInns() != null)
                batting_innings.setText(obj.getInns());
        }
    }

    /**
     * Seting Player's Bowling details for T20 season
     */
    private void setBowlingT20() {
        // Same eight bowling figures, taken from the T20Is block.
        T20Is obj = player_detail.getData().getBowling().getT20Is();
        if (obj != null) {
            if (obj.get5w() != null)
                five_w.setText(obj.get5w());
            if (obj.getSR() != null)
                bowling_sr.setText(obj.getSR());
            if (obj.getEcon() != null)
                economy.setText(obj.getEcon());
            if (obj.getAve() != null)
                bowling_avg.setText(obj.getAve());
            if (obj.getWkts() != null)
                wickets.setText(obj.getWkts());
            if (obj.getRuns() != null)
                bowling_runs.setText(obj.getRuns());
            if (obj.getMat() != null)
                bowling_matches.setText(obj.getMat());
            if (obj.getInns() != null)
                bowling_innings.setText(obj.getInns());
        }
    }

    /**
     * First Class Player's Batting data
     */
    private void setBattingFc() {
        // Same six batting figures, taken from the FirstClass_ block.
        FirstClass_ obj = player_detail.getData().getBatting().getFirstClass();
        if (obj != null) {
            if (obj.get50() != null)
                fifties.setText(obj.get50());
            if (obj.get100() != null)
                hundreds.setText(obj.get100());
            if (obj.getAve() != null)
                batting_avg.setText(obj.getAve());
            if (obj.getHS() != null)
                hs.setText(obj.getHS());
            if (obj.getRuns() != null)
                batting_runs.setText(obj.getRuns());
            if (obj.getInns() != null)
                batting_innings.setText(obj.getInns());
        }
    }

    /**
     * First Class Player's Bowling Data
     */
    private void setBowlingFc() {
        // Same eight bowling figures, taken from the FirstClass block.
        FirstClass obj = player_detail.getData().getBowling().getFirstClass();
        if (obj != null) {
            if (obj.get5w() != null)
                five_w.setText(obj.get5w());
            if (obj.getSR() != null)
                bowling_sr.setText(obj.getSR());
            if (obj.getEcon() != null)
                economy.setText(obj.getEcon());
            if (obj.getAve() != null)
                bowling_avg.setText(obj.getAve());
            if (obj.getWkts() != null)
                wickets.setText(obj.getWkts());
            if (obj.getRuns() != null)
                bowling_runs.setText(obj.getRuns());
            if (obj.getMat() != null)
                bowling_matches.setText(obj.getMat());
            if (obj.getInns() != null)
                bowling_innings.setText(obj.getInns());
        }
    }

    @Override
    public void Sucess_Response(JSONObject response, String tag) {
        // Only replies tagged "stats" are handled, and the tag is compared without regard to case,
        // so "STATS" also matches.
        if (tag.equalsIgnoreCase("stats")) {
            // The JSONObject is turned back into text so that Gson can map the whole reply onto
            // Match. This replaces any earlier player_detail, so a retry overwrites what the
            // previous reply stored.
            player_detail = new Gson().fromJson(response.toString(), Match.class);
            // Glide fetches the image URL asynchronously, crops it to a circle and puts it into
            // players_image once it has loaded.
            Glide.with(SquadDetailActivity.this).load(player_detail.getImageURL()).apply(RequestOptions.circleCropTransform()).into(players_image);
            // Each profile field is written only when it is not null, so a field missing from the
            // reply keeps the text the layout already had.
            if (player_detail.getFullName() != null)
                full_name.setText(player_detail.getFullName());
            if (player_detail.getPlayingRole() != null) {
                role.setText(player_detail.getPlayingRole());
            }
            if (player_detail.getCurrentAge() != null) {
                age.setText(player_detail.getCurrentAge());
            }
            if (player_detail.getBattingStyle() != null)
                batting_style.setText(player_detail.getBattingStyle());

            if (player_detail.getBowlingStyle() != null)
                bowling_style.setText(player_detail.getBowlingStyle());

            // Runs only after player_detail has been assigned, so the format handler it calls gets
            // past its null check and shows the ODI batting figures. It also resets both tab rows
            // to batting and ODI.
            battingButAction();
        }
    }

    /**
     * Error replies change nothing on screen, and player_detail keeps its previous value, which is
     * null if no reply has come yet.
     */
    @Override
    public void Failure_Response(VolleyError error, String tag) {

    }

    @Override
    public void Dialog_try_again() {
        // A retry from the internet dialog repeats the whole stats request, including the network
        // check.
        getRecord();
    }

    /**
     * Cancelling the dialog leaves the activity open with the figures empty.
     */
    @Override
    public void Dialog_cancel() {

    }

    /**
     * Stats are requested only as a JSON object, so string replies change nothing here.
     */
    @Override
    public void Sucess_Response_String(String response, String tag) {

    }

    /**
     * Array replies are likewise ignored by this screen.
     */
    @Override
    public void Sucess_Response_Array(JSONArray response, String tag) {

    }

    /**
     * Inflates main_menu into the toolbar set in onCreate; returning true makes the menu show.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Share and rate are handled by Global and marked as consumed by returning true. Any
            // other item, such as a home or up button, goes to the superclass.
            case R.id.action_share:
                Global.shareApp(SquadDetailActivity.this);
                return true;
            case R.id.action_rate:
                Global.showRateusDialog(SquadDetailActivity.this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
