/*
 * Callbacks for an event detail screen: loaded details, the response to a going-status submission,
 * a view-event result carrying a task id, and the event's rate as a string. Progress and errors
 * come through BaseView.
 */
package com.brivofen.eventmanagement.view.viewinterfaces;

import com.brivofen.eventmanagement.model.EventGoingResponse;
import com.brivofen.eventmanagement.model.eventdetails.EventDetailData;

import java.util.List;

public interface EventDetailView extends BaseView{
    void onSuccessfullGetEventDetail(List<EventDetailData> eventDetails);
    void onSuccessfullSubmitGoingStatus(EventGoingResponse eventGoingResponse);
    void onSuccessfullViewEvent(String taskID);
    void onSuccessfullGetEventRate(String rate);
}
