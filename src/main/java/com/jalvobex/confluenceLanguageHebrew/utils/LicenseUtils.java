/*
 * Valid only if the option is non-null, holds a license, and that license reports itself valid.
 */
package com.jalvobex.confluenceLanguageHebrew.utils;

import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;

public class LicenseUtils {
    public static boolean isLicenseValid(final Option<PluginLicense> license) {
        return license != null && license.isDefined() && license.get().isValid();
    }
}
