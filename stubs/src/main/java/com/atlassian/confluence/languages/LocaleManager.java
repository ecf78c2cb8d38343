// Stand-in for the host's API.
package com.atlassian.confluence.languages;

import com.atlassian.user.User;

import java.util.Locale;

/** Gives the language a user has chosen. */
public interface LocaleManager {
  Locale getLocale(User user);
}
