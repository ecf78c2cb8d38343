// Stand-in for the host's API.
package com.atlassian.user;

/** A failure of the user store. */
public class EntityException extends Exception {
}
