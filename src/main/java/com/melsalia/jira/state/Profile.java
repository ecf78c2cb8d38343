package com.melsalia.jira.state;

/**
 * Only PROD consults the real license; DEVELOP and STAGE always pass.
 */
public enum Profile {
  DEVELOP, STAGE, PROD
}
