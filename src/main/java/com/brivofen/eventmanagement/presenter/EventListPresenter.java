/*
 * Contract for loading either the upcoming or the past event list.
 */
package com.brivofen.eventmanagement.presenter;

public interface EventListPresenter {

    void getUpcomingEventList();

    void getPastEventList();
}
