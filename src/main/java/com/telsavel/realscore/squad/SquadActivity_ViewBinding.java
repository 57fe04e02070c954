/*
 * Connects SquadActivity's views and its two tab click handlers. Each field is found under the
 * root view with ButterKnife's Utils, which checks that the view exists and has the expected type.
 * The two tab views are kept in fields of this class so that unbind can remove their listeners and
 * clear the activity's fields, and a second unbind throws.
 */
package com.telsavel.realscore.squad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsavel.realscore.R;

public class SquadActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and null marks bindings that are already cleared.
   */
  private SquadActivity target;

  /**
   * These two fields keep the tab views that got click listeners, so unbind can detach the
   * listeners even after the activity's fields are cleared.
   */
  private View view2131230999;

  private View view2131231003;

  @UiThread
  public SquadActivity_ViewBinding(SquadActivity target) {
    // The decor view is the window root, so the whole layout is searched from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SquadActivity_ViewBinding(final SquadActivity target, View source) {
    this.target = target;

    View view;
    target.my_toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'my_toolbar'", Toolbar.class);
    target.squad_recyclerview = Utils.findRequiredViewAsType(source, R.id.squad_recyclerview, "field 'squad_recyclerview'", RecyclerView.class);
    // The view is found once, then cast into the field and given the click handler, so one lookup
    // serves both bindings.
    view = Utils.findRequiredView(source, R.id.team1_but, "field 'team1_but' and method 'team1ButOnClick'");
    target.team1_but = Utils.castView(view, R.id.team1_but, "field 'team1_but'", TextView.class);
    view2131230999 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling team1ButOnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.team1ButOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.team2_but, "field 'team2_but' and method 'team2ButOnClick'");
    target.team2_but = Utils.castView(view, R.id.team2_but, "field 'team2_but'", TextView.class);
    view2131231003 = view;
    // Sends team2_but taps to team2ButOnClick through the same debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.team2ButOnClick();
      }
    });
    // A missing or wrongly typed view throws here, at bind time.
    target.team1_flag = Utils.findRequiredViewAsType(source, R.id.team1_flag, "field 'team1_flag'", ImageView.class);
    target.team1_name = Utils.findRequiredViewAsType(source, R.id.team1_name, "field 'team1_name'", TextView.class);
    target.team2_flag = Utils.findRequiredViewAsType(source, R.id.team2_flag, "field 'team2_flag'", ImageView.class);
    target.team2_name = Utils.findRequiredViewAsType(source, R.id.team2_name, "field 'team2_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SquadActivity target = this.target;
    // The guard makes a second unbind throw instead of touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_toolbar = null;
    target.squad_recyclerview = null;
    target.team1_but = null;
    target.team2_but = null;
    target.team1_flag = null;
    target.team1_name = null;
    target.team2_flag = null;
    target.team2_name = null;

    // Removing the listeners stops the tab views from keeping the activity alive through the
    // anonymous listener classes.
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
  }
}
