// Stand-in for the host's API.
package com.atlassian.plugin.event.events;

import com.atlassian.plugin.Plugin;

/** Published when a whole plugin has been enabled. */
@lombok.Value
public class PluginEnabledEvent {
  Plugin plugin;
}
