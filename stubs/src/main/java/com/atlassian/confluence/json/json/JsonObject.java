// Stand-in for the host's API.
package com.atlassian.confluence.json.json;

import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/** A JSON object built property by property. */
public class JsonObject {
  private final Map<String, Object> properties = new LinkedHashMap<>();

  public void setProperty(String name, String value) {
    properties.put(name, value);
  }

  public String serialize() {
    return new GsonBuilder().serializeNulls().create().toJson(properties);
  }
}
