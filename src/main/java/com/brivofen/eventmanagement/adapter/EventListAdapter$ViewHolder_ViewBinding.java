/*
 * Connects each view field of an event-list row holder to its view in the row layout, and
 * disconnects them again. The constructor looks up every id in the given source view, requires it
 * to exist with the expected type, and keeps the holder. unbind nulls every field and the stored
 * holder, so one binding can be cleared only once. ButterKnife.bind in the holder's constructor
 * reaches this class by its name, so the name must stay in step with the holder's nested class
 * name.
 */
package com.brivofen.eventmanagement.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivofen.eventmanagement.R;

public class EventListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EventListAdapter.ViewHolder target;

    @UiThread
    public EventListAdapter$ViewHolder_ViewBinding(EventListAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the row or the view has another
        // type; the quoted field name only appears in that error message.
        target.eventImage = Utils.findRequiredViewAsType(source, R.id.eventImage, "field 'eventImage'", ImageView.class);
        target.liveEventImage = Utils.findRequiredViewAsType(source, R.id.liveEventImage, "field 'liveEventImage'", ImageView.class);
        target.eventTitle = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'eventTitle'", TextView.class);
        target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_linear, "field 'mainLinear'", RelativeLayout.class);
        target.eventDoneOn = Utils.findRequiredViewAsType(source, R.id.event_doneOn, "field 'eventDoneOn'", TextView.class);
        target.eventDescription = Utils.findRequiredViewAsType(source, R.id.eventDescription, "field 'eventDescription'", TextView.class);
        target.shareEvent = Utils.findRequiredViewAsType(source, R.id.shareEvent, "field 'shareEvent'", ImageView.class);
        target.locateEvenet = Utils.findRequiredViewAsType(source, R.id.locateEvenet, "field 'locateEvenet'", ImageView.class);
        target.eventType = Utils.findRequiredViewAsType(source, R.id.eventType, "field 'eventType'", TextView.class);
        // The holder's field is named RelativeLayout1, matching the id, so it must stay spelled
        // like this to be assigned.
        target.RelativeLayout1 = Utils.findRequiredViewAsType(source, R.id.RelativeLayout1, "field 'RelativeLayout1'", RelativeLayout.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_Layout, "field 'mainLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works on a local copy so the null check and the clearing act on the same holder, and the
        // field is emptied before the views are.
        EventListAdapter.ViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.eventImage = null;
            target.liveEventImage = null;
            target.eventTitle = null;
            target.mainLinear = null;
            target.eventDoneOn = null;
            target.eventDescription = null;
            target.shareEvent = null;
            target.locateEvenet = null;
            target.eventType = null;
            target.RelativeLayout1 = null;
            target.cardView = null;
            target.mainLayout = null;
            return;
        }
        // Reached only when target is already null, which means an earlier unbind call cleared it.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
