/*
 * Stand-in for the backend client's notification styles (com.esports.service, not served by any
 * registry): the background colour of the message bar Utils.makeNotification shows.
 */
package com.esports.service.notifications;

public enum GFMinimalNotificationStyle {
    ERROR(0xFFC62828), SUCCESS(0xFF2E7D32), DEFAULT(0xFF424242);

    public final int color;

    GFMinimalNotificationStyle(int color) {
        this.color = color;
    }
}
