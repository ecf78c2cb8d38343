// Stand-in for the host's API.
package com.atlassian.upm.api.license;

/** Delivers licence events to the registered listeners' annotated methods. */
public interface PluginLicenseEventRegistry {
  void register(Object listener);

  void unregister(Object listener);
}
