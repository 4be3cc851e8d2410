/*
 * Keeps one app-wide registry that maps event names to ordered handler lists and calls those
 * handlers when an event is published. Callers get the shared instance from getInstance, join with
 * registerEvent or subscribe, and leave with unRegisterEvent or unsubscribe. publishEvent passes
 * to dispatchEvent, which calls each handler for the name on the calling thread in the order it
 * joined. The methods that change or dispatch lock on the instance, so other threads wait while a
 * dispatch runs.
 */
package com.daltedex.stepup.stepeventmanager;

import com.daltedex.stepup.activities.MainActivity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;

public class EventManager implements IEventManager {

    public static synchronized EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
            // The map is created only on this path. The register, subscribe and dispatch methods
            // read it without a null check, so they need the instance returned here.
            instance.handlersByEvent = new HashMap();
        }
        return instance;
    }

    public static EventManager getEventManager() {
        return getInstance();
    }

    /**
     * Handlers registered this way are called for the event by dispatchEvent; one handler is kept
     * once per event.
     */
    public final synchronized void registerEvent(String event, IEventHandler handler) {
        List handlers = (List) handlersByEvent.get(event);
        if (handlers == null) {
            // The first registration for an event creates its list. The list is never removed
            // later, even when it becomes empty.
            handlers = new ArrayList();
            handlersByEvent.put(event, handlers);
        }
        if (!handlers.contains(handler)) handlers.add(handler);
    }

    public final synchronized void unRegisterEvent(String event, IEventHandler handler) {
        List handlers = (List) handlersByEvent.get(event);
        // If the event is unknown or the handler is absent, nothing changes. The contains checks
        // before each add keep at most one equal entry, so one remove is enough.
        if (handlers != null) handlers.remove(handler);
    }

    public static EventManager instance;
    /**
     * Maps each event name to an ArrayList of handlers in the order they joined. The types are
     * raw, so entries are cast when read.
     */
    public HashMap handlersByEvent;

    public final synchronized void subscribe(MainActivity mainActivity, String event){

            // An existing list takes the handler only if it is not already there, so subscribing
            // twice still means one call per dispatch.
            if (handlersByEvent.containsKey(event))
            {
                List iEventHandlers = (List) handlersByEvent.get(event);
                if (!iEventHandlers.contains(mainActivity)) iEventHandlers.add(mainActivity);
            }
            else
            {
                List iEventHandlers = new ArrayList();
                if(!iEventHandlers.contains(mainActivity))
                {
                    iEventHandlers.add(mainActivity);
                }
                handlersByEvent.put(event, iEventHandlers);
            }


    }

    public final synchronized void unsubscribe(MainActivity mainActivity, String event){
        if (handlersByEvent.containsKey(event))
        {
            List iEventHandlers = (List) handlersByEvent.get(event);
            {
                if (iEventHandlers.contains(mainActivity)) iEventHandlers.remove(mainActivity);
            }
        }

    }

    /** Hands the payload (a flag, a group id, a step count) to the event's handlers as it is. */
    public final void publishEvent(String event, Object payload) {
        dispatchEvent(event, payload);
    }

    public final synchronized void dispatchEvent(String event, Object success){
        try {
            if (handlersByEvent.containsKey(event)) {
                List iEventHandlers = (List) handlersByEvent.get(event);

                // The loop runs over a copy. A handler on this thread can register or unregister
                // during handleEvent, because the lock is reentrant, without disturbing this loop.
                // A handler added that way is first called on the next dispatch.
                for (Object iObjectEventHandler : new ArrayList(iEventHandlers)) {
                    IEventHandler iEventHandler = (IEventHandler) iObjectEventHandler;
                    iEventHandler.handleEvent(event, success);
                }
            }
        } catch (ConcurrentModificationException e) {
            // A ConcurrentModificationException ends this dispatch, skips the remaining handlers
            // and is not passed to the caller.
            e.getMessage();
        }
    }
}
