/*
 * Lists available matches in a pull-to-refresh list and opens the score screen for a tapped match.
 * When its view is created, it binds the views, builds a Volley_Model with itself as the
 * Volley_View and posts the first fetch. Pulling to refresh and retrying from the connection
 * dialog both run the same fetch again. An array response tagged "matches" is turned by Gson into
 * Match objects that back a new adapter. The menu's search box passes each query to that adapter's
 * filter.
 */
package com.telsavel.realscore.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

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
import com.telsavel.realscore.matches.adapter.AvailableMatchesRecyclerViewAdapter;
import com.telsavel.realscore.matches.model.Match;
import com.telsavel.realscore.score.ScoreActivity;
import com.telsavel.realscore.util.API_LINKS;
import com.telsavel.realscore.util.Global;
import com.telsavel.realscore.util.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AvailableMatchesFragment extends Fragment implements Volley_View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in onCreateView, so it exists before any fetchRecord call runs.
     */
    Volley_Presenter volleyPresenter;
    /**
     * Replaced on every successful fetch; the click handler reads the id and team names from it by
     * position.
     */
    private ArrayList<Match> matchesList;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which nulls both bound views.
     */
    private Unbinder unbinder;
    @BindView(R.id.matches_recyclerview)
    RecyclerView matches_recyclerview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    /**
     * Rebuilt on every successful fetch; the search listener reads this field at query time, so it
     * filters whichever adapter is current.
     */
    private AvailableMatchesRecyclerViewAdapter mAdapter;
    private SearchView searchView;
    /**
     * Kept so onOptionsItemSelected can reattach the same listener to searchView.
     */
    private SearchView.OnQueryTextListener queryTextListener;
    private RecyclerTouchListener touchListener;

    public static AvailableMatchesFragment newInstance() {
        return new AvailableMatchesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is not called, and the search box is never wired.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_matches_calendar, container, false);
        // Must run before swipe_refresh_layout is used below, because binding is what assigns it
        // and matches_recyclerview.
        unbinder = ButterKnife.bind(this, view);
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
     * With a network, turns the spinner on and requests the array endpoint with tag "matches".
     * Without one, shows the presenter's dialog, whose try-again answer comes back here through
     * Dialog_try_again.
     */
    private void fetchRecord() {
        if (Global.isNetworkConnected(getContext())) {
            swipe_refresh_layout.setRefreshing(true);
            volleyPresenter.get_volley_array_request(API_LINKS.available_matches_url, "matches");
        } else {
            volleyPresenter.show_Internet_Dialog();
        }
    }

    @Override
    public void onRefresh() {
        fetchRecord();
    }

    /**
     * Object responses are ignored, since this screen only requests an array.
     */
    @Override
    public void Sucess_Response(final JSONObject jsonObject, String tag) {

    }

    @Override
    public void Sucess_Response_Array(final JSONArray jsonArray, String tag) {
        // An answer that comes after the view was destroyed has no views left to fill.
        if (getView() == null) return;
        // Stops the spinner for every array response, before the tag is checked.
        swipe_refresh_layout.setRefreshing(false);
        if (tag.equalsIgnoreCase("matches")) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type List<Match>, so Gson builds
            // Match elements. An empty array gives an empty list and an empty screen.
            matchesList = gson.fromJson(jsonArray.toString(), new TypeToken<List<Match>>() {
            }.getType());
            // Every success builds a new adapter and layout manager rather than updating the old
            // ones.
            mAdapter = new AvailableMatchesRecyclerViewAdapter(matchesList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            matches_recyclerview.setLayoutManager(layoutManager);
            matches_recyclerview.setItemAnimator(new DefaultItemAnimator());
            matches_recyclerview.setAdapter(mAdapter);
            // Only the newest fetch's listener stays, so one tap opens one screen.
            matches_recyclerview.removeOnItemTouchListener(touchListener);
            matches_recyclerview.addOnItemTouchListener(touchListener = new RecyclerTouchListener(getActivity().getApplicationContext(), matches_recyclerview, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    // ScoreActivity gets the match id as "id" and the team names as "team1_name"
                    // and "team2_name", all read from matchesList at the tapped position.
                    Intent intent = new Intent(getContext(), ScoreActivity.class);
                    intent.putExtra("id", matchesList.get(position).getId());
                    intent.putExtra("team1_name", matchesList.get(position).getT1());
                    intent.putExtra("team2_name", matchesList.get(position).getT2());
                    startActivity(intent);
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));
        }

    }

    @Override
    public void Sucess_Response_String(String response, String tag) {

    }

    /**
     * A failure only clears the spinner; the list keeps whatever was last shown.
     */
    @Override
    public void Failure_Response(VolleyError volleyError, String tag) {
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
            // Integer.MAX_VALUE lets the expanded search box use the full toolbar width.
            searchView.setMaxWidth(Integer.MAX_VALUE);

            // listening to search query text change
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Both submit and text change filter with the query. Returning false on submit
                    // leaves the SearchView's default submit handling in place, while true on
                    // change marks the change as handled.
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
