/*
 * Stand-in for the backend client's callback (com.esports.service, not served by any registry):
 * receives the reply of a service call.
 */
package com.esports.service.main;

public interface AsyncResponse {
    String processFinish(String output);
}
