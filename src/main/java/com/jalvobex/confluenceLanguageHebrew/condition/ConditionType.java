package com.jalvobex.confluenceLanguageHebrew.condition;

/**
 * Condition types that were supported by plugin.
 *
 */
public enum ConditionType {

  /**
   * Simple condition based on plugin license. Returns <code>true</code> if plugin is licensed.
   */
  LICENSED
}
