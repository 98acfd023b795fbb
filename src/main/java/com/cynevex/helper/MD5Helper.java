/*
 * Hashes text to its MD5 digest in hex: each of the 16 digest bytes becomes two digits, so the
 * result is 32 characters for any input, including the empty string; null text throws
 * NullPointerException.
 */
package com.cynevex.helper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of the UTF-8 bytes as 32 lowercase hex characters.
 */
public class MD5Helper {
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // With a Byte argument, %02x formats the unsigned byte value, so byte -1 gives
                // "ff" and byte 10 gives "0a", never a longer or one-digit form.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so the checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
