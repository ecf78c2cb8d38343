// Stand-in for the host's API.
package com.atlassian.confluence.user;

/** The user signed in for the request the current thread serves; null when anonymous. */
public final class AuthenticatedUserThreadLocal {
  private static final ThreadLocal<ConfluenceUser> USER = new ThreadLocal<>();

  public static ConfluenceUser get() {
    return USER.get();
  }

  public static void set(ConfluenceUser user) {
    USER.set(user);
  }
}
