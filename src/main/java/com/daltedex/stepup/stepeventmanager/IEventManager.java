/*
 * Declares an empty type, with no methods, that the event manager implements.
 */
package com.daltedex.stepup.stepeventmanager;

public interface IEventManager {
}
