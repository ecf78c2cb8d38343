// Stand-in for the host's API.
package com.atlassian.plugin;

/** Finds the modules of the installed plugins. */
public interface PluginAccessor {
  /** @param completeKey "pluginKey:moduleKey" */
  ModuleDescriptor getPluginModule(String completeKey);
}
