package com.daltedex.stepup.stepeventmanager;

// Event listener.
public interface IEventHandler {
  /**
   * Receives the event name and the value published with it.
   */
  void handleEvent(String event, Object data);
}
