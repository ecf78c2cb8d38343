package com.jalvobex.confluenceLanguageHebrew.job;

import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.scheduler.JobRunner;
import com.atlassian.scheduler.JobRunnerRequest;
import com.atlassian.scheduler.JobRunnerResponse;
import com.atlassian.scheduler.SchedulerService;
import com.atlassian.scheduler.config.JobConfig;
import com.atlassian.scheduler.config.JobId;
import com.atlassian.scheduler.config.JobRunnerKey;
import com.atlassian.scheduler.config.RunMode;
import com.atlassian.scheduler.config.Schedule;
import com.jalvobex.confluenceLanguageHebrew.condition.LicenseManager;
import com.jalvobex.confluenceLanguageHebrew.service.LanguageModuleService;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

/**
 * Job that does check plugin license periodically.
 *
 */
@Named
public class LicenseValidationJob implements JobRunner, InitializingBean, DisposableBean {

  /**
   * Both ids derive from the class name. Renaming or moving the class changes the ids the
   * scheduler stores.
   */
  private static final JobRunnerKey JOB_RUNNER_KEY = JobRunnerKey.of(LicenseValidationJob.class.getName());
  private static final JobId JOB_ID = JobId.of(LicenseValidationJob.class.getName());

  private static final Logger LOGGER = LoggerFactory.getLogger(LicenseValidationJob.class);

  private final LanguageModuleService languageModuleService;
  private final LicenseManager licenseManager;
  private final SchedulerService schedulerService;

  @Inject
  public LicenseValidationJob(LanguageModuleService languageModuleService, LicenseManager licenseManager,
                              @ComponentImport SchedulerService schedulerService) {
    this.languageModuleService = languageModuleService;
    this.licenseManager = licenseManager;
    this.schedulerService = schedulerService;
  }

  /**
   * This method is called on schedule. The job checks plugin license.
   * If license is invalid {@link LanguageModuleService language module} will be disabled.
   *
   * @param jobRunnerRequest job request
   * @return an instance of {@link JobRunnerResponse}
   */
  @Nullable
  @Override
  public JobRunnerResponse runJob(JobRunnerRequest jobRunnerRequest) {
    // This job only ever disables the module; a valid license leaves it untouched. Re-enabling
    // happens only in the event listeners.
    if (!licenseManager.isLicenseValid()) {
      languageModuleService.disableLanguageModule();
      LOGGER.warn("Plugin license is invalid. Language module was disabled.");
    }

    // Reports success whether or not the module was disabled; an invalid license is not a job
    // failure.
    return JobRunnerResponse.success();
  }

  @Override
  public void destroy() throws Exception {
    // Unschedules before unregistering the runner so no further run is dispatched to a removed
    // runner.
    schedulerService.unscheduleJob(JOB_ID);
    schedulerService.unregisterJobRunner(JOB_RUNNER_KEY);
  }

  @Override
  public void afterPropertiesSet() throws Exception {
    // The runner is registered before the job is scheduled, so the first trigger finds it.
    schedulerService.registerJobRunner(JOB_RUNNER_KEY, this);

    // RUN_LOCALLY makes each node run its own check. The cron fields are seconds, minutes, hours,
    // so this fires daily at 12:00:00 server time.
    JobConfig jobConfig = JobConfig.forJobRunnerKey(JOB_RUNNER_KEY)
      .withRunMode(RunMode.RUN_LOCALLY)
      .withSchedule(Schedule.forCronExpression("0 0 12 * * ?"));

    schedulerService.scheduleJob(JOB_ID, jobConfig);
  }
}
