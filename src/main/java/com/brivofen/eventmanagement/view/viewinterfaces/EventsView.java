/*
 * Delivers a loaded event list, or a message to show when the list is empty; PastEventsFragment
 * implements it.
 */
package com.brivofen.eventmanagement.view.viewinterfaces;

import com.brivofen.eventmanagement.model.events.EventsData;

import java.util.List;

public interface EventsView extends BaseView {
    void onSuccessfullGetEvents(List<EventsData> eventsData);
    void emptyList(String emptyMessage);
}
