package com.melsalia.jira.exception;

import com.melsalia.jira.state.LicenseState;

/**
 * Exception thrown when license is invalid.
 *
 */
public class InvalidLicenseException extends RuntimeException {

  private final LicenseState licenseState;

  public InvalidLicenseException(LicenseState licenseState) {
    // licenseState must not be null: toString() is called on it before the exception is created.
    super("Plugin license is invalid. Current license state: " + licenseState.toString());
    this.licenseState = licenseState;
  }

  public LicenseState getLicenseState() {
    return licenseState;
  }
}
