/*
 * Contract for marking a single notification as read by its id.
 */
package com.brivofen.eventmanagement.presenter;

public interface ReadNotificationPresenter {

    void readNotification(String notificationId);
}
