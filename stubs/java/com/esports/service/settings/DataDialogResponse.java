/*
 * Stand-in for the backend client's no-data dialog callback (com.esports.service, not served by
 * any registry): checkData(true) when Retry is pressed.
 */
package com.esports.service.settings;

public interface DataDialogResponse {
    boolean checkData(boolean wrongData);
}
