/*
 * Receives the loaded list of notifications for display, along with BaseView's progress and error
 * callbacks.
 */
package com.brivofen.eventmanagement.view.viewinterfaces;

import com.brivofen.eventmanagement.model.notificationmodel.NotificationListData;

import java.util.List;

public interface NotificationListView extends BaseView {
    void setNotificationList(List<NotificationListData> notificationModelList);
}
