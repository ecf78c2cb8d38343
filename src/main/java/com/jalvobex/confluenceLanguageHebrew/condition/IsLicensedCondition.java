/*
 * Decides visibility from the plugin's licence alone: shouldDisplay passes the licence that the
 * injected PluginLicenseManager currently holds to LicenseUtils.isLicenseValid.
 */
package com.jalvobex.confluenceLanguageHebrew.condition;

import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.jalvobex.confluenceLanguageHebrew.utils.LicenseUtils;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Condition that returns <code>true</code> if plugin is licensed.
 *
 */
@Named
public class IsLicensedCondition {
  private final PluginLicenseManager pluginLicenseManager;

  @Inject
  public IsLicensedCondition(@ComponentImport PluginLicenseManager pluginLicenseManager) {
    this.pluginLicenseManager = pluginLicenseManager;
  }

  public boolean shouldDisplay(Map<String, Object> map) {
    // The map is never read, and the licence is fetched again on each call, so a licence change
    // takes effect at once.
    return LicenseUtils.isLicenseValid(pluginLicenseManager.getLicense());
  }
}
