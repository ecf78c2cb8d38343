// Stand-in for the host's API.
package com.atlassian.user;

/** A user account. */
public interface User {
  String getName();
}
