/*
 * Tests the licence check job with HostMocks' real LicenseManager and LanguageModuleServiceImpl
 * and a mocked scheduler. Its lifecycle must register the runner before scheduling the job, and
 * unschedule the job before unregistering the runner. Each run must return the success response,
 * whether or not it switches the language module off.
 */
package com.jalvobex.confluenceLanguageHebrew.job;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import com.atlassian.scheduler.JobRunnerResponse;
import com.atlassian.scheduler.SchedulerService;
import com.atlassian.scheduler.config.JobConfig;
import com.atlassian.scheduler.config.JobId;
import com.atlassian.scheduler.config.JobRunnerKey;
import com.atlassian.scheduler.config.RunMode;
import com.atlassian.scheduler.config.Schedule;
import com.jalvobex.confluenceLanguageHebrew.HostMocks;

import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

class LicenseValidationJobTest {
  /**
   * The class name is used as both the runner key and the job id.
   */
  private static final String NAME = LicenseValidationJob.class.getName();

  private final HostMocks host = new HostMocks();
  private final SchedulerService schedulerService = mock(SchedulerService.class);
  private final LicenseValidationJob job =
    new LicenseValidationJob(host.languageModuleService, host.licenseManager, schedulerService);

  @Test
  void schedulesDailyLocalRunAfterRegisteringAndUnschedulesBeforeUnregistering() throws Exception {
    job.afterPropertiesSet();
    job.destroy();

    InOrder order = inOrder(schedulerService);
    order.verify(schedulerService).registerJobRunner(JobRunnerKey.of(NAME), job);
    // The cron fields are second 0, minute 0, hour 12, any day of month, any month and no specific
    // day of week, which means noon every day. The job runs on the local node only.
    order.verify(schedulerService).scheduleJob(JobId.of(NAME), JobConfig.forJobRunnerKey(JobRunnerKey.of(NAME))
      .withRunMode(RunMode.RUN_LOCALLY).withSchedule(Schedule.forCronExpression("0 0 12 * * ?")));
    order.verify(schedulerService).unscheduleJob(JobId.of(NAME));
    order.verify(schedulerService).unregisterJobRunner(JobRunnerKey.of(NAME));
  }

  @Test
  void runSwitchesOffOnlyWhenUnlicensedAndSucceedsEitherWay() {
    host.licensed(true);
    // assertSame needs success() to return the same object every time, which this
    // JobRunnerResponse does. A null request is passed.
    assertSame(JobRunnerResponse.success(), job.runJob(null));
    verifyNoInteractions(host.module);

    host.licensed(false);
    assertSame(JobRunnerResponse.success(), job.runJob(null));
    verify(host.module).disabled();
  }
}
