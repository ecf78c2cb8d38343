// Stand-in for the host's API.
package com.atlassian.event.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a method that receives the events its parameter accepts. */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventListener {
}
