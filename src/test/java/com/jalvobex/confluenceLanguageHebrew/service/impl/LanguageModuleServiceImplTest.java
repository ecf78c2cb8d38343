/*
 * Checks the language module service against HostMocks. Enabling switches the iw_IL module on.
 * Disabling switches it off and, only when the global default locale is iw_IL, resets it to en_US
 * and saves the settings.
 */
package com.jalvobex.confluenceLanguageHebrew.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.jalvobex.confluenceLanguageHebrew.HostMocks;

import org.junit.jupiter.api.Test;

class LanguageModuleServiceImplTest {
    private final HostMocks host = new HostMocks();

    @Test
    void enableSwitchesModuleOn() {
        host.languageModuleService.enableLanguageModule();
        verify(host.module).enabled();
    }

    @Test
    void disableResetsHebrewDefaultToEnglishAndSavesIt() {
        host.settings.setGlobalDefaultLocale("iw_IL");
        host.languageModuleService.disableLanguageModule();

        assertEquals("en_US", host.settings.getGlobalDefaultLocale());
        // The check uses the same Settings object the mock returned, so the locale is expected to
        // be changed in place and then saved.
        verify(host.settingsManager).updateGlobalSettings(host.settings);
        verify(host.module).disabled();
    }

    @Test
    void disableLeavesOtherDefaultUntouched() {
        host.settings.setGlobalDefaultLocale("de_DE");
        host.languageModuleService.disableLanguageModule();

        assertEquals("de_DE", host.settings.getGlobalDefaultLocale());
        verify(host.settingsManager, never()).updateGlobalSettings(any());
        verify(host.module).disabled();
    }
}
