/*
 * Contract for loading a user's notification list into a view.
 */
package com.brivofen.eventmanagement.presenter;

public interface NotificationListPresenter {

    void getNotificationList(String user_id);
}
