// Stand-in for the host's event system, part of the stand-in host (StandInHost).
package standin;

import com.atlassian.event.api.EventListener;
import com.atlassian.event.api.EventPublisher;
import com.atlassian.plugin.event.PluginEventListener;
import com.atlassian.upm.api.license.PluginLicenseEventRegistry;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Keeps registered listeners and delivers each published event to their annotated methods that accept it. */
public class HostEvents implements EventPublisher, PluginLicenseEventRegistry {
  private final Set<Object> listeners = new CopyOnWriteArraySet<>();

  @Override
  public void register(Object listener) {
    listeners.add(listener);
  }

  @Override
  public void unregister(Object listener) {
    listeners.remove(listener);
  }

  public void publish(Object event) throws ReflectiveOperationException {
    for (Object listener : listeners) {
      for (Method method : listener.getClass().getMethods()) {
        boolean annotated = method.isAnnotationPresent(EventListener.class)
          || method.isAnnotationPresent(PluginEventListener.class);
        if (annotated && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
          method.invoke(listener, event);
        }
      }
    }
  }
}
