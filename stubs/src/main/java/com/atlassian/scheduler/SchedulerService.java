// Stand-in for the host's API.
package com.atlassian.scheduler;

import com.atlassian.scheduler.config.JobConfig;
import com.atlassian.scheduler.config.JobId;
import com.atlassian.scheduler.config.JobRunnerKey;

/** Keeps job runners and runs scheduled jobs through them. */
public interface SchedulerService {
  void registerJobRunner(JobRunnerKey key, JobRunner runner);

  void unregisterJobRunner(JobRunnerKey key);

  void scheduleJob(JobId id, JobConfig config);

  void unscheduleJob(JobId id);
}
