/*
 * RecyclerView adapter that lists matches as "T1 V T2" rows with a flag for each team, and filters
 * them by a case-insensitive substring of either team name. matchList holds every match.
 * filteredMatchList is what the rows show, and it starts as the same list. getFilter builds the
 * subset off the main thread, and publishResults swaps it in and refreshes every row.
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
import com.telsavel.realscore.matches.model.Match;
import com.telsavel.realscore.util.Global;

import java.util.ArrayList;
import java.util.List;

public class AvailableMatchesRecyclerViewAdapter extends
        RecyclerView.Adapter<AvailableMatchesRecyclerViewAdapter.MyViewHolder> implements Filterable {


    /**
     * The full list. It is read by the filter and is never replaced here.
     */
    private List<Match> matchList;
    /**
     * Row count and row contents come from this list. An empty query makes it the full list again.
     */
    private List<Match> filteredMatchList;

    /**
     * Views are looked up once per holder in the constructor. onBindViewHolder only changes their
     * contents.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.teams) TextView teams;
        @BindView(R.id.team1_flag) ImageView team1_flag;
        @BindView(R.id.team2_flag) ImageView team2_flag;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


    public AvailableMatchesRecyclerViewAdapter(List<Match> matchList) {
        this.matchList = matchList;
        // Both fields refer to the same list until a non-empty query replaces the filtered one.
        this.filteredMatchList = matchList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.available_matches_recyclerview_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes the filtered list, the same list getItemCount measures.
        Match match = filteredMatchList.get(position);
        holder.teams.setText(match.getT1() + " V " + match.getT2());
        // Each flag image is the resource id that Global.getFlagId returns for that team name.
        holder.team1_flag.setImageResource(Global.getFlagId(match.getT1()));
        holder.team2_flag.setImageResource(Global.getFlagId(match.getT2()));
    }

    @Override
    public int getItemCount() {
        return filteredMatchList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Filter runs performFiltering on a worker thread, so the shown list is only
                // replaced in publishResults, on the main thread.
                List<Match> filteredList;
                // An empty query returns the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    filteredList = matchList;
                } else {
                    filteredList = new ArrayList<>();
                    for (Match match : matchList) {
                        // Both the team name and the query are lowercased. Example: the query
                        // "Ind" keeps a match whose T1 is "India", because "india" contains "ind".
                        if (match.getT1().toLowerCase().contains(charString.toLowerCase()) || match.getT2().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(match);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                filteredMatchList = (ArrayList<Match>) filterResults.values;
                // The whole list may differ after filtering, so every row is refreshed rather than
                // individual items.
                notifyDataSetChanged();
            }
        };
    }
}
