// Stand-in for the host's API.
package com.atlassian.upm.api.license.event;

/** A change of a plugin's licence. */
public interface PluginLicenseEvent {
  String getPluginKey();
}
