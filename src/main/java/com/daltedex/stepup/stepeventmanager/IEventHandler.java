package com.daltedex.stepup.stepeventmanager;

// Event listener.
public interface IEventHandler {
  /**
   * Receives the event name and success flag passed to dispatchEvent.
   */
  void onEvent(String event, Boolean success);
}
