// Stand-in for the host's API.
package com.atlassian.user;

/** Finds user accounts by name. */
public interface UserManager {
  /** @return the user, or null when there is none of that name */
  User getUser(String name) throws EntityException;
}
