/*
 * Joins strings with single spaces, and trim drops the trailing separator; null elements are
 * appended as the text null.
 */
package com.cloud.oort.util;

public class StringUtils {

    public static String joinWithSpaces(String...list) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s).append(" ");
        }

        return sb.toString().trim();
    }

}
