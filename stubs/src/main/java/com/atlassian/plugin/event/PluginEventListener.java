// Stand-in for the host's API.
package com.atlassian.plugin.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a method that receives the plugin events its parameter accepts. */
@Retention(RetentionPolicy.RUNTIME)
public @interface PluginEventListener {
}
