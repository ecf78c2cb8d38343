// Stand-in for the host's API.
package com.atlassian.plugin.spring.scanner.annotation.imports;

/** Marks a constructor parameter that the host supplies. */
public @interface ComponentImport {
}
