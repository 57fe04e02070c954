/*
 * Looks up the one player_name TextView in a squad row and stores it on its view holder. unbind
 * clears that field and marks the binding spent, so calling unbind a second time throws.
 */
package com.telsavel.realscore.squad.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsavel.realscore.R;

/**
 * Butter Knife binding for the squad row.
 */
public class SquadListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SquadListAdapter.MyViewHolder target;

  @UiThread
  public SquadListAdapter$MyViewHolder_ViewBinding(SquadListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no player_name TextView, naming the field in the error.
    target.player_name = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'player_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquadListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player_name = null;
  }
}
