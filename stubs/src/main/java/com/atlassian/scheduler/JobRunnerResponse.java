// Stand-in for the host's API.
package com.atlassian.scheduler;

/** The outcome of a job run. */
public final class JobRunnerResponse {
  private static final JobRunnerResponse SUCCESS = new JobRunnerResponse();

  public static JobRunnerResponse success() {
    return SUCCESS;
  }
}
