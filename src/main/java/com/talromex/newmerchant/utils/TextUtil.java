package com.talromex.newmerchant.utils;

/**
 * Text checks shared by the screens.
 */
public class TextUtil {

    /**
     * A string is valid when it is not null and has text other than blanks; null, "" and "  "
     * are not valid.
     */
    public static boolean isValid(String text) {
        // trim drops every character up to U+0020, so tabs and line breaks count as blanks, but
        // the full-width space U+3000 does not.
        return text != null && text.trim().length() > 0;
    }
}
