// Stand-in for Forge's EventBus: calls each registered @ForgeSubscribe method whose parameter fits the event.
package net.minecraftforge.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object> listeners = new ArrayList<Object>();
    private final List<Method> methods = new ArrayList<Method>();

    public void register(Object listener) {
        for (Method method : listener.getClass().getMethods()) {
            Class<?>[] parameters = method.getParameterTypes();
            if (method.getAnnotation(ForgeSubscribe.class) != null && parameters.length == 1
                    && Event.class.isAssignableFrom(parameters[0])) {
                listeners.add(listener);
                methods.add(method);
            }
        }
    }

    /** Returns whether the event was cancelled. */
    public boolean post(Event event) {
        // This stub calls listeners in registration order with no priorities, and cancelling does
        // not stop later ones; Forge sorts by priority and skips cancelled events for listeners
        // without receiveCanceled.
        for (int i = 0; i < methods.size(); i++) {
            Method method = methods.get(i);
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(listeners.get(i), event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return event.isCanceled();
    }

    /** A new game starts with no listeners. */
    public void clear() {
        listeners.clear();
        methods.clear();
    }
}
