/*
 * Stand-in for Facebook's FacebookAuthorizationException (com.facebook, not served by any
 * registry): a login that was refused.
 */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
