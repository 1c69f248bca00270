// Stand-in for EventBus: the default bus.
package bus;

import org.greenrobot.eventbus.EventBus;

public final class EventDispatcher {
    public static final EventDispatcher INSTANCE = new EventDispatcher();

    public static EventDispatcher shared() {
        return INSTANCE;
    }

    public void dispatch(Object event) {
        EventBus.getDefault().post(event);
    }
}
