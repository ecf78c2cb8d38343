// Stand-in for the host's API.
package com.atlassian.confluence.user;

import com.atlassian.user.User;

/** A user of the host. */
public interface ConfluenceUser extends User {
}
