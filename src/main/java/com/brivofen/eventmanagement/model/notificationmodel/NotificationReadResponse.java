/*
 * Gson reply type that adds nothing to the inherited status and message.
 */
package com.brivofen.eventmanagement.model.notificationmodel;

import com.brivofen.eventmanagement.model.StatusResponse;

public class NotificationReadResponse extends StatusResponse {
}
