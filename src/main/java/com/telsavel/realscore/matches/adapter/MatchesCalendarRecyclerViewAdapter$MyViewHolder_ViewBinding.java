/*
 * Fills the date field, the teams text field and the two flag image fields of a
 * MatchesCalendarRecyclerViewAdapter.MyViewHolder from its item view, and clears them in unbind.
 * Every lookup needs the id in the item view with the given type. unbind may run only once, since
 * it nulls target and throws on a second call.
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

public class MatchesCalendarRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MatchesCalendarRecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public MatchesCalendarRecyclerViewAdapter$MyViewHolder_ViewBinding(
      MatchesCalendarRecyclerViewAdapter.MyViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, and the quoted field name appears in the error.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.teams = Utils.findRequiredViewAsType(source, R.id.teams, "field 'teams'", TextView.class);
    target.team1_flag = Utils.findRequiredViewAsType(source, R.id.team1_flag, "field 'team1_flag'", ImageView.class);
    target.team2_flag = Utils.findRequiredViewAsType(source, R.id.team2_flag, "field 'team2_flag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchesCalendarRecyclerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are nulled. No listeners were set on these views.
    target.date = null;
    target.teams = null;
    target.team1_flag = null;
    target.team2_flag = null;
  }
}
