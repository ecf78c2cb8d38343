package com.jalvobex.confluenceLanguageHebrew.condition;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Condition evaluator.
 *
 */
@Named
public class ConditionEvaluator {

  private final LicenseManager licenseManager;

  @Inject
  public ConditionEvaluator(LicenseManager licenseManager) {
    this.licenseManager = licenseManager;
  }

  /**
   * This method checks license state.
   *
   * @param type condition type
   * @return license state or <code>false</code> if unsupported condition type was specified.
   */
  public boolean evaluate( ConditionType type ) {
    // Only LICENSED is supported. Any other type, including null, yields false rather than
    // throwing.
    if (type == ConditionType.LICENSED) {
      return licenseManager.isLicenseValid();
    } else {
      return false;
    }
  }
}
