/*
 * Wires HomeFragment's layout into its fields. The constructor runs once with the inflated root,
 * looks up four views by id and hooks up one click listener. It keeps the filter view so that
 * unbind can detach that listener later. The fragment's fields stay null until the constructor
 * runs and are null again after unbind.
 */
package com.brivofen.eventmanagement.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivofen.eventmanagement.R;

/**
 * Binds HomeFragment's views, sends filter clicks to onViewClicked and clears all of it in unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View filterMainView;

  /**
   * source must be the root that holds every id. Each required lookup throws if an id is missing
   * or the view has another type, so a renamed layout id fails here rather than later.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rvEnentListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_enent_listRecyclerView, "field 'rvEnentListRecyclerView'", RecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.filterMain, "field 'filterMain' and method 'onViewClicked'");
    target.filterMain = Utils.castView(view, R.id.filterMain, "field 'filterMain'", ImageView.class);
    // This reference is kept because unbind nulls the target's filterMain field before it removes
    // the listener, and it needs the view to do that.
    filterMainView = view;
    // onViewClicked takes no arguments, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEnentListRecyclerView = null;
    target.rlNoData = null;
    target.filterMain = null;
    target.message = null;

    filterMainView.setOnClickListener(null);
    filterMainView = null;
  }
}
