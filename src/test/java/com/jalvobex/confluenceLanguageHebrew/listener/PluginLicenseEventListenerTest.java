/*
 * Checks that a licence event carrying this plugin's key makes the listener switch the iw_IL
 * module off while unlicensed and on once licensed. Events for any other key must leave the module
 * untouched.
 */
package com.jalvobex.confluenceLanguageHebrew.listener;

import static com.jalvobex.confluenceLanguageHebrew.HostMocks.PLUGIN_KEY;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import com.atlassian.upm.api.license.PluginLicenseEventRegistry;
import com.jalvobex.confluenceLanguageHebrew.HostMocks;

import org.junit.jupiter.api.Test;

class PluginLicenseEventListenerTest {
  private final HostMocks host = new HostMocks();
  private final PluginLicenseEventListener listener = new PluginLicenseEventListener(
    mock(PluginLicenseEventRegistry.class), host.licenseManager, host.languageModuleService);

  @Test
  void licenceEventSwitchesOffWhenUnlicensedAndOnWhenLicensed() {
    // PluginLicenseEvent has a single method, so a lambda that returns the key can serve as the
    // event.
    listener.onPluginLicenseEvent(() -> PLUGIN_KEY);
    verify(host.module).disabled();

    host.licensed(true);
    listener.onPluginLicenseEvent(() -> PLUGIN_KEY);
    verify(host.module).enabled();
  }

  @Test
  void otherPluginsLicenceEventChangesNothing() {
    listener.onPluginLicenseEvent(() -> "other.plugin");
    verifyNoInteractions(host.module);
  }
}
