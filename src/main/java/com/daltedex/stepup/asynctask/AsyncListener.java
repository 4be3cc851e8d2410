package com.daltedex.stepup.asynctask;

/**
 * General interface that sets the layout for a listener.
 */
public interface AsyncListener<T> {
    /**
     * Listener callback method invoked when a response is received.
     * @param obj Generic object of the specified type
     */
    void OnResponseReceived(final T obj);
}
