package com.melsalia.jira.state;

/**
 * ServerLicenseValidator returns only VALID, EXPIRED and ABSENT.
 */
public enum LicenseState {
  VALID,
  EXPIRED,
  NOT_PUBLISHED,
  ABSENT
}
