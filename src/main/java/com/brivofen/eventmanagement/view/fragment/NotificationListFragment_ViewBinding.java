/*
 * Binds NotificationListFragment's three annotated view fields to views in its inflated layout,
 * and clears them again on unbind. The constructor looks up each view by id with
 * Utils.findRequiredViewAsType, which throws if a view is missing or has the wrong type. unbind
 * sets the fields and the stored target to null, so a second call to unbind throws
 * IllegalStateException.
 */
package com.brivofen.eventmanagement.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivofen.eventmanagement.R;

public class NotificationListFragment_ViewBinding implements Unbinder {
  private NotificationListFragment target;

  @UiThread
  public NotificationListFragment_ViewBinding(NotificationListFragment target, View source) {
    this.target = target;

    target.recyclerViewNotificationList = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotificationList, "field 'recyclerViewNotificationList'", RecyclerView.class);
    target.notificationsDataLayout = Utils.findRequiredViewAsType(source, R.id.notificationsDataLayout, "field 'notificationsDataLayout'", RelativeLayout.class);
    target.noIntenetConnectedLayout = Utils.findRequiredViewAsType(source, R.id.noIntenetConnectedLayout, "field 'noIntenetConnectedLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes any repeated unbind fail at the null
    // check above.
    this.target = null;

    target.recyclerViewNotificationList = null;
    target.notificationsDataLayout = null;
    target.noIntenetConnectedLayout = null;
  }
}
