// Stand-in for the host's API.
package com.atlassian.event.api;

/** Delivers the host's events to the registered listeners' annotated methods. */
public interface EventPublisher {
  void register(Object listener);

  void unregister(Object listener);
}
