// Stand-in for the host's API.
package com.atlassian.scheduler;

/** Runs a scheduled job. */
public interface JobRunner {
  JobRunnerResponse runJob(JobRunnerRequest request);
}
