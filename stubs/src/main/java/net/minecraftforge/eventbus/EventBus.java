// Stand-in for net.minecraftforge.eventbus.EventBus (host API, not the real code): a plain in-process event bus.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.*;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call, long order) {}

    private final List<Listener> listeners = new ArrayList<>();
    private long counter;

    private synchronized void add(EventPriority p, boolean rc, Class<?> type, Consumer<Event> call) {
        listeners.add(new Listener(p, rc, type, call, counter++));
        listeners.sort(Comparator.comparing(Listener::priority).thenComparingLong(Listener::order));
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Class<?> c = cls; c != null && c != Object.class; c = isClass ? null : c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
                if (ann == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event argument");
                m.setAccessible(true);
                Object receiver = isClass ? null : target;
                add(ann.priority(), ann.receiveCanceled(), m.getParameterTypes()[0], e -> invoke(m, receiver, e));
            }
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            Throwable t = ex.getCause();
            if (t instanceof RuntimeException r) throw r;
            if (t instanceof Error err) throw err;
            throw new RuntimeException(t);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // The event type of a lambda is erased: the consumer is tried on every event and skipped
        // when its own cast (the first thing it does) rejects the event class.
        for (Method m : consumer.getClass().getMethods()) {
            if (m.getName().equals("accept") && m.getParameterCount() == 1 && !m.isBridge()
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                addListener(EventPriority.NORMAL, false, (Class<T>) m.getParameterTypes()[0], consumer);
                return;
            }
        }
        // Forge's bus works out the lambda's event type before adding it. This fallback instead
        // adds the consumer for every event and learns each event class on its first call: a
        // ClassCastException with callUntyped as its top frame means the consumer's own cast
        // refused the class, so that class is skipped from then on. A call that returns puts the
        // class in accepted.
        Set<Class<?>> rejected = Collections.synchronizedSet(new HashSet<>());
        Set<Class<?>> accepted = Collections.synchronizedSet(new HashSet<>());
        Consumer<Event> raw = (Consumer<Event>) (Consumer<?>) consumer;
        add(EventPriority.NORMAL, false, Event.class, e -> {
            Class<?> ec = e.getClass();
            if (rejected.contains(ec)) return;
            if (accepted.contains(ec)) { raw.accept(e); return; }
            try {
                callUntyped(raw, e);
                accepted.add(ec);
            } catch (ClassCastException ex) {
                StackTraceElement[] st = ex.getStackTrace();
                // A ClassCastException thrown deeper inside the listener body is rethrown, not
                // read as a type mismatch.
                if (st.length > 0 && st[0].getClassName().equals(EventBus.class.getName()) && st[0].getMethodName().equals("callUntyped")) {
                    rejected.add(ec);
                    return;
                }
                throw ex;
            }
        });
    }

    private static void callUntyped(Consumer<Event> c, Event e) {
        c.accept(e);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(priority, receiveCanceled, eventType, e -> consumer.accept((T) e));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) { snapshot = new ArrayList<>(listeners); }
        for (Listener l : snapshot) {
            if (!l.type().isInstance(event)) continue;
            if (event.isCanceled() && !l.receiveCanceled()) continue;
            l.call().accept(event);
        }
        return event.isCancelable() && event.isCanceled();
    }
}
