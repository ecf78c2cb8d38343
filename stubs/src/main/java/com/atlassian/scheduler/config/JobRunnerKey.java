// Stand-in for the host's API.
package com.atlassian.scheduler.config;

/** Names a job runner. */
@lombok.Value(staticConstructor = "of")
public class JobRunnerKey {
  String key;
}
