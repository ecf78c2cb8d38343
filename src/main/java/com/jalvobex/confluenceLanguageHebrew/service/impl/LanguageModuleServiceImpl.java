/*
 * Looks up the Hebrew language module in the plugin system and switches it on or off. Enable and
 * disable each fetch the descriptor again through getLanguageModule instead of holding it.
 * Disabling first moves the global default locale away from Hebrew, so the site default is not
 * left on the module being turned off.
 */
package com.jalvobex.confluenceLanguageHebrew.service.impl;

import com.atlassian.confluence.plugin.descriptor.LanguageModuleDescriptor;
import com.atlassian.confluence.setup.settings.Settings;
import com.atlassian.confluence.setup.settings.SettingsManager;
import com.atlassian.plugin.PluginAccessor;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.jalvobex.confluenceLanguageHebrew.service.LanguageModuleService;

import javax.inject.Named;

import static com.jalvobex.confluenceLanguageHebrew.utils.Const.HEBREW_LANGUAGE_LOCALE;
import static com.jalvobex.confluenceLanguageHebrew.utils.Const.PLUGIN_KEY;

@Named
public class LanguageModuleServiceImpl implements LanguageModuleService {

    private final PluginAccessor pluginAccessor;
    private final SettingsManager settingsManager;

    public LanguageModuleServiceImpl(@ComponentImport final PluginAccessor pluginAccessor,
                                     @ComponentImport final SettingsManager settingsManager) {
        this.pluginAccessor = pluginAccessor;
        this.settingsManager = settingsManager;
    }


    @Override
    public LanguageModuleDescriptor getLanguageModule() {
        // The module key is the plugin key and the locale joined by a colon.
        return (LanguageModuleDescriptor) pluginAccessor.getPluginModule(PLUGIN_KEY + ":" + HEBREW_LANGUAGE_LOCALE);
    }

    @Override
    public void enableLanguageModule() {
        getLanguageModule().enabled();
    }

    @Override
    public void disableLanguageModule() {
        // The constant is the receiver of equals, so a null global default just fails the check.
        if (HEBREW_LANGUAGE_LOCALE.equals(settingsManager.getGlobalSettings().getGlobalDefaultLocale())) {
            final Settings settings = settingsManager.getGlobalSettings();
            // A site whose default is iw_IL is switched to en_US and saved before the module goes
            // away.
            settings.setGlobalDefaultLocale("en_US");
            settingsManager.updateGlobalSettings(settings);
        }

        // This runs after the locale update, so the default is already off Hebrew when the
        // descriptor is disabled.
        getLanguageModule().disabled();
    }
}
