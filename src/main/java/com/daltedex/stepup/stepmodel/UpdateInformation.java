/*
 * Describes an available app release for Gson. Version and description use the JSON keys build and
 * description. The constructor does not set title or reminderInterval.
 */
package com.daltedex.stepup.stepmodel;

import com.google.gson.annotations.SerializedName;

public class UpdateInformation {
    public String deviceModel;
    @SerializedName("build")
    public String releaseVersion;
    @SerializedName("description")
    public String releaseDescription;

    public String url;
    public String title;
    public int reminderInterval;

    public UpdateInformation(String releaseVersion, String releaseDescription, String url, String deviceModel) {
        this.releaseVersion = releaseVersion;
        this.releaseDescription = releaseDescription;
        this.url = url;
        this.deviceModel = deviceModel;
    }
}
