/*
 * Serializable record for one alert: its kind, text, destination, timestamp and a related friend.
 * All fields are public and are set after the no-argument constructor runs.
 */
package com.daltedex.stepup.stepmodel.alerts;

import com.daltedex.stepup.stepmodel.FriendInformation;

import java.io.Serializable;
import java.util.Date;

public class AlertsModel implements Serializable {

    public AlertsType type;
    public String text;
    public AlertsDestinationType dest;
    public Date dateTime;
    public FriendInformation friend;
    public AlertsModel() {}

}
