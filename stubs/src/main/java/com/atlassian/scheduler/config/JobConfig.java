// Stand-in for the host's API.
package com.atlassian.scheduler.config;

/** Which runner runs a job, where and when. */
@lombok.Value
@lombok.With
@lombok.AllArgsConstructor(access = lombok.AccessLevel.PRIVATE)
public class JobConfig {
  JobRunnerKey jobRunnerKey;
  RunMode runMode;
  Schedule schedule;

  public static JobConfig forJobRunnerKey(JobRunnerKey jobRunnerKey) {
    return new JobConfig(jobRunnerKey, null, null);
  }
}
