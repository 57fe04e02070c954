/*
 * Shows the live score of one match. onCreate fills in the team names and flags from Intent
 * extras, then queues fetchRecord on the refresh layout. fetchRecord also runs on a
 * pull-to-refresh and from the retry callback, and it requests a JSON array tagged "score".
 * Sucess_Response_Array stops the spinner and reads field "de" of the first element: it either
 * splits that text into score, overs, two batsmen and bowler, or opens a blocking dialog whose OK
 * button closes the screen. A banner ad and an interstitial ad load in onCreate, and the
 * interstitial is passed to Global.showInterstatial on every fetch and every dialog OK.
 */
package com.telsavel.realscore.score;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.telsavel.realscore.MVP.Model.Volley_Model;
import com.telsavel.realscore.MVP.Presenter.Volley_Presenter;
import com.telsavel.realscore.MVP.View.Volley_View;
import com.telsavel.realscore.R;
import com.telsavel.realscore.util.API_LINKS;
import com.telsavel.realscore.util.Global;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Volley_View so the Volley_Model built in onCreate reports replies through the
 * Sucess_/Failure_ callbacks below, and OnRefreshListener so a pull-down starts a new fetch.
 */
public class ScoreActivity extends AppCompatActivity implements Volley_View, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.my_toolbar)
    Toolbar my_toolbar;

    @BindView(R.id.team1_flag)
    ImageView team1_flag;

    @BindView(R.id.team1_name)
    TextView team1_name;

    @BindView(R.id.score)
    TextView score;

    @BindView(R.id.overs)
    TextView overs;

    @BindView(R.id.team2_flag)
    ImageView team2_flag;

    @BindView(R.id.team2_name)
    TextView team2_name;

    @BindView(R.id.batsman1)
    TextView batsman1;

    @BindView(R.id.batsman2)
    TextView batsman2;

    @BindView(R.id.bowler)
    TextView bowler;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;



    /**
     * Created in onCreate with this activity as both context and view, so every request's reply
     * comes back to the callbacks of this class.
     */
    Volley_Presenter volleyPresenter;

    /**
     * Read from the "team1_name" and "team2_name" extras and used for the labels and the flag
     * lookup.
     */
    private String team1;
    private String team2;

    /**
     * Assigned in onCreate before the queued first fetch runs, because fetchRecord passes it to
     * Global.showInterstatial.
     */
    private InterstitialAd mInterstitialAd;


    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_score);
        // Must follow setContentView so the ids resolve in the inflated layout, and must precede
        // setSupportActionBar, which needs my_toolbar to be set.
        ButterKnife.bind(this);
        setSupportActionBar(my_toolbar);

        volleyPresenter = new Volley_Model(this, this);


        team1 = getIntent().getStringExtra("team1_name");
        team2 = getIntent().getStringExtra("team2_name");

        team1_name.setText(team1);
        team2_name.setText(team2);

        // Global.getFlagId maps each team name to a drawable resource id.
        team1_flag.setImageResource(Global.getFlagId(team1));
        team2_flag.setImageResource(Global.getFlagId(team2));


        swipe_refresh_layout.setOnRefreshListener(this);

        // post defers the first fetch until after onCreate returns, so mInterstitialAd is already
        // assigned and setRefreshing acts on an attached layout.
        swipe_refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                fetchRecord();
            }
        });




        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // init for  interstatial ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstatial_ad_id)); // Admob add id will given here
        // The interstitial starts loading now so it can be ready by the time fetchRecord or a
        // dialog asks for it.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // init listener for ads.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {}

            @Override
            public void onAdOpened() { }

            @Override
            public void onAdClosed() { }

            @Override
            public void onAdLeftApplication() { }

            @Override
            public void onAdFailedToLoad(int i) { }
        });



    }

    /**
     * A swipe runs the same fetch as the first load, so an ad attempt happens on every refresh.
     */
    @Override
    public void onRefresh() {
        fetchRecord();

    }

    /**
     * Shared by the first load, onRefresh and Dialog_try_again, and it starts each attempt by
     * passing the interstitial to Global.showInterstatial.
     */
    private void fetchRecord(){

        // show interstatial ad.
        Global.showInterstatial(mInterstitialAd);


        if(Global.isNetworkConnected(ScoreActivity.this)){
            // The spinner is switched on only when a request is sent, and it is switched off in
            // both Sucess_Response_Array and Failure_Response.
            swipe_refresh_layout.setRefreshing(true);
            // The tag "score" routes the reply to Sucess_Response_Array. If the Intent has
            // no "id" extra, -1 is appended to the URL.
            volleyPresenter.get_volley_array_request(API_LINKS.available_match_score_url + getIntent().getIntExtra("id", -1), "score");
        }else{
            // When offline the spinner is left unchanged, and the presenter's dialog leads back
            // here through Dialog_try_again.
            volleyPresenter.show_Internet_Dialog();
        }
    }


    /**
     * Empty because this screen only sends array requests.
     */
    @Override
    public void Sucess_Response(JSONObject response, String tag) {

    }

    @Override
    public void Sucess_Response_String(String response, String tag) {

    }

    @Override
    public void Sucess_Response_Array(JSONArray response, String tag) {

        // The spinner stops before the tag check, so any array reply ends the refresh.
        swipe_refresh_layout.setRefreshing(false);

        if(tag.equalsIgnoreCase("score")){

            Log.e("res", response.toString());

            try {
                // Only the first element is read, and an empty array makes get(0) throw a
                // JSONException, which is caught below.
                JSONObject object = (JSONObject) response.get(0);

                // If the "de" key is missing, getString throws a JSONException and no view
                // changes.
                String detail = object.getString("de");

                // Field "de" is split as text. For example, "250/4 (45.2 ov, A 30*, B 12, C 2/40)"
                // gives score "250/4 ", overs "45.2 ov", batsman1 " A 30*", batsman2 " B 12" and
                // bowler " C 2/40". With fewer than four comma-separated parts after "(",
                // nextToken throws NoSuchElementException, which is caught below; the parts read
                // until then stay shown.
                if(detail.contains("Live")){
                    // A "Live" status with no "(" has no breakdown to split, so only a toast is
                    // shown and the old values stay.
                    if(detail.contains("(")){
                        StringTokenizer tokenizer = new StringTokenizer(detail, "(");

                        score.setText(tokenizer.nextToken());

                        String second = tokenizer.nextToken();

                        StringTokenizer new_tokenizer = new StringTokenizer(second, ",");

                        overs.setText(new_tokenizer.nextToken());
                        batsman1.setText(new_tokenizer.nextToken());
                        batsman2.setText(new_tokenizer.nextToken());
                        second = new_tokenizer.nextToken();

                        StringTokenizer third_tokeniset = new StringTokenizer(second, ")");

                        // The text before ")" becomes the bowler, and anything after it is
                        // dropped.
                        bowler.setText(third_tokeniset.nextToken());

                    }else{
                        Toast.makeText(this, "No Score Present", Toast.LENGTH_SHORT).show();
                    }
                }else if(detail.contains("Lunch")){
                    // Reached only when the text lacks "Live", because that check comes first.
                    showLunchDialog();
                }else{
                    // For any other status, the "si" field is shown as the result message, and a
                    // missing "si" is caught as a JSONException.
                    String msg = object.getString("si");
                    showResultDialog(msg);
                }



            } catch (JSONException | NoSuchElementException e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * The dialog cannot be cancelled, so the user leaves only through OK, which shows the
     * interstitial and then finishes the activity.
     */
    private void showLunchDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(ScoreActivity.this);
        builder.setMessage("Lunch Break");
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Global.showInterstatial(mInterstitialAd);
                        finish();
                    }
                });


        builder.create().show();
    }


    /**
     * Works like showLunchDialog, but the message comes from the server's "si" field.
     */
    private void showResultDialog(String msg){

        AlertDialog.Builder builder = new AlertDialog.Builder(ScoreActivity.this);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Global.showInterstatial(mInterstitialAd);
                        finish();
                    }
                });


        builder.create().show();
    }


    @Override
    public void Failure_Response(VolleyError error, String tag) {

        // A failure only clears the spinner, with no message, so the old values stay on screen.
        swipe_refresh_layout.setRefreshing(false);

    }

    /**
     * Called when the user retries from the presenter's no-connection dialog, and it re-enters the
     * same fetch path.
     */
    @Override
    public void Dialog_try_again() {
        fetchRecord();
    }

    @Override
    public void Dialog_cancel() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * Rate and share are handed to Global helpers, and any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id){

            case R.id.action_rate:
                Global.showRateusDialog(this);
                return true;

            case R.id.action_share:
                Global.shareApp(this);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

}
