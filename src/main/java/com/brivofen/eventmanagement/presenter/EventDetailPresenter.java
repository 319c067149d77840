/*
 * Contract for loading an event's detail, recording the user's going status, marking an event
 * viewed and submitting a rating.
 */
package com.brivofen.eventmanagement.presenter;

public interface EventDetailPresenter {

    void getEventDetail(String event_id, String user_id,boolean isShowProgress);

    void getEventGoingResponse(String user_id, String event_id,String status);

    void viewEvent(String event_id, String user_id);

    void rateEvent(String user_id, String event_id,String rating,String comment);
}
