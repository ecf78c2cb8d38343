/*
 * Shared keys: the plugin key and the Hebrew locale code.
 */
package com.jalvobex.confluenceLanguageHebrew.utils;

public class Const {
    public static final String PLUGIN_KEY = "com.jalvobex.confluenceLanguageHebrew";
    public static final String HEBREW_LANGUAGE_LOCALE = "iw_IL";
}
