// Stand-in for the host's API.
package com.atlassian.scheduler.config;

/** Where a job runs. */
public enum RunMode {
  RUN_LOCALLY
}
