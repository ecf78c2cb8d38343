// Stand-in host: does what Confluence does when it installs and enables a plugin, and no more.
package standin;

import com.atlassian.confluence.plugin.descriptor.LanguageModuleDescriptor;
import com.atlassian.confluence.setup.settings.Settings;
import com.atlassian.confluence.setup.settings.SettingsManager;
import com.atlassian.plugin.ModuleDescriptor;
import com.atlassian.plugin.PluginAccessor;
import com.atlassian.plugin.event.events.PluginEnabledEvent;
import com.atlassian.plugin.event.events.PluginModuleEnabledEvent;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.inject.Named;
import javax.servlet.Servlet;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.support.GenericApplicationContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Loads a plugin jar or classes folder, enables it over in-memory host services and serves its servlets. */
public class StandInHost implements AutoCloseable {
  private static final Logger LOGGER = LoggerFactory.getLogger(StandInHost.class);

  public final PluginAccessor pluginAccessor;
  public final SettingsManager settingsManager = new SettingsManager() {
    private volatile String globalDefaultLocale = System.getProperty("standin.defaultLocale", "en_US");

    @Override
    public Settings getGlobalSettings() {
      Settings settings = new Settings();
      settings.setGlobalDefaultLocale(globalDefaultLocale);
      return settings;
    }

    @Override
    public void updateGlobalSettings(Settings settings) {
      globalDefaultLocale = settings.getGlobalDefaultLocale();
      LOGGER.info("Global default locale saved: {}", globalDefaultLocale);
    }
  };
  private final HostScheduler scheduler = new HostScheduler();
  private final AnnotationConfigApplicationContext plugin = new AnnotationConfigApplicationContext();
  private final Server server =
    new Server(new InetSocketAddress("localhost", Integer.getInteger("standin.port", 8090)));

  public StandInHost(Path archive) throws Exception {
    Path root = Files.isDirectory(archive) ? archive : FileSystems.newFileSystem(archive, (ClassLoader) null).getPath("/");
    ClassLoader loader = new URLClassLoader(new URL[] {archive.toUri().toURL()}, getClass().getClassLoader());
    Element descriptor;
    try (InputStream in = Files.newInputStream(root.resolve("atlassian-plugin.xml"))) {
      descriptor = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
    }
    String pluginKey = descriptor.getAttribute("key");
    Map<String, LanguageModuleDescriptor> languages = new HashMap<>();
    NodeList languageModules = descriptor.getElementsByTagName("language");
    for (int i = 0; i < languageModules.getLength(); i++) {
      String key = ((Element) languageModules.item(i)).getAttribute("key");
      languages.put(pluginKey + ":" + key, new LanguageModuleDescriptor(pluginKey, key));
    }
    // Only language modules can be found here; any other complete key gives null, while Confluence
    // resolves any enabled module of any type.
    pluginAccessor = languages::get;

    // The licence manager always refuses: no plugin is licensed here.
    PluginLicenseManager licenseManager = new PluginLicenseManager() {
      @Override
      public Option<PluginLicense> getLicense() {
        return Option.none();
      }

      @Override
      public String getPluginKey() {
        return pluginKey;
      }
    };
    HostEvents events = new HostEvents();
    GenericApplicationContext host = new GenericApplicationContext();
    host.getBeanFactory().registerSingleton("pluginLicenseManager", licenseManager);
    host.getBeanFactory().registerSingleton("eventPublisher", events);
    host.getBeanFactory().registerSingleton("schedulerService", scheduler);
    host.getBeanFactory().registerSingleton("pluginAccessor", pluginAccessor);
    host.getBeanFactory().registerSingleton("settingsManager", settingsManager);
    host.refresh();
    plugin.setParent(host);
    plugin.setClassLoader(loader);
    try (Stream<Path> files = Files.walk(root)) {
      for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
        Class<?> type = loader.loadClass(root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", ""));
        // Every class that carries @Named, found by walking the files, is registered and loaded by
        // a URLClassLoader. Confluence instead runs a plugin as an OSGi bundle, whose Spring
        // Scanner reads an index written at build time.
        if (type.isAnnotationPresent(Named.class)) {
          plugin.register(type);
        }
      }
    }
    plugin.refresh();

    ServletContextHandler servlets = new ServletContextHandler();
    List<ModuleDescriptor> modules = new ArrayList<>(languages.values());
    NodeList servletModules = descriptor.getElementsByTagName("servlet");
    for (int i = 0; i < servletModules.getLength(); i++) {
      Element module = (Element) servletModules.item(i);
      Servlet servlet = (Servlet) plugin.getAutowireCapableBeanFactory().createBean(
        loader.loadClass(module.getAttribute("class")), AutowireCapableBeanFactory.AUTOWIRE_CONSTRUCTOR, false);
      String path = "/plugins/servlet" + module.getElementsByTagName("url-pattern").item(0).getTextContent().trim();
      servlets.addServlet(new ServletHolder(servlet), path);
      // Each servlet's module-enabled event carries a descriptor that gives only the plugin key,
      // whereas Confluence passes the servlet's real module descriptor.
      modules.add(() -> pluginKey);
    }
    languages.values().forEach(LanguageModuleDescriptor::enabled);
    for (ModuleDescriptor module : modules) {
      events.publish(new PluginModuleEnabledEvent(module));
    }
    events.publish(new PluginEnabledEvent(() -> pluginKey));
    server.setHandler(servlets);
    server.start();
    LOGGER.info("Plugin {} enabled; serving on {}", pluginKey, server.getURI());
  }

  @Override
  @lombok.SneakyThrows
  public void close() {
    plugin.close();
    server.stop();
    scheduler.shutdown();
  }

  public static void main(String[] args) throws Exception {
    StandInHost host = new StandInHost(Paths.get(args[0]));
    Runtime.getRuntime().addShutdownHook(new Thread(host::close));
  }
}
