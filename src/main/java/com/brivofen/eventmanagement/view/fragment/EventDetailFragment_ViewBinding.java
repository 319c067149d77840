/*
 * Connects EventDetailFragment's fields to the views of its layout through Butter Knife's Utils
 * lookups. The constructor assigns each field from the source view. For the six clickable views it
 * also keeps the raw view in a field of this class and wraps its clicks in a
 * DebouncingOnClickListener that calls target.onViewClicked. unbind reverses all of it: it nulls
 * the target's fields, detaches the six listeners and drops the target, so it can succeed only
 * once. The target's fields are written directly from this class, so they cannot be private.
 */
package com.brivofen.eventmanagement.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.brivofen.eventmanagement.R;

/**
 * Binds EventDetailFragment's views, sends the clicks of the going, maybe, not going, share,
 * image and locate views to onViewClicked, and clears all of it in unbind.
 */
public class EventDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null marks the bindings as cleared.
   */
  private EventDetailFragment target;

  /**
   * The six clickable views are kept here only so that unbind can remove their listeners.
   */
  private View imageView;

  private View goingDeactivatedImageView;

  private View maybeDeactivatedImageView;

  private View notGoingDeactivatedImageView;

  private View shareEventDesView;

  private View locateEvenetDesView;

  /**
   * Must run on the main thread, with source being the root view that holds every id looked up
   * below.
   */
  @UiThread
  public EventDetailFragment_ViewBinding(final EventDetailFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because its raw View is needed both for the cast and for
    // attaching the listener.
    View view;
    // Each lookup throws if the view is missing from the layout or has a different type.
    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'eventTitle'", TextView.class);
    target.eventDescription = Utils.findRequiredViewAsType(source, R.id.eventDescription, "field 'eventDescription'", TextView.class);
    target.eventFeatures = Utils.findRequiredViewAsType(source, R.id.eventFeatures, "field 'eventFeatures'", TextView.class);
    target.eventType = Utils.findRequiredViewAsType(source, R.id.eventType, "field 'eventType'", TextView.class);
    target.startDateAndTime = Utils.findRequiredViewAsType(source, R.id.startDateAndTime, "field 'startDateAndTime'", TextView.class);
    target.endDateAndTime = Utils.findRequiredViewAsType(source, R.id.endDateAndTime, "field 'endDateAndTime'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.sliderSponsars = Utils.findRequiredViewAsType(source, R.id.sliderSponsars, "field 'sliderSponsars'", SliderLayout.class);
    target.sliderCoSponsars = Utils.findRequiredViewAsType(source, R.id.sliderCoSponsars, "field 'sliderCoSponsars'", SliderLayout.class);
    // Finding and casting in two steps keeps the uncast view for setOnClickListener; the
    // description string only feeds the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    imageView = view;
    // onViewClicked switches on the id, so the clicked view is passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Debounced, so a burst of taps on these views does not reach onViewClicked once per tap.
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast requires main_linear to be a RelativeLayout in the layout.
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_linear, "field 'mainLinear'", RelativeLayout.class);
    target.totalViews = Utils.findRequiredViewAsType(source, R.id.totalViews, "field 'totalViews'", TextView.class);
    target.totalAttendees = Utils.findRequiredViewAsType(source, R.id.totalAttendees, "field 'totalAttendees'", TextView.class);
    target.goingLayout = Utils.findRequiredViewAsType(source, R.id.goingLayout, "field 'goingLayout'", LinearLayout.class);
    // Only the deactivated going, maybe and not going images get click listeners; the activated
    // ones are bound as plain fields.
    target.goingActivatedImage = Utils.findRequiredViewAsType(source, R.id.goingActivatedImage, "field 'goingActivatedImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.goingDeactivatedImage, "field 'goingDeactivatedImage' and method 'onViewClicked'");
    target.goingDeactivatedImage = Utils.castView(view, R.id.goingDeactivatedImage, "field 'goingDeactivatedImage'", ImageView.class);
    goingDeactivatedImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.maybeActivatedImage = Utils.findRequiredViewAsType(source, R.id.maybeActivatedImage, "field 'maybeActivatedImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.maybeDeactivatedImage, "field 'maybeDeactivatedImage' and method 'onViewClicked'");
    target.maybeDeactivatedImage = Utils.castView(view, R.id.maybeDeactivatedImage, "field 'maybeDeactivatedImage'", ImageView.class);
    maybeDeactivatedImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notGoingActivatedImage = Utils.findRequiredViewAsType(source, R.id.notGoingActivatedImage, "field 'notGoingActivatedImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.notGoingDeactivatedImage, "field 'notGoingDeactivatedImage' and method 'onViewClicked'");
    target.notGoingDeactivatedImage = Utils.castView(view, R.id.notGoingDeactivatedImage, "field 'notGoingDeactivatedImage'", ImageView.class);
    notGoingDeactivatedImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; this class sets no adapter or layout manager on it.
    target.eventDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.eventDetailRecyclerView, "field 'eventDetailRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shareEventDes, "field 'shareEventDes' and method 'onViewClicked'");
    target.shareEventDes = Utils.castView(view, R.id.shareEventDes, "field 'shareEventDes'", ImageView.class);
    shareEventDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like share, a click here goes to the same onViewClicked, which has to tell the views apart
    // by id.
    view = Utils.findRequiredView(source, R.id.locateEvenetDes, "field 'locateEvenetDes' and method 'onViewClicked'");
    target.locateEvenetDes = Utils.castView(view, R.id.locateEvenetDes, "field 'locateEvenetDes'", ImageView.class);
    locateEvenetDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two sponsor layouts are plain fields with no listener.
    target.sponsorsLayout = Utils.findRequiredViewAsType(source, R.id.sponsorsLayout, "field 'sponsorsLayout'", LinearLayout.class);
    target.coSponsorsLayout = Utils.findRequiredViewAsType(source, R.id.coSponsorsLayout, "field 'coSponsorsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared right after the check while the nulling below
    // still has its target.
    EventDetailFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind returns, every bound field is null, so any later access to these views from the
    // fragment throws NullPointerException.
    target.eventTitle = null;
    target.eventDescription = null;
    target.eventFeatures = null;
    target.eventType = null;
    target.startDateAndTime = null;
    target.endDateAndTime = null;
    target.location = null;
    target.sliderSponsars = null;
    target.sliderCoSponsars = null;
    target.image = null;
    target.mainLinear = null;
    target.totalViews = null;
    target.totalAttendees = null;
    target.goingLayout = null;
    target.goingActivatedImage = null;
    target.goingDeactivatedImage = null;
    target.maybeActivatedImage = null;
    target.maybeDeactivatedImage = null;
    target.notGoingActivatedImage = null;
    target.notGoingDeactivatedImage = null;
    target.eventDetailRecyclerView = null;
    target.shareEventDes = null;
    target.locateEvenetDes = null;
    target.sponsorsLayout = null;
    target.coSponsorsLayout = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    imageView.setOnClickListener(null);
    // Each view field is nulled after its listener is removed, so this object holds no views once
    // unbind returns.
    imageView = null;
    goingDeactivatedImageView.setOnClickListener(null);
    goingDeactivatedImageView = null;
    maybeDeactivatedImageView.setOnClickListener(null);
    maybeDeactivatedImageView = null;
    notGoingDeactivatedImageView.setOnClickListener(null);
    notGoingDeactivatedImageView = null;
    shareEventDesView.setOnClickListener(null);
    shareEventDesView = null;
    locateEvenetDesView.setOnClickListener(null);
    locateEvenetDesView = null;
  }
}
