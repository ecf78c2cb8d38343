package com.jalvobex.confluenceLanguageHebrew.listener;

import com.atlassian.event.api.EventPublisher;
import com.atlassian.plugin.event.PluginEventListener;
import com.atlassian.plugin.event.events.PluginEnabledEvent;
import com.atlassian.plugin.event.events.PluginModuleEnabledEvent;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.jalvobex.confluenceLanguageHebrew.condition.LicenseManager;
import com.jalvobex.confluenceLanguageHebrew.service.LanguageModuleService;
import com.jalvobex.confluenceLanguageHebrew.utils.Const;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

/**
 * Event listener for events which related to plugin state.
 *
 */
@Named
public class PluginModuleEventListener implements InitializingBean, DisposableBean {
  private static final Logger LOGGER = LoggerFactory.getLogger(PluginModuleEventListener.class);

  private final EventPublisher eventPublisher;
  private final LicenseManager licenseManager;
  private final LanguageModuleService languageModuleService;

  @Inject
  public PluginModuleEventListener(@ComponentImport EventPublisher eventPublisher,
                                   LicenseManager licenseManager, LanguageModuleService languageModuleService) {
    this.eventPublisher = eventPublisher;
    this.licenseManager = licenseManager;
    this.languageModuleService = languageModuleService;
  }

  @Override
  public void destroy() throws Exception {
    eventPublisher.unregister(this);
  }

  @Override
  public void afterPropertiesSet() throws Exception {
    // Registered on bean initialisation and unregistered in destroy(), matching the bean
    // lifecycle.
    eventPublisher.register(this);
  }

  @PluginEventListener
  public void onPluginModuleEnabled(PluginModuleEnabledEvent event) {
    // Fires for every module of every plugin, so modules of other plugins are skipped by plugin
    // key.
    if (!Const.PLUGIN_KEY.equals(event.getModule().getPluginKey())) {
      return;
    }

    // On module enable the module is only disabled, never enabled. Enabling a module alone does
    // not turn the language module back on.
    if (!licenseManager.isLicenseValid()) {
      languageModuleService.disableLanguageModule();
      LOGGER.warn("Plugin license is invalid. Language module was disabled.");
    }
  }

  @PluginEventListener
  public void onPluginEnabled(PluginEnabledEvent event) {
    // A whole-plugin enable applies the license in both directions, enabling or disabling the
    // language module.
    if (!Const.PLUGIN_KEY.equals(event.getPlugin().getKey())) {
      return;
    }

    if (licenseManager.isLicenseValid()) {
      languageModuleService.enableLanguageModule();
    } else {
      languageModuleService.disableLanguageModule();
      LOGGER.warn("Plugin license is invalid. Language module was disabled.");
    }
  }
}
