/*
 * Holds an OS version, a device model and a supported flag; the os field starts as "android", and
 * the constructor leaves it unchanged.
 */
package com.daltedex.stepup.stepmodel;

public class DeviceInformation {

    public int osVersion;
    public String deviceModel;
    public boolean supported;
    public String os = "android";

    public DeviceInformation(int osVersion, String deviceModel, boolean supported) {
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.supported = supported;
    }
}
