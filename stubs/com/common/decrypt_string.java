package com.common;

/**
 * Stand-in for the string-hiding tool's runtime. It decodes nothing: the given numbers are returned
 * as they are, joined by '_', so one array always gives one string.
 */
public class decrypt_string {
    public static String decrypt(int[] data) {
        StringBuilder builder = new StringBuilder();
        for (int value : data) {
            if (builder.length() > 0) {
                builder.append('_');
            }
            builder.append(value);
        }
        return builder.toString();
    }
}
