/*
 * String helpers: null or zero length counts as empty, and URL decoding uses UTF-8, so "My%20Song"
 * becomes "My Song".
 */
package com.selledor.music.DavidGuetta.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class StringUtils {

    public static boolean isEmptyString(String str) {
        return str == null || str.length() == 0;
    }

    public static String urlDecodeString(String str) throws UnsupportedEncodingException {
        return URLDecoder.decode(str, "UTF-8");
    }
}
