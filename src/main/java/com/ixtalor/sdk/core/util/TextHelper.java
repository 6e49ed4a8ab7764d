package com.ixtalor.sdk.core.util;

public class TextHelper {
    /**
     * True for null or zero-length text, so callers need no separate null check.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
