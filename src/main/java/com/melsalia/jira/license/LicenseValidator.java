package com.melsalia.jira.license;

import com.melsalia.jira.state.LicenseState;

/**
 * Interface for license validation.
 *
 */
public interface LicenseValidator {
  /**
   * Checks if license is valid.
   *
   * @return true if license is valid and false otherwise.
   */
  boolean isLicenseValid();

  /**
   * Retrieves license state.
   *
   * @return the license state.
   */
  LicenseState getLicenseState();
}
