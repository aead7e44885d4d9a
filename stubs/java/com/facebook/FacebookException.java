/*
 * Stand-in for Facebook's FacebookException (com.facebook, not served by any registry).
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
