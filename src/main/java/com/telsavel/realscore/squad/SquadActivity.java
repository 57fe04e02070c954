/*
 * Shows the squads of two teams in one match and lets the user switch between them or open a
 * player. onCreate reads the match id and both team names from the Intent, fills in the labels and
 * flags, creates the presenter and calls fetchRecord. The reply tagged "squad" is parsed by Gson
 * into squadList. The squad whose name matches a team label is chosen, and its index is stored in
 * team_selection. Each tab tap repeats that choice, and a row tap reads the player id from
 * squadList.get(team_selection) and opens SquadDetailActivity.
 */
package com.telsavel.realscore.squad;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsavel.realscore.MVP.Model.Volley_Model;
import com.telsavel.realscore.MVP.Presenter.Volley_Presenter;
import com.telsavel.realscore.MVP.View.Volley_View;
import com.telsavel.realscore.R;
import com.telsavel.realscore.squad.adapter.SquadListAdapter;
import com.telsavel.realscore.squad.model.Squad;
import com.telsavel.realscore.util.API_LINKS;
import com.telsavel.realscore.util.Global;
import com.telsavel.realscore.util.RecyclerTouchListener;

import java.lang.reflect.Type;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the object callback Sucess_Response is used, because fetchRecord sends an object request.
 */
public class SquadActivity extends AppCompatActivity implements Volley_View {


    @BindView(R.id.my_toolbar)
    Toolbar my_toolbar;

    @BindView(R.id.team1_but)
    TextView team1_but;

    @BindView(R.id.team2_but)
    TextView team2_but;

    @BindView(R.id.team1_flag)
    ImageView team1_flag;

    @BindView(R.id.team1_name)
    TextView team1_name;

    @BindView(R.id.team2_flag)
    ImageView team2_flag;

    @BindView(R.id.team2_name)
    TextView team2_name;

    @BindView(R.id.squad_recyclerview)
    RecyclerView squad_recyclerview;

    /**
     * Created in onCreate with this activity as both context and view.
     */
    Volley_Presenter volleyPresenter;
    /**
     * The match id from the "id" extra, or -1 when the extra is absent, and it is appended to the
     * squad URL.
     */
    private int unique_id;

    /**
     * Stays null until the first successful reply, and after that index 0 and index 1 are each
     * read as one team's squad.
     */
    private List<Squad> squadList;

    /**
     * The index into squadList of the squad now in the adapter, so the row positions in the click
     * handler match the shown list.
     */
    private int team_selection = 0;
    private SquadListAdapter mAdapter;


    private InterstitialAd mInterstitialAd;


    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_squad);
        ButterKnife.bind(this);
        setSupportActionBar(my_toolbar);

        unique_id = getIntent().getIntExtra("id", -1);

        String team1, team2;

        // Uses the "team1" and "team2" extras, while ScoreActivity reads the keys "team1_name" and
        // "team2_name".
        team1 = getIntent().getStringExtra("team1");
        team2 = getIntent().getStringExtra("team2");

        team1_name.setText(team1);
        team2_name.setText(team2);

        team1_but.setText(team1+" Squad");
        team2_but.setText(team2+" Squad");



        team1_flag.setImageResource(Global.getFlagId(team1));
        team2_flag.setImageResource(Global.getFlagId(team2));

        volleyPresenter = new Volley_Model(this, this);

        // Runs before the ads are created, which works because this fetchRecord never uses
        // mInterstitialAd.
        fetchRecord();


        // Before any reply the recycler has no adapter and so no rows, so a click can happen only
        // once squadList is set.
        squad_recyclerview.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), squad_recyclerview, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Global.showInterstatial(mInterstitialAd);
                Intent i = new Intent(SquadActivity.this, SquadDetailActivity.class);
                // The clicked position indexes the players of the squad selected by
                // team_selection, and its pid goes to the detail screen as the "id" extra.
                i.putExtra("id", squadList.get(team_selection).getPlayers().get(position).getPid());
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));



        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // init for  interstatial ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstatial_ad_id)); // Admob add id will given here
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
     * Sends the request only when Global reports a connection, and otherwise lets the presenter
     * show its no-connection dialog.
     */
    private void fetchRecord(){

        if(Global.isNetworkConnected(SquadActivity.this)){
            // The URL is assembled as part 1 + API_KEY + part 2 + match id. The tag "squad"
            // routes the reply to Sucess_Response.
            volleyPresenter.get_volley_request(API_LINKS.match_squad_list_url_1 + API_LINKS.API_KEY + API_LINKS.match_squad_list_url_2+ unique_id, "squad");
        }else{
            volleyPresenter.show_Internet_Dialog();
        }
    }


    @Override
    public void Sucess_Response(JSONObject response, String tag) {
        // Replies with other tags are ignored.
        if(tag.equalsIgnoreCase("squad")){

            try {
                Gson gson = new Gson();
                Type type = new TypeToken<List<Squad>>() {}.getType();

                // The "squad" array is serialized back to text so Gson can read it into a typed
                // List<Squad>, and a missing key throws a JSONException, leaving squadList
                // unchanged.
                squadList = gson.fromJson(response.getJSONArray("squad").toString(),type);

                // The team1 label is matched against the name at index 0, ignoring case. For
                // example, a label of "india" and a first name of "India" give index 0, while a
                // label of "Australia" gives index 1.
                if(team1_name.getText().toString().equalsIgnoreCase(squadList.get(0).getName())){
                    team_selection = 0;
                    mAdapter = new SquadListAdapter(squadList.get(0).getPlayers());
                }else{
                    team_selection = 1;
                    mAdapter = new SquadListAdapter(squadList.get(1).getPlayers());
                }

                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                squad_recyclerview.setLayoutManager(mLayoutManager);
                // The divider is added here without a check, and the tab handlers add one only
                // when the count is zero.
                squad_recyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
                squad_recyclerview.setItemAnimator(new DefaultItemAnimator());
                squad_recyclerview.setAdapter(mAdapter);

            } catch (JSONException e) {
            }

        }
    }

    @Override
    public void Sucess_Response_String(String response, String tag) {

    }

    @Override
    public void Sucess_Response_Array(JSONArray response, String tag) {

    }

    /**
     * Failures are ignored, so the list stays empty or keeps its earlier squad.
     */
    @Override
    public void Failure_Response(VolleyError error, String tag) {
    }

    @Override
    public void Dialog_try_again() {
        // Called on retry from the presenter's dialog, and it repeats the same request.
        fetchRecord();
    }

    @Override
    public void Dialog_cancel() {

    }

    /**
     * The ad call comes before the null check, so the interstitial is attempted even when tapped
     * before the squads load.
     */
    @OnClick(R.id.team1_but)
    public void team1ButOnClick(){

        // show interstatial ad call.
        Global.showInterstatial(mInterstitialAd);

        // squads not loaded yet
        if(squadList == null){
            return;
        }

        // Uses the same rule as the first reply: a match at index 0 selects index 0, and any other
        // label selects index 1.
        if(team1_name.getText().toString().equalsIgnoreCase(squadList.get(0).getName())){
            team_selection = 0;
            mAdapter = new SquadListAdapter(squadList.get(0).getPlayers());
        }else{
            team_selection = 1;
            mAdapter = new SquadListAdapter(squadList.get(1).getPlayers());
        }

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // A new layout manager and adapter are set on every tap, so the list is rebuilt from the
        // top.
        squad_recyclerview.setLayoutManager(mLayoutManager);
        // The divider added with the first list stays, so a tab tap adds no second one.
        if (squad_recyclerview.getItemDecorationCount() == 0)
            squad_recyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        squad_recyclerview.setItemAnimator(new DefaultItemAnimator());
        squad_recyclerview.setAdapter(mAdapter);


        // The selected tab gets the highlight colour and white text, and the other tab is reset to
        // a white background.
        team1_but.setBackgroundColor(getResources().getColor(R.color.tab_selected_bg_color));
        team1_but.setTextColor(Color.WHITE);

        team2_but.setBackgroundColor(Color.WHITE);
        team2_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));
    }

    /**
     * Mirrors team1ButOnClick, but matches the team2 label and swaps the tab colours.
     */
    @OnClick(R.id.team2_but)
    public void team2ButOnClick(){

        // show interstatial ad call.
        Global.showInterstatial(mInterstitialAd);

        // squads not loaded yet
        if(squadList == null){
            return;
        }

        // For example, a team2 label of "India" with "India" at index 0 selects index 0, and
        // otherwise index 1 is used.
        if(team2_name.getText().toString().equalsIgnoreCase(squadList.get(0).getName())){
            team_selection = 0;
            mAdapter = new SquadListAdapter(squadList.get(0).getPlayers());
        }else{
            team_selection = 1;
            mAdapter = new SquadListAdapter(squadList.get(1).getPlayers());
        }

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        squad_recyclerview.setLayoutManager(mLayoutManager);
        // The divider added with the first list stays, so a tab tap adds no second one.
        if (squad_recyclerview.getItemDecorationCount() == 0)
            squad_recyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        squad_recyclerview.setItemAnimator(new DefaultItemAnimator());
        squad_recyclerview.setAdapter(mAdapter);


        team1_but.setBackgroundColor(Color.WHITE);
        team1_but.setTextColor(getResources().getColor(R.color.tab_not_selected_text_color));

        team2_but.setBackgroundColor(getResources().getColor(R.color.tab_selected_bg_color));
        team2_but.setTextColor(Color.WHITE);
    }


    /**
     * Takes the text before the first comma, then the part before the first "at", then splits on
     * the letter "v". For example, "India v Australia at Perth, 1st Test" gives "India" and
     * "Australia".
     */
    private void parseTeams(){

        String name = getIntent().getStringExtra("name");

        Log.e("name", name);


        StringTokenizer tokenizer = new StringTokenizer(name, ",");

        String sub_name = tokenizer.nextToken();

        String[] sub_title = sub_name.split("at");

        StringTokenizer new_tokenizer = new StringTokenizer(sub_title[0], "v");

        team1_name.setText(new_tokenizer.nextToken().trim());
        // trim removes the spaces left beside the "v" separator.
        team2_name.setText(new_tokenizer.nextToken().trim());


        team1_but.setText(team1_name.getText().toString()+" Squad");
        team2_but.setText(team2_name.getText().toString()+" Squad");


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
