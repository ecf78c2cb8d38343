// Stand-in for the host's API.
package com.atlassian.plugin.event.events;

import com.atlassian.plugin.ModuleDescriptor;

/** Published when a plugin module has been enabled. */
@lombok.Value
public class PluginModuleEnabledEvent {
  ModuleDescriptor module;
}
