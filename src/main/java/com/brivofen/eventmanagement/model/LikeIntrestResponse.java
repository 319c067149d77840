/*
 * Gson reply type that adds nothing to the inherited status and message.
 */
package com.brivofen.eventmanagement.model;

public class LikeIntrestResponse extends StatusResponse {
}
