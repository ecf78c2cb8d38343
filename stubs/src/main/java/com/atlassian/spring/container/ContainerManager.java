// Stand-in for the host's API.
package com.atlassian.spring.container;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The host's components by name. */
public final class ContainerManager {
  private static final Map<String, Object> COMPONENTS = new ConcurrentHashMap<>();

  public static Object getComponent(String name) {
    return COMPONENTS.get(name);
  }

  public static void putComponent(String name, Object component) {
    COMPONENTS.put(name, component);
  }
}
