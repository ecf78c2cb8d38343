// Stand-in for the host's API.
package com.atlassian.upm.api.license;

import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;

/** Gives the licence installed for a plugin. */
public interface PluginLicenseManager {
  Option<PluginLicense> getLicense();

  String getPluginKey();
}
