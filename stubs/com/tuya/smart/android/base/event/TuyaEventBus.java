// Stand-in for the vendor SDK's TuyaEventBus (not served by any registry): only the members this app calls.
package com.tuya.smart.android.base.event;

import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TuyaEventBus {
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) { subscribers.remove(subscriber); }

    /** Calls each subscriber's public onEvent(T) whose parameter accepts the event, on the main looper. */
    public void post(Object event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Object s : subscribers) {
                for (Method m : s.getClass().getMethods()) {
                    if (m.getName().equals("onEvent") && m.getParameterTypes().length == 1
                            && m.getParameterTypes()[0].isInstance(event)) {
                        try {
                            m.invoke(s, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        });
    }
}
