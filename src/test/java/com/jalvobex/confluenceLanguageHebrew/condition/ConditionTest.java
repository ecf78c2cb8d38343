/*
 * Checks the plugin's licence conditions against HostMocks, switching the mocked licence between
 * calls. ConditionEvaluator is tested with ConditionType.LICENSED, and IsLicensedCondition and
 * IsNotLicensedCondition must disagree in each licence state.
 */
package com.jalvobex.confluenceLanguageHebrew.condition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jalvobex.confluenceLanguageHebrew.HostMocks;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ConditionTest {
  private final HostMocks host = new HostMocks();

  @Test
  void licensedTypeFollowsLicenceAndNullTypeIsFalse() {
    ConditionEvaluator evaluator = new ConditionEvaluator(host.licenseManager);
    // HostMocks starts unlicensed, so LICENSED is expected to be false until licensed(true) is
    // called.
    assertFalse(evaluator.evaluate(ConditionType.LICENSED));

    host.licensed(true);
    assertTrue(evaluator.evaluate(ConditionType.LICENSED));
    // A null condition type is expected to give false even while the plugin is licensed.
    assertFalse(evaluator.evaluate(null));
  }

  @Test
  void licensedAndNotLicensedConditionsGiveOppositeAnswers() {
    IsLicensedCondition licensed = new IsLicensedCondition(host.pluginLicenseManager);
    IsNotLicensedCondition notLicensed = new IsNotLicensedCondition(host.pluginLicenseManager);
    for (boolean valid : new boolean[] {false, true}) {
      host.licensed(valid);
      assertEquals(valid, licensed.shouldDisplay(Map.of()));
      assertEquals(!valid, notLicensed.shouldDisplay(Map.of()));
    }
  }
}
