// Stand-in for the host's API.
package com.atlassian.confluence.plugin.descriptor;

import com.atlassian.plugin.ModuleDescriptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** A language module of a plugin, which users can choose while it is switched on. */
public class LanguageModuleDescriptor implements ModuleDescriptor {
  private static final Logger LOGGER = LoggerFactory.getLogger(LanguageModuleDescriptor.class);

  private final String pluginKey;
  private final String key;
  private volatile boolean enabled;

  public LanguageModuleDescriptor(String pluginKey, String key) {
    this.pluginKey = pluginKey;
    this.key = key;
  }

  @Override
  public String getPluginKey() {
    return pluginKey;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void enabled() {
    enabled = true;
    LOGGER.info("Language module {}:{} switched on", pluginKey, key);
  }

  public void disabled() {
    enabled = false;
    LOGGER.info("Language module {}:{} switched off", pluginKey, key);
  }
}
