/*
 * Contract for looking up, enabling and disabling the plugin's Hebrew language module descriptor.
 */
package com.jalvobex.confluenceLanguageHebrew.service;

import com.atlassian.confluence.plugin.descriptor.LanguageModuleDescriptor;

public interface LanguageModuleService {
    LanguageModuleDescriptor getLanguageModule();

    void enableLanguageModule();

    void disableLanguageModule();
}
