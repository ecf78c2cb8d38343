package com.melsalia.jira.license.impl;

import com.melsalia.jira.state.LicenseState;
import com.melsalia.jira.state.Profile;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;

/**
 * Implementation of license validator for JIRA Server / Data Center.
 *
 */
public class ServerLicenseValidator extends AbstractLicenseValidator {
  private final PluginLicenseManager pluginLicenseManager;

  public ServerLicenseValidator(PluginLicenseManager pluginLicenseManager, Profile activeProfile) {
    // The add-on key comes from the license manager, so pluginLicenseManager must not be null.
    super(activeProfile, pluginLicenseManager.getPluginKey());
    this.pluginLicenseManager = pluginLicenseManager;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public LicenseState getLicenseState() {
    // Non-production profiles report VALID without querying the plugin license manager.
    if (activeProfile.equals(Profile.STAGE) || activeProfile.equals(Profile.DEVELOP)) {
      return LicenseState.VALID;
    }

    final Option<PluginLicense> pluginLicenseOption = pluginLicenseManager.getLicense();

    // No license installed maps to ABSENT.
    if (!pluginLicenseOption.isDefined()) {
      return LicenseState.ABSENT;
    }

    PluginLicense pluginLicense = pluginLicenseOption.get();

    // A license must be both active and valid. Any other installed license is reported as EXPIRED.
    return (pluginLicense.isActive() && pluginLicense.isValid())
      ? LicenseState.VALID : LicenseState.EXPIRED;
  }
}
