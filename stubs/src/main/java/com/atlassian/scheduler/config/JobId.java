// Stand-in for the host's API.
package com.atlassian.scheduler.config;

/** Names a scheduled job. */
@lombok.Value(staticConstructor = "of")
public class JobId {
  String id;
}
