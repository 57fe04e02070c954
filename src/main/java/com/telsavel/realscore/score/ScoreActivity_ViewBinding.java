/*
 * Connects ScoreActivity's @BindView fields to views in its layout. The one-argument constructor
 * uses the window's decor view as the root, and the two-argument one looks up each id with
 * Utils.findRequiredViewAsType, which checks that the view exists and has the expected type and
 * uses the quoted field text in its error message. unbind clears the stored target and every field
 * it set, so it can succeed only once.
 */
package com.telsavel.realscore.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsavel.realscore.R;

public class ScoreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and a null value here means the bindings are already cleared.
   */
  private ScoreActivity target;

  @UiThread
  public ScoreActivity_ViewBinding(ScoreActivity target) {
    // The decor view is the window's root, so every view set by setContentView can be found below
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreActivity_ViewBinding(ScoreActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here at bind time, so the activity never
    // works with a null or miscast field.
    target.my_toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'my_toolbar'", Toolbar.class);
    target.team1_flag = Utils.findRequiredViewAsType(source, R.id.team1_flag, "field 'team1_flag'", ImageView.class);
    target.team1_name = Utils.findRequiredViewAsType(source, R.id.team1_name, "field 'team1_name'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.overs = Utils.findRequiredViewAsType(source, R.id.overs, "field 'overs'", TextView.class);
    target.team2_flag = Utils.findRequiredViewAsType(source, R.id.team2_flag, "field 'team2_flag'", ImageView.class);
    target.team2_name = Utils.findRequiredViewAsType(source, R.id.team2_name, "field 'team2_name'", TextView.class);
    target.batsman1 = Utils.findRequiredViewAsType(source, R.id.batsman1, "field 'batsman1'", TextView.class);
    target.batsman2 = Utils.findRequiredViewAsType(source, R.id.batsman2, "field 'batsman2'", TextView.class);
    target.bowler = Utils.findRequiredViewAsType(source, R.id.bowler, "field 'bowler'", TextView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreActivity target = this.target;
    // A second call throws instead of clearing fields silently again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above catches any repeat call.
    this.target = null;

    // Setting each field back to null drops the references to the views it held.
    target.my_toolbar = null;
    target.team1_flag = null;
    target.team1_name = null;
    target.score = null;
    target.overs = null;
    target.team2_flag = null;
    target.team2_name = null;
    target.batsman1 = null;
    target.batsman2 = null;
    target.bowler = null;
    target.swipe_refresh_layout = null;
  }
}
