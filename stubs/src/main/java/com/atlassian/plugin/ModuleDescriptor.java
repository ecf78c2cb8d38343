// Stand-in for the host's API.
package com.atlassian.plugin;

/** A module of a plugin. */
public interface ModuleDescriptor {
  String getPluginKey();
}
