// Stand-in for the host's API.
package com.atlassian.scheduler.config;

/** When a job runs: a cron expression of seconds, minutes, hours, day of month, month and day of week. */
@lombok.Value(staticConstructor = "forCronExpression")
public class Schedule {
  String cronExpression;
}
