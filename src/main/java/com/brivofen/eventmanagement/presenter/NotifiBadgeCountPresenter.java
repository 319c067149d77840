/*
 * Contract for fetching the notification badge count for one user id.
 */
package com.brivofen.eventmanagement.presenter;

public interface NotifiBadgeCountPresenter {

    void getNotificationBadgeCount(String user_id );
}
