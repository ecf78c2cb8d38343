/*
 * Starts the plugin from target/classes in StandInHost, whose licence manager gives no licence,
 * and checks the unlicensed start. The iw_IL language module must end up off, an iw_IL global
 * default must fall back to en_US, and the textdirection servlet must answer 200 with an empty
 * body.
 */
package com.jalvobex.confluenceLanguageHebrew;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.atlassian.confluence.plugin.descriptor.LanguageModuleDescriptor;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import standin.StandInHost;

class PluginStartTest {
  @AfterEach
  void clearSettings() {
    System.clearProperty("standin.port");
    System.clearProperty("standin.defaultLocale");
  }

  @Test
  void startWithoutLicenceSwitchesHebrewOffAndServletWritesNothing() throws Exception {
    int port;
    // Port 0 makes the system pick a free port. The socket is closed before the host binds that
    // port.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    System.setProperty("standin.port", String.valueOf(port));
    // StandInHost reads both properties while it is being built, so they must be set first;
    // clearSettings removes them after each test.
    System.setProperty("standin.defaultLocale", "iw_IL");

    try (StandInHost host = new StandInHost(Paths.get("target/classes"))) {
      LanguageModuleDescriptor module =
        (LanguageModuleDescriptor) host.pluginAccessor.getPluginModule(HostMocks.PLUGIN_KEY + ":iw_IL");
      assertFalse(module.isEnabled());
      assertEquals("en_US", host.settingsManager.getGlobalSettings().getGlobalDefaultLocale());

      HttpURLConnection get = (HttpURLConnection) new URL("http://localhost:" + port
        + "/plugins/servlet/textdirection?action=getUserLanguage").openConnection();
      try (InputStream in = get.getInputStream()) {
        assertEquals(200, get.getResponseCode());
        assertEquals(0, in.readAllBytes().length);
      }
    }
  }
}
