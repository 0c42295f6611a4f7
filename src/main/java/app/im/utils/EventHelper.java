/*
 * Thin wrappers over the default EventBus. Both send methods post only when EventBus reports a
 * subscriber for the message's class, and they return whether they posted. A sticky event sent
 * while nothing subscribes is therefore not kept for later subscribers.
 */
package app.im.utils;

import de.greenrobot.event.EventBus;

public class EventHelper {
    public static boolean isNeedSend(Object message){
        boolean isNeed = false;
        if(message != null){
            isNeed = EventBus.getDefault().hasSubscriberForEvent(message.getClass());
        }
        return isNeed;
    }

    public static void register(Object object){
        // Checked first so that a second register call for the same object is skipped.
        if(!EventBus.getDefault().isRegistered(object)){
            EventBus.getDefault().register(object);
        }
    }

    public static boolean sendEvent(Object message){
        if (isNeedSend(message))
        {
            EventBus.getDefault().post(message);
            return true;
        }
        return false;
    }

    public static boolean sendEventStick(Object message){
        if (isNeedSend(message))
        {
            EventBus.getDefault().postSticky(message);
            return true;
        }
        return false;
    }

    public static void unregister(Object object){
        EventBus.getDefault().unregister(object);
    }
}
