/*
 * Wires SquadDetailActivity to its layout with Butter Knife. The constructor looks up each listed
 * view under the given root and stores it on the activity's fields. Any missing id, or a view of
 * the wrong class, throws at once, naming the field. The six tab views also get debounced click
 * listeners and are kept in this object. unbind clears the activity's fields and then detaches
 * those listeners through the kept views. It may run only once, after which the binding is spent.
 */
package com.telsavel.realscore.squad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsavel.realscore.R;

/**
 * Binds SquadDetailActivity's view fields and routes the batting, bowling and format tab clicks to
 * its handlers.
 */
public class SquadDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; null marks a binding that is already
   * released.
   */
  private SquadDetailActivity target;
  /**
   * The six clickable views are kept here because unbind needs them after the activity's own
   * fields are nulled.
   */
  private View view_batting_but;
  private View view_bowling_but;
  private View view_odi_but;
  private View view_test_but;
  private View view_t20_but;
  private View view_fc_but;

  /**
   * The window's decor view serves as the root, so ids are found anywhere in the window, the
   * toolbar included.
   */
  @UiThread
  public SquadDetailActivity_ViewBinding(SquadDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SquadDetailActivity_ViewBinding(final SquadDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view is not of the given
    // class. The quoted text names the field in that error.
    target.players_image = Utils.findRequiredViewAsType(source, R.id.players_image, "field 'players_image'", ImageView.class);
    target.full_name = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'full_name'", TextView.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.batting_style = Utils.findRequiredViewAsType(source, R.id.batting_style, "field 'batting_style'", TextView.class);
    target.bowling_style = Utils.findRequiredViewAsType(source, R.id.bowling_style, "field 'bowling_style'", TextView.class);
    target.fifties = Utils.findRequiredViewAsType(source, R.id.fifties, "field 'fifties'", TextView.class);
    target.hundreds = Utils.findRequiredViewAsType(source, R.id.hundreds, "field 'hundreds'", TextView.class);
    target.batting_avg = Utils.findRequiredViewAsType(source, R.id.batting_avg, "field 'batting_avg'", TextView.class);
    target.hs = Utils.findRequiredViewAsType(source, R.id.hs, "field 'hs'", TextView.class);
    target.batting_runs = Utils.findRequiredViewAsType(source, R.id.batting_runs, "field 'batting_runs'", TextView.class);
    target.batting_innings = Utils.findRequiredViewAsType(source, R.id.batting_innings, "field 'batting_innings'", TextView.class);
    target.five_w = Utils.findRequiredViewAsType(source, R.id.five_w, "field 'five_w'", TextView.class);
    target.bowling_sr = Utils.findRequiredViewAsType(source, R.id.bowling_sr, "field 'bowling_sr'", TextView.class);
    target.economy = Utils.findRequiredViewAsType(source, R.id.economy, "field 'economy'", TextView.class);
    target.bowling_avg = Utils.findRequiredViewAsType(source, R.id.bowling_avg, "field 'bowling_avg'", TextView.class);
    target.wickets = Utils.findRequiredViewAsType(source, R.id.wickets, "field 'wickets'", TextView.class);
    target.bowling_runs = Utils.findRequiredViewAsType(source, R.id.bowling_runs, "field 'bowling_runs'", TextView.class);
    target.bowling_matches = Utils.findRequiredViewAsType(source, R.id.bowling_matches, "field 'bowling_matches'", TextView.class);
    target.bowling_innings = Utils.findRequiredViewAsType(source, R.id.bowling_innings, "field 'bowling_innings'", TextView.class);
    target.batting_layout = Utils.findRequiredViewAsType(source, R.id.batting_layout, "field 'batting_layout'", LinearLayout.class);
    target.bowling_layout = Utils.findRequiredViewAsType(source, R.id.bowling_layout, "field 'bowling_layout'", LinearLayout.class);
    // Found as a plain View first, so the same object can be cast into the field, kept for unbind
    // and given a listener. The text names both the field and its handler for the error.
    view = Utils.findRequiredView(source, R.id.batting_but, "field 'batting_but' and method 'battingButAction'");
    target.batting_but = Utils.castView(view, R.id.batting_but, "field 'batting_but'", TextView.class);
    view_batting_but = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap runs
    // battingButAction once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.battingButAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.bowling_but, "field 'bowling_but' and method 'bowlingButAction'");
    target.bowling_but = Utils.castView(view, R.id.bowling_but, "field 'bowling_but'", TextView.class);
    view_bowling_but = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bowlingButAction();
      }
    });
    // The four format tabs follow the same pattern: odi, test, t20 and fc each call their own
    // handler on the activity.
    view = Utils.findRequiredView(source, R.id.odi_but, "field 'odi_but' and method 'odiButAction'");
    target.odi_but = Utils.castView(view, R.id.odi_but, "field 'odi_but'", TextView.class);
    view_odi_but = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.odiButAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.test_but, "field 'test_but' and method 'testButAction'");
    target.test_but = Utils.castView(view, R.id.test_but, "field 'test_but'", TextView.class);
    view_test_but = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testButAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.t20_but, "field 't20_but' and method 't20ButAction'");
    target.t20_but = Utils.castView(view, R.id.t20_but, "field 't20_but'", TextView.class);
    view_t20_but = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.t20ButAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.fc_but, "field 'fc_but' and method 'fcButAction'");
    target.fc_but = Utils.castView(view, R.id.fc_but, "field 'fc_but'", TextView.class);
    view_fc_but = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fcButAction();
      }
    });
    // These three lookups come after the buttons; the order does not matter, since each lookup
    // stands alone.
    target.my_toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'my_toolbar'", Toolbar.class);
    target.batting_matches = Utils.findRequiredViewAsType(source, R.id.batting_matches, "field 'batting_matches'", TextView.class);
    target.batting_sr = Utils.findRequiredViewAsType(source, R.id.batting_sr, "field 'batting_sr'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because target is already null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    SquadDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so from here on the binding counts as released.
    this.target = null;

    // Nulling every view field lets the activity drop its references to the layout's views.
    target.players_image = null;
    target.full_name = null;
    target.role = null;
    target.age = null;
    target.batting_style = null;
    target.bowling_style = null;
    target.fifties = null;
    target.hundreds = null;
    target.batting_avg = null;
    target.hs = null;
    target.batting_runs = null;
    target.batting_innings = null;
    target.five_w = null;
    target.bowling_sr = null;
    target.economy = null;
    target.bowling_avg = null;
    target.wickets = null;
    target.bowling_runs = null;
    target.bowling_matches = null;
    target.bowling_innings = null;
    target.batting_layout = null;
    target.bowling_layout = null;
    target.batting_but = null;
    target.bowling_but = null;
    target.odi_but = null;
    target.test_but = null;
    target.t20_but = null;
    target.fc_but = null;
    target.my_toolbar = null;
    target.batting_matches = null;
    target.batting_sr = null;

    // Listeners are removed through the views kept here, because the activity's fields were nulled
    // just above.
    view_batting_but.setOnClickListener(null);
    view_batting_but = null;
    view_bowling_but.setOnClickListener(null);
    view_bowling_but = null;
    view_odi_but.setOnClickListener(null);
    view_odi_but = null;
    view_test_but.setOnClickListener(null);
    view_test_but = null;
    view_t20_but.setOnClickListener(null);
    view_t20_but = null;
    view_fc_but.setOnClickListener(null);
    view_fc_but = null;
  }
}
