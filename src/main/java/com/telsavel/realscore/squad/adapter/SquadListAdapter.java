/*
 * Shows one squad_list_item row per Player in the list it is given. onCreateViewHolder inflates a
 * row, onBindViewHolder writes the player's name at that position, and the row count is the list's
 * size.
 */
package com.telsavel.realscore.squad.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telsavel.realscore.R;
import com.telsavel.realscore.squad.model.Player;

import java.util.List;

/**
 * Lists the players of one squad by name.
 */
public class SquadListAdapter extends RecyclerView.Adapter<SquadListAdapter.MyViewHolder> {

    /**
     * Held exactly as passed in, with no copy made. A null list fails in getItemCount.
     */
    private List<Player> playerList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.player_name) TextView player_name;

        public MyViewHolder(View view) {
            super(view);
            // Fills player_name from this row's view through its Butter Knife binding.
            ButterKnife.bind(this,view);
        }
    }


    public SquadListAdapter(List<Player> playerList) {
        this.playerList = playerList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only
        // for its layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.squad_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.player_name.setText(playerList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return playerList.size();
    }
}
