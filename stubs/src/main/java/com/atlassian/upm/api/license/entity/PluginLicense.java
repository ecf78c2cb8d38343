// Stand-in for the host's API.
package com.atlassian.upm.api.license.entity;

/** An installed plugin licence. */
public interface PluginLicense {
  boolean isValid();

  boolean isActive();
}
