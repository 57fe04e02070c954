/*
 * Fills the teams text field and the two flag image fields of an
 * AvailableMatchesRecyclerViewAdapter.MyViewHolder from its item view, and clears them in unbind.
 * Each lookup requires that id to be present in the item view with the stated type, and unbind
 * throws if it is called a second time.
 */
package com.telsavel.realscore.matches.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsavel.realscore.R;

public class AvailableMatchesRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AvailableMatchesRecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public AvailableMatchesRecyclerViewAdapter$MyViewHolder_ViewBinding(
      AvailableMatchesRecyclerViewAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, and the quoted field name appears in the error.
    target.teams = Utils.findRequiredViewAsType(source, R.id.teams, "field 'teams'", TextView.class);
    target.team1_flag = Utils.findRequiredViewAsType(source, R.id.team1_flag, "field 'team1_flag'", ImageView.class);
    target.team2_flag = Utils.findRequiredViewAsType(source, R.id.team2_flag, "field 'team2_flag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableMatchesRecyclerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are nulled. No listeners were set, so there is nothing else to detach.
    target.teams = null;
    target.team1_flag = null;
    target.team2_flag = null;
  }
}
