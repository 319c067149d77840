/*
 * Connects PastEventsFragment's four @BindView fields to views in an inflated layout and clears
 * them again. The constructor, run by ButterKnife.bind, looks up each id in source and assigns it
 * with the checked type; findRequiredViewAsType fails if a view is missing or has another type.
 * unbind nulls the same fields and the stored target.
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
import butterknife.internal.Utils;

import com.brivofen.eventmanagement.R;

public class PastEventsFragment_ViewBinding implements Unbinder {
  private PastEventsFragment target;

  @UiThread
  public PastEventsFragment_ViewBinding(PastEventsFragment target, View source) {
    this.target = target;

    target.filterMain = Utils.findRequiredViewAsType(source, R.id.filterMain, "field 'filterMain'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rlNoData'", RelativeLayout.class);
    target.pastEnentListRecyclerView = Utils.findRequiredViewAsType(source, R.id.past_enent_listRecyclerView, "field 'pastEnentListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastEventsFragment target = this.target;
    // target is nulled on the first unbind, so a repeated unbind is refused here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterMain = null;
    target.message = null;
    target.rlNoData = null;
    target.pastEnentListRecyclerView = null;
  }
}
