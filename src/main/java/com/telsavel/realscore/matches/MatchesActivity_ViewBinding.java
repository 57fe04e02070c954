/*
 * Connects MatchesActivity's annotated view fields and click handlers to the inflated layout, and
 * can undo that. The constructor looks up the toolbar, both tab TextViews and the pager, and wires
 * each tab to its handler through a DebouncingOnClickListener. unbind nulls the same fields and
 * removes both click listeners, and it may run only once.
 */
package com.telsavel.realscore.matches;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsavel.realscore.R;

public class MatchesActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That null is how a second unbind is detected.
   */
  private MatchesActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View view2131230758;

  private View view2131230907;

  @UiThread
  public MatchesActivity_ViewBinding(MatchesActivity target) {
    // The single-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchesActivity_ViewBinding(final MatchesActivity target, View source) {
    this.target = target;

    View view;
    target.my_toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'my_toolbar'", Toolbar.class);
    // Throws if the id is absent from source. The description names both the field and the click
    // method for that error.
    view = Utils.findRequiredView(source, R.id.available_matches_but, "field 'available_matches_but' and method 'availableMatchesButAction'");
    // castView checks that the found view really is a TextView before it is assigned.
    target.available_matches_but = Utils.castView(view, R.id.available_matches_but, "field 'available_matches_but'", TextView.class);
    view2131230758 = view;
    // Clicks are forwarded to the activity's handler through the library's debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.availableMatchesButAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.matches_calendar_but, "field 'matches_calendar_but' and method 'matchesCalendarButAction'");
    target.matches_calendar_but = Utils.castView(view, R.id.matches_calendar_but, "field 'matches_calendar_but'", TextView.class);
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.matchesCalendarButAction();
      }
    });
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchesActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_toolbar = null;
    target.available_matches_but = null;
    target.matches_calendar_but = null;
    target.vpPager = null;

    // Removing the listeners stops clicks from reaching the unbound activity.
    view2131230758.setOnClickListener(null);
    view2131230758 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
  }
}
