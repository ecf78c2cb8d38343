package com.jalvobex.confluenceLanguageHebrew.condition;

import com.atlassian.upm.api.license.PluginLicenseManager;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Condition that returns <code>true</code> if plugin is NOT licensed.
 *
 */
@Named
public class IsNotLicensedCondition extends IsLicensedCondition {
  @Inject
  public IsNotLicensedCondition(PluginLicenseManager pluginLicenseManager) {
    super(pluginLicenseManager);
  }

  @Override
  public boolean shouldDisplay(Map<String, Object> map) {
    // Inverts the parent result for the same map, so exactly one of the two conditions displays.
    return !super.shouldDisplay(map);
  }
}
