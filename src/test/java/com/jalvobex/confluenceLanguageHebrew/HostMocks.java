/*
 * Builds a fresh set of Mockito host mocks for each test and wires the plugin's real
 * LicenseManager and LanguageModuleServiceImpl onto them. Tests set the licence state through
 * licensed and then check the shared module mock and settings. The constructor maps the iw_IL
 * complete key to module, returns a real Settings from the global settings call, and starts
 * unlicensed.
 */
package com.jalvobex.confluenceLanguageHebrew;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.atlassian.confluence.plugin.descriptor.LanguageModuleDescriptor;
import com.atlassian.confluence.setup.settings.Settings;
import com.atlassian.confluence.setup.settings.SettingsManager;
import com.atlassian.plugin.PluginAccessor;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;
import com.jalvobex.confluenceLanguageHebrew.condition.LicenseManager;
import com.jalvobex.confluenceLanguageHebrew.service.LanguageModuleService;
import com.jalvobex.confluenceLanguageHebrew.service.impl.LanguageModuleServiceImpl;

/**
 * Mocks of the host's services, joined to the plugin's own license manager and language module service.
 */
public class HostMocks {
  public static final String PLUGIN_KEY = "com.jalvobex.confluenceLanguageHebrew";

  public final PluginLicenseManager pluginLicenseManager = mock(PluginLicenseManager.class);
  public final PluginAccessor pluginAccessor = mock(PluginAccessor.class);
  public final SettingsManager settingsManager = mock(SettingsManager.class);
  public final LanguageModuleDescriptor module = mock(LanguageModuleDescriptor.class);
  /**
   * A plain object rather than a mock, so a locale set on it by the service or a test can be read
   * back.
   */
  public final Settings settings = new Settings();
  public final LicenseManager licenseManager = new LicenseManager(pluginLicenseManager);
  public final LanguageModuleService languageModuleService =
    new LanguageModuleServiceImpl(pluginAccessor, settingsManager);

  public HostMocks() {
    // Only this complete key resolves; any other key gets Mockito's default answer, null.
    when(pluginAccessor.getPluginModule(PLUGIN_KEY + ":iw_IL")).thenReturn(module);
    when(settingsManager.getGlobalSettings()).thenReturn(settings);
    licensed(false);
  }

  /**
   * Each call stubs a new licence and restubs getLicense, replacing the earlier answer. isValid
   * and isActive both follow valid, so a check of either flag, or of both, gives the same result.
   */
  public void licensed(boolean valid) {
    PluginLicense license = mock(PluginLicense.class);
    when(license.isValid()).thenReturn(valid);
    when(license.isActive()).thenReturn(valid);
    when(pluginLicenseManager.getLicense()).thenReturn(Option.some(license));
  }
}
