/*
 * RecyclerView adapter for the calendar. Each row shows the date and name from a Data entry and
 * two flags from the Team entry at the same index. matchList and teamList are parallel, and the
 * filtered pair shown by the rows must stay aligned index for index. The filter keeps an index
 * when either team name contains the query, ignoring case, and it adds the Data and the Team
 * together. publishResults then swaps both filtered lists before a single notifyDataSetChanged.
 */
package com.telsavel.realscore.matches.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telsavel.realscore.R;
import com.telsavel.realscore.matches.model.Data;
import com.telsavel.realscore.matches.model.Team;
import com.telsavel.realscore.util.Global;

import java.util.ArrayList;
import java.util.List;

public class MatchesCalendarRecyclerViewAdapter extends
        RecyclerView.Adapter<MatchesCalendarRecyclerViewAdapter.MyViewHolder> implements Filterable {


    /**
     * The Data and Team entries pair up by index. Rows read the filtered pair, and only the filter
     * reads the full pair.
     */
    private List<Data> matchList;
    private List<Data> matchFilteredList;
    private List<Team> teamList;
    private List<Team> teamFilteredList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date) TextView date;
        @BindView(R.id.teams) TextView teams;
        @BindView(R.id.team1_flag) ImageView team1_flag;
        @BindView(R.id.team2_flag) ImageView team2_flag;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


    /**
     * At first, both filtered fields are the full lists themselves.
     */
    public MatchesCalendarRecyclerViewAdapter(List<Data> matchList, ArrayList<Team> teamList) {
        this.matchList = matchList;
        this.matchFilteredList = matchList;
        this.teamList = teamList;
        this.teamFilteredList = teamList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.matches_calendar_recyclerview_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes both filtered lists, but the row count comes from matchFilteredList
        // alone, so teamFilteredList must be at least as long.
        Data data = matchFilteredList.get(position);
        holder.date.setText(data.getDate());
        holder.teams.setText(data.getName());
        // The text comes from Data, and the flags come from the Team at the same position, as
        // resource ids from Global.getFlagId.
        holder.team1_flag.setImageResource(Global.getFlagId(teamFilteredList.get(position).getTeam1()));
        holder.team2_flag.setImageResource(Global.getFlagId(teamFilteredList.get(position).getTeam2()));
    }

    @Override
    public int getItemCount() {
        return matchFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs on a worker thread, so both lists go through FilterResults and are
                // only shown from publishResults.
                List<Data> filteredListData;
                List<Team> filteredListTeam;
                // An empty query gives both full lists together, which keeps them parallel.
                if (charString.isEmpty()) {
                    filteredListData = matchList;
                    filteredListTeam = teamList;
                } else {
                    filteredListData = new ArrayList<>();
                    filteredListTeam = new ArrayList<>();

                    // The loop runs over matchList indices and reads teamList at the same index,
                    // so teamList needs at least as many entries.
                    for (int i=0; i < matchList.size() ; i++) {
                        Team team = teamList.get(i);
                        // Only team names are matched, not the Data name or date. Example: the
                        // query "bra" keeps an index whose Team has "Brazil" as team1, and its
                        // Data goes with it.
                        if (team.getTeam1().toLowerCase().contains(charString.toLowerCase()) || team.getTeam2().toLowerCase().contains(charString.toLowerCase())) {
                            Data data = matchList.get(i);
                            filteredListData.add(data);
                            filteredListTeam.add(team);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                // Two lists are returned through the single values field in an array, with Data at
                // index 0 and Team at index 1. publishResults reads them back in that order.
                filterResults.values = new List[]{filteredListData, filteredListTeam};
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Applies both halves together, so the shown lists change only with the notify.
                matchFilteredList = ((List[]) filterResults.values)[0];
                teamFilteredList = ((List[]) filterResults.values)[1];
                notifyDataSetChanged();
            }
        };
    }
}
