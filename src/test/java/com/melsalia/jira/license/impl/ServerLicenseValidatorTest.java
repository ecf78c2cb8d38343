/*
 * Tests how ServerLicenseValidator derives a LicenseState from its Profile and the licence.
 * DEVELOP and STAGE are VALID without asking the licence manager. PROD is ABSENT with no licence,
 * EXPIRED when the licence is valid but not active, and VALID only when both flags are true.
 * isLicenseValid follows the state.
 */
package com.melsalia.jira.license.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;
import com.melsalia.jira.state.LicenseState;
import com.melsalia.jira.state.Profile;

import org.junit.jupiter.api.Test;

class ServerLicenseValidatorTest {
  private final PluginLicenseManager pluginLicenseManager = mock(PluginLicenseManager.class);

  @Test
  void developAndStageAreValidWithoutAskingForTheLicence() {
    for (Profile profile : new Profile[] {Profile.DEVELOP, Profile.STAGE}) {
      ServerLicenseValidator validator = new ServerLicenseValidator(pluginLicenseManager, profile);
      assertTrue(validator.isLicenseValid());
      assertEquals(LicenseState.VALID, validator.getLicenseState());
    }
    // One check after both profiles proves that neither validator called getLicense, whether while
    // being built or on either query.
    verify(pluginLicenseManager, never()).getLicense();
  }

  @Test
  void prodIsAbsentWithoutLicenceValidWhenActiveAndValidElseExpired() {
    ServerLicenseValidator validator = new ServerLicenseValidator(pluginLicenseManager, Profile.PROD);
    when(pluginLicenseManager.getLicense()).thenReturn(Option.none());
    assertEquals(LicenseState.ABSENT, validator.getLicenseState());
    assertFalse(validator.isLicenseValid());

    PluginLicense license = mock(PluginLicense.class);
    when(pluginLicenseManager.getLicense()).thenReturn(Option.some(license));
    when(license.isValid()).thenReturn(true);
    // isActive is still Mockito's default of false, so a valid but inactive licence is expected to
    // read as EXPIRED.
    assertEquals(LicenseState.EXPIRED, validator.getLicenseState());
    assertFalse(validator.isLicenseValid());

    // The same validator now sees the change, so it must fetch the licence on each query.
    when(license.isActive()).thenReturn(true);
    assertEquals(LicenseState.VALID, validator.getLicenseState());
    assertTrue(validator.isLicenseValid());
  }
}
