/*
 * Stand-in for the backend client's no-internet dialog callback (com.esports.service, not served
 * by any registry): checkFinish(true) when Retry is pressed.
 */
package com.esports.service.settings;

public interface UtilResponse {
    boolean checkFinish(boolean wrongInternet);
}
