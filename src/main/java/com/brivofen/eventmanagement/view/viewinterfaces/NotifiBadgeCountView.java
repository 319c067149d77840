/*
 * Takes counts for the notification badge and the launcher badge; does not extend BaseView.
 */
package com.brivofen.eventmanagement.view.viewinterfaces;

public interface NotifiBadgeCountView {
    void setNotificationBadgeCount(int notificationCount);
    void setLauncherBadgeCount(int launcherBadgeCount);
}
