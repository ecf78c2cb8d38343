/*
 * Checks how the listener reacts to plugin events for this key. Plugin enabled switches the iw_IL
 * module off while unlicensed and on when licensed. Module enabled only ever switches it off.
 * Events naming another plugin touch nothing.
 */
package com.jalvobex.confluenceLanguageHebrew.listener;

import static com.jalvobex.confluenceLanguageHebrew.HostMocks.PLUGIN_KEY;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import com.atlassian.event.api.EventPublisher;
import com.atlassian.plugin.event.events.PluginEnabledEvent;
import com.atlassian.plugin.event.events.PluginModuleEnabledEvent;
import com.jalvobex.confluenceLanguageHebrew.HostMocks;

import org.junit.jupiter.api.Test;

class PluginModuleEventListenerTest {
  private final HostMocks host = new HostMocks();
  private final PluginModuleEventListener listener = new PluginModuleEventListener(mock(EventPublisher.class),
    host.licenseManager, host.languageModuleService);

  @Test
  void pluginEnabledSwitchesOffWhenUnlicensedAndOnWhenLicensed() {
    // Each lambda implements Plugin or ModuleDescriptor, whose single method returns the key the
    // listener is expected to match.
    listener.onPluginEnabled(new PluginEnabledEvent(() -> PLUGIN_KEY));
    verify(host.module).disabled();

    host.licensed(true);
    listener.onPluginEnabled(new PluginEnabledEvent(() -> PLUGIN_KEY));
    verify(host.module).enabled();
  }

  @Test
  void moduleEnabledSwitchesOffOnlyWhenUnlicensed() {
    host.licensed(true);
    listener.onPluginModuleEnabled(new PluginModuleEnabledEvent(() -> PLUGIN_KEY));
    // A licensed module-enabled event must not call enabled either, so this path never switches
    // the module on.
    verifyNoInteractions(host.module);

    host.licensed(false);
    listener.onPluginModuleEnabled(new PluginModuleEnabledEvent(() -> PLUGIN_KEY));
    verify(host.module).disabled();
  }

  @Test
  void otherPluginsEventsChangeNothing() {
    listener.onPluginEnabled(new PluginEnabledEvent(() -> "other.plugin"));
    listener.onPluginModuleEnabled(new PluginModuleEnabledEvent(() -> "other.plugin"));
    verifyNoInteractions(host.module);
  }
}
