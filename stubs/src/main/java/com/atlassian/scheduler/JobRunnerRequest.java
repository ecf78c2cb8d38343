// Stand-in for the host's API.
package com.atlassian.scheduler;

/** One run of a scheduled job. */
public interface JobRunnerRequest {
}
