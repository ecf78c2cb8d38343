package com.jalvobex.confluenceLanguageHebrew.condition;

import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.jalvobex.confluenceLanguageHebrew.utils.LicenseUtils;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Manager for handling plugin license.
 *
 */
@Named
public class LicenseManager {

  private final PluginLicenseManager pluginLicenseManager;

  @Inject
  public LicenseManager(@ComponentImport PluginLicenseManager pluginLicenseManager) {
    this.pluginLicenseManager = pluginLicenseManager;
  }

  /**
   * This method checks license state.
   *
   * @return <code>true</code> if plugin is licensed. <code>false</code> otherwise.
   */
  public boolean isLicenseValid() {
    // The license is looked up on every call and nothing is cached here, so a change shows at the
    // next check.
    return LicenseUtils.isLicenseValid(pluginLicenseManager.getLicense());
  }
}
