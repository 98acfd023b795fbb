/*
 * Stand-in for Facebook's sign-in and its phone sign-in, sign-in services that are not here.
 * Each sign-in succeeds at once and hands back fresh values for the login server to check.
 */
package com.dradaza.vn88;

import java.security.SecureRandom;
import java.util.UUID;

public final class FacebookSignIn {
    public final String userId = String.valueOf(new SecureRandom().nextLong() & Long.MAX_VALUE);
    public final String accessToken = UUID.randomUUID().toString().replace("-", "");

    public static FacebookSignIn logIn() {
        return new FacebookSignIn();
    }

    // Phone sign-in: the authorization code that the login server exchanges for a token.
    public static String phoneLogIn() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
