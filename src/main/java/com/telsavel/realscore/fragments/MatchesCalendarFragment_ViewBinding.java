/*
 * Performs the lookups behind the fragment's @BindView fields. The constructor finds the
 * RecyclerView and SwipeRefreshLayout in the inflated view by id and type and writes them into the
 * fragment. unbind clears those fields again. The fragment is held only until unbind, and a second
 * unbind throws, so each binding is released exactly once.
 */
package com.telsavel.realscore.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsavel.realscore.R;

public class MatchesCalendarFragment_ViewBinding implements Unbinder {
  private MatchesCalendarFragment target;

  @UiThread
  public MatchesCalendarFragment_ViewBinding(MatchesCalendarFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name is used in that error.
    target.matches_recyclerview = Utils.findRequiredViewAsType(source, R.id.matches_recyclerview, "field 'matches_recyclerview'", RecyclerView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchesCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matches_recyclerview = null;
    target.swipe_refresh_layout = null;
  }
}
