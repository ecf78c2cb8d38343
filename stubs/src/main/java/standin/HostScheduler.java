// Stand-in for the host's scheduler, part of the stand-in host (StandInHost).
package standin;

import com.atlassian.scheduler.JobRunner;
import com.atlassian.scheduler.JobRunnerRequest;
import com.atlassian.scheduler.SchedulerService;
import com.atlassian.scheduler.config.JobConfig;
import com.atlassian.scheduler.config.JobId;
import com.atlassian.scheduler.config.JobRunnerKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.support.CronTrigger;

/** Keeps registered job runners and runs each scheduled job on its cron expression. */
public class HostScheduler implements SchedulerService {
  private static final Logger LOGGER = LoggerFactory.getLogger(HostScheduler.class);

  private final ThreadPoolTaskScheduler tasks = new ThreadPoolTaskScheduler();
  private final Map<JobRunnerKey, JobRunner> runners = new ConcurrentHashMap<>();
  private final Map<JobId, ScheduledFuture<?>> jobs = new ConcurrentHashMap<>();

  public HostScheduler() {
    tasks.initialize();
  }

  @Override
  public void registerJobRunner(JobRunnerKey key, JobRunner runner) {
    runners.put(key, runner);
  }

  @Override
  public void unregisterJobRunner(JobRunnerKey key) {
    runners.remove(key);
  }

  @Override
  public void scheduleJob(JobId id, JobConfig config) {
    unscheduleJob(id);
    // The run mode in the config is ignored and every job runs in this JVM only, whereas the
    // Atlassian scheduler uses it to choose between each node and once per cluster.
    jobs.put(id, tasks.schedule(() -> {
      JobRunner runner = runners.get(config.getJobRunnerKey());
      if (runner != null) {
        LOGGER.info("Job {} ran: {}", id, runner.runJob(new JobRunnerRequest() { }));
      }
    }, new CronTrigger(config.getSchedule().getCronExpression())));
  }

  @Override
  public void unscheduleJob(JobId id) {
    ScheduledFuture<?> job = jobs.remove(id);
    if (job != null) {
      job.cancel(false);
      LOGGER.info("Job {} unscheduled", id);
    }
  }

  public void shutdown() {
    tasks.shutdown();
  }
}
