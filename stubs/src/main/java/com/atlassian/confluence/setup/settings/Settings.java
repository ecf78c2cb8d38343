// Stand-in for the host's API.
package com.atlassian.confluence.setup.settings;

/** The host's global settings. */
@lombok.Data
public class Settings {
  private String globalDefaultLocale;
}
