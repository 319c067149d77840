/*
 * Gson reply type that adds nothing to the inherited status and message.
 */
package com.brivofen.eventmanagement.model;

public class ForgotPasswordResponse extends StatusResponse {
}
