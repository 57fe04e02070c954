/*
 * Shows the calendar of upcoming matches in a pull-to-refresh list and opens the squad screen for
 * a tapped match. When its view is created, it binds the views, creates a Volley_Model with itself
 * as the view and posts the first fetch. An object response tagged "matches" has its "data" array
 * turned by Gson into Data items. Each item's name is then split into a Team pair, so matchesList
 * and teamsList line up index for index. Both lists back a new adapter, which the menu's search
 * box filters.
 */
package com.telsavel.realscore.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsavel.realscore.MVP.Model.Volley_Model;
import com.telsavel.realscore.MVP.Presenter.Volley_Presenter;
import com.telsavel.realscore.MVP.View.Volley_View;
import com.telsavel.realscore.R;
import com.telsavel.realscore.matches.adapter.MatchesCalendarRecyclerViewAdapter;
import com.telsavel.realscore.matches.model.Data;
import com.telsavel.realscore.matches.model.Team;
import com.telsavel.realscore.squad.SquadActivity;
import com.telsavel.realscore.util.API_LINKS;
import com.telsavel.realscore.util.Global;
import com.telsavel.realscore.util.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchesCalendarFragment extends Fragment implements Volley_View, SwipeRefreshLayout.OnRefreshListener {
    Volley_Presenter volleyPresenter;
    @BindView(R.id.matches_recyclerview)
    RecyclerView matches_recyclerview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    private Unbinder unbinder;
    /**
     * Replaced on every success; index i here pairs with index i in teamsList.
     */
    private ArrayList<Data> matchesList;
    /**
     * Created once, then cleared and refilled on every successful response.
     */
    private ArrayList<Team> teamsList = new ArrayList<>();
    private MatchesCalendarRecyclerViewAdapter mAdapter;
    private SearchView.OnQueryTextListener queryTextListener;
    private SearchView searchView;
    private RecyclerTouchListener touchListener;

    public static MatchesCalendarFragment newInstance() {
        return new MatchesCalendarFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matches_calendar, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter holds this fragment as its view; the tag passed with each request is what
        // the response callbacks check.
        volleyPresenter = new Volley_Model(getContext(), this);

        swipe_refresh_layout.setOnRefreshListener(this);
        // Queues the first fetch on the view's message queue instead of running it during
        // onCreateView.
        swipe_refresh_layout.post(new Runnable() {
                                      @Override
                                      public void run() {
                                          fetchRecord();
                                      }
                                  }
        );
        return view;
    }

    /**
     * With a network, turns the spinner on and requests the calendar. Without one, shows the
     * presenter's dialog, whose try-again answer returns here.
     */
    private void fetchRecord() {
        if (Global.isNetworkConnected(getContext())) {
            swipe_refresh_layout.setRefreshing(true);
            // The API key is appended directly to the calendar URL. The tag "matches" is what
            // Sucess_Response checks for.
            volleyPresenter.get_volley_request(API_LINKS.matches_calendar_url + API_LINKS.API_KEY, "matches");
        } else {
            volleyPresenter.show_Internet_Dialog();
        }
    }

    @Override
    public void onRefresh() {
        fetchRecord();
    }

    @Override
    public void Sucess_Response(final JSONObject jsonObject, String tag) {
        // An answer that comes after the view was destroyed has no views left to fill.
        if (getView() == null) return;
        // Stops the spinner for every object response, before the tag is checked.
        swipe_refresh_layout.setRefreshing(false);
        if (tag.equalsIgnoreCase("matches")) {
            JSONArray mJsonArray;
            try {
                // getJSONArray throws JSONException when "data" is missing or is not an array. The
                // catch below only logs it, so matchesList and the adapter stay as they were.
                mJsonArray = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                matchesList = gson.fromJson(mJsonArray.toString(), new TypeToken<List<Data>>() {
                }.getType());
                // rebuild the team pairs so they stay aligned with the fresh match list
                teamsList.clear();
                // One parseTeams call per Data, in order, keeps the two lists the same length and
                // in the same order.
                for (Data data : matchesList) {
                    parseTeams(data.getName());
                }
                // Every success builds a new adapter and layout manager rather than updating the
                // old ones.
                mAdapter = new MatchesCalendarRecyclerViewAdapter(matchesList, teamsList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
                matches_recyclerview.setLayoutManager(layoutManager);
                matches_recyclerview.setItemAnimator(new DefaultItemAnimator());
                matches_recyclerview.setAdapter(mAdapter);
                // Only the newest fetch's listener stays, so one tap opens one screen.
                matches_recyclerview.removeOnItemTouchListener(touchListener);
                matches_recyclerview.addOnItemTouchListener(touchListener = new RecyclerTouchListener(getActivity().getApplicationContext(), matches_recyclerview, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        // The squad screen gets both team names from teamsList and the name and
                        // id from matchesList at the same position.
                        Intent intent = new Intent(getContext(), SquadActivity.class);
                        intent.putExtra("name", matchesList.get(position).getName());
                        intent.putExtra("team1", teamsList.get(position).getTeam1());
                        intent.putExtra("team2", teamsList.get(position).getTeam2());
                        try {
                            // A null or non-numeric unique id makes parseInt throw
                            // NumberFormatException, so a toast shows instead and the activity is
                            // not started.
                            int id = Integer.parseInt(matchesList.get(position).getUniqueId());
                            intent.putExtra("id", id);
                            startActivity(intent);
                        } catch (NumberFormatException ex) {
                            Toast.makeText(getContext(), "Squad not announced yet", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // splits a match name such as "Team A v Team B at Venue, ..." into its two teams
    private void parseTeams(String name) {
        Log.e("name", name);
        // Only the text before the first comma is kept: "A v B at Ground, 1st Test" gives "A v B
        // at Ground". An empty name has no token, and nextToken throws NoSuchElementException.
        StringTokenizer firstLevelTokenizer = new StringTokenizer(name, ",");
        String firstPart = firstLevelTokenizer.nextToken();
        // Dropping everything from " at " leaves "A v B"; a name without " at " is unchanged.
        firstPart = firstPart.split(" at ")[0];

        // Splitting on " v " gives ["A", "B"]. A name with no " v " gives one element, so team1 is
        // the whole text and team2 is the empty string.
        String[] teams = firstPart.split(" v ");
        String team1 = teams[0].trim();
        String team2 = teams.length > 1 ? teams[1].trim() : "";

        Team team = new Team(team1, team2);
        teamsList.add(team);
    }

    /**
     * Array responses are ignored, since this screen only requests an object.
     */
    @Override
    public void Sucess_Response_Array(final JSONArray jsonArray, String tag) {
    }

    @Override
    public void Sucess_Response_String(String response, String tag) {

    }

    @Override
    public void Failure_Response(VolleyError volleyError, String tag) {
        // A failure only clears the spinner; the list keeps whatever was last shown.
        if (getView() == null) return;
        swipe_refresh_layout.setRefreshing(false);
    }

    @Override
    public void Dialog_try_again() {
        // Retrying repeats the connectivity check, so the dialog can appear again.
        fetchRecord();
    }

    @Override
    public void Dialog_cancel() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menus, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getActivity().getApplicationContext().getSystemService(Context.SEARCH_SERVICE);
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        // This check covers a menu item that has no action view; in that case no listener is
        // attached here.
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setMaxWidth(Integer.MAX_VALUE);
            // Gravity.LEFT layout params place the search box at the left of the action bar.
            searchView.setLayoutParams(new ActionBar.LayoutParams(Gravity.LEFT));
            // listening to search query text change
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Both callbacks filter the current adapter. Returning false on submit keeps
                    // the SearchView's default submit handling, while true on change marks the
                    // change as handled.
                    // Before the first list arrives there is no adapter and nothing to filter.
                    if (mAdapter != null) mAdapter.getFilter().filter(query);
                    // filter recycler view when query submitted
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    if (mAdapter != null) mAdapter.getFilter().filter(query);
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returning false lets the search item take its normal handling.
            case R.id.action_search:
                // search action
                return false;
            default:
                // Any other item reattaches the stored query listener before default handling.
                searchView.setOnQueryTextListener(queryTextListener);
                return super.onOptionsItemSelected(item);
        }
    }
}
