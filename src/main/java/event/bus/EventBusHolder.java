package event.bus;

import de.greenrobot.event.EventBus;

/**
 * Holds the bus on which the backends post an ExceptionResult when a session can no longer be
 * used; the screens that log the user out register on it. It is a bus of its own, apart from the
 * default bus the screens also register on.
 */
public final class EventBusHolder {

    private static final EventBus EVENT_BUS = new EventBus();

    private EventBusHolder() {
    }

    public static EventBus get() {
        return EVENT_BUS;
    }

    public static EventBus getInstance() {
        return EVENT_BUS;
    }

    public static EventBus getEventBus() {
        return EVENT_BUS;
    }
}
