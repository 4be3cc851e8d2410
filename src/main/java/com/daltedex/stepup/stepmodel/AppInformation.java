/*
 * Carries the app build, OS version, device model and beta flag for Gson. Device model and build
 * are written under renamed keys, and os defaults to android.
 */
package com.daltedex.stepup.stepmodel;

import com.google.gson.annotations.SerializedName;

public class AppInformation {
    @SerializedName("deviceModel")
    public String deviceInformation;
    public String os = "android";
    @SerializedName("appBuild")
    public String build;
    public int osVersion;
    public boolean beta;

    public AppInformation(String build, int osVersion, String deviceInformation, boolean beta) {
        this.build = build;
        this.osVersion = osVersion;
        this.deviceInformation = deviceInformation;
        this.beta = beta;
    }
}
