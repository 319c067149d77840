/*
 * Contract for sending a user's latitude and longitude to the server.
 */
package com.brivofen.eventmanagement.presenter;

public interface LocationUpdatePresenter {

    void updateLocaton(String user_id, String lat, String lng);
}
