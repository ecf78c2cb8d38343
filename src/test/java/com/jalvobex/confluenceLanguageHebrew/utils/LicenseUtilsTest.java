/*
 * Pins LicenseUtils.isLicenseValid to true only for a present licence whose isValid is true. A
 * null Option, an empty Option and an invalid licence all give false.
 */
package com.jalvobex.confluenceLanguageHebrew.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;

import org.junit.jupiter.api.Test;

class LicenseUtilsTest {
    @Test
    void onlyPresentValidLicencePasses() {
        PluginLicense invalid = mock(PluginLicense.class);
        PluginLicense valid = mock(PluginLicense.class);
        // Only isValid is stubbed and isActive keeps Mockito's default of false, so a valid
        // licence is expected to pass even when it is not active.
        when(valid.isValid()).thenReturn(true);

        assertFalse(LicenseUtils.isLicenseValid(null));
        assertFalse(LicenseUtils.isLicenseValid(Option.none()));
        assertFalse(LicenseUtils.isLicenseValid(Option.some(invalid)));
        assertTrue(LicenseUtils.isLicenseValid(Option.some(valid)));
    }
}
