/*
 * Empty target for the register reply's "data" object; Gson drops every key in it.
 */
package com.brivofen.eventmanagement.model.register;

public class RegisterData {
}
