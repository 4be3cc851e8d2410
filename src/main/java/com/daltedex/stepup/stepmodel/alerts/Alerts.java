/*
 * Serializable wrapper that holds a list of alert entries in its public data field.
 */
package com.daltedex.stepup.stepmodel.alerts;

import java.io.Serializable;
import java.util.List;

public class Alerts implements Serializable{

    public List<AlertsModel> data;
    public Alerts() {}

}
