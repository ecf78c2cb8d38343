// Stand-in for the host's API.
package com.atlassian.confluence.setup.settings;

/** Reads and saves the host's global settings. */
public interface SettingsManager {
  Settings getGlobalSettings();

  void updateGlobalSettings(Settings settings);
}
