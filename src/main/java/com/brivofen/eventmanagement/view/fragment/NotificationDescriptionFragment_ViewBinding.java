/*
 * Fills NotificationDescriptionFragment's list and its two text fields from the inflated root, and
 * nulls them again in unbind. No listeners are attached, so unbind has nothing to detach beyond
 * the fields.
 */
package com.brivofen.eventmanagement.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivofen.eventmanagement.R;

/**
 * Binds NotificationDescriptionFragment's three views and clears them again in unbind.
 */
public class NotificationDescriptionFragment_ViewBinding implements Unbinder {
  private NotificationDescriptionFragment target;

  /**
   * Each lookup throws if source lacks the id or holds a view of another type, so binding must run
   * after the layout is inflated.
   */
  @UiThread
  public NotificationDescriptionFragment_ViewBinding(NotificationDescriptionFragment target, View source) {
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RecyclerView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDescriptionFragment target = this.target;
    // Because target is cleared first, a second unbind fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
    target.textTitle = null;
    target.textDesc = null;
  }
}
