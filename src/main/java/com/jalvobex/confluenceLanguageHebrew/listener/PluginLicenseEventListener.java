package com.jalvobex.confluenceLanguageHebrew.listener;

import com.atlassian.event.api.EventListener;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.upm.api.license.PluginLicenseEventRegistry;
import com.atlassian.upm.api.license.event.PluginLicenseEvent;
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
 * Event listener for plugin license changes (such as purchase, extend, expired and etc.)
 *
 */
@Named
public class PluginLicenseEventListener implements InitializingBean, DisposableBean {
  private static final Logger LOGGER = LoggerFactory.getLogger(PluginLicenseEventListener.class);

  private final PluginLicenseEventRegistry pluginLicenseEventRegistry;
  private final LicenseManager licenseManager;
  private final LanguageModuleService languageModuleService;

  @Inject
  public PluginLicenseEventListener(@ComponentImport PluginLicenseEventRegistry pluginLicenseEventRegistry,
                                    LicenseManager licenseManager, LanguageModuleService languageModuleService) {
    this.pluginLicenseEventRegistry = pluginLicenseEventRegistry;
    this.licenseManager = licenseManager;
    this.languageModuleService = languageModuleService;
  }

  @Override
  public void destroy() throws Exception {
    pluginLicenseEventRegistry.unregister(this);
  }

  @Override
  public void afterPropertiesSet() throws Exception {
    // Registered on bean initialisation and unregistered in destroy(), so events stop reaching a
    // disposed bean.
    pluginLicenseEventRegistry.register(this);
  }

  @EventListener
  public void onPluginLicenseEvent(PluginLicenseEvent event) {
    // License events for every plugin arrive here; only this plugin's key is handled.
    if (!Const.PLUGIN_KEY.equals(event.getPluginKey())) {
      return;
    }

    // The current license is re-read instead of trusting the event, so purchase, renewal and
    // expiry all settle on the actual state. Both enabling and disabling happen here.
    if (licenseManager.isLicenseValid()) {
      languageModuleService.enableLanguageModule();
    } else {
      languageModuleService.disableLanguageModule();
      LOGGER.warn("Plugin license is invalid. Language module was disabled.");
    }
  }
}
