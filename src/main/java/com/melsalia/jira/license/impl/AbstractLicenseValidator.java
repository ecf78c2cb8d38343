package com.melsalia.jira.license.impl;

import com.melsalia.jira.license.LicenseValidator;
import com.melsalia.jira.state.LicenseState;
import com.melsalia.jira.state.Profile;

/**
 * Abstract implementation of license validator.
 *
 */
abstract class AbstractLicenseValidator implements LicenseValidator {
  protected final Profile activeProfile;
  protected final String addonKey;

  protected AbstractLicenseValidator(Profile activeProfile, String addonKey) {
    this.activeProfile = activeProfile;
    this.addonKey = addonKey;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isLicenseValid() {
    // DEVELOP and STAGE are always valid and skip getLicenseState(). A null activeProfile throws
    // NullPointerException here.
    if (activeProfile.equals(Profile.DEVELOP) || activeProfile.equals(Profile.STAGE)) {
      return true;
    }

    // Only VALID passes. EXPIRED, NOT_PUBLISHED and ABSENT all give false.
    LicenseState licenseState = getLicenseState();
    return licenseState.equals(LicenseState.VALID);
  }
}
