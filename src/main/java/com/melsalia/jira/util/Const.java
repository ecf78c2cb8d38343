package com.melsalia.jira.util;

public class Const {
  /**
   * {0} is a MessageFormat-style placeholder, so the path must be formatted before use.
   */
  public static final String ADDON_INFO_PROPERTY_URL = "/rest/atlassian-connect/1/addons/{0}";
}
