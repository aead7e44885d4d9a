/*
 * Stand-in for the backend client's push callback (com.esports.service, not served by any
 * registry): receives the reply of SendToken.
 */
package com.esports.service.main;

public interface AsyncResponsePush {
    String beginPushResponse(String output);
}
