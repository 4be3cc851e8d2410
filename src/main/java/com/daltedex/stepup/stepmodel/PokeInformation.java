/*
 * Gson-mapped holder whose limitPoke field is filled from the JSON key "content".
 */
package com.daltedex.stepup.stepmodel;

import com.google.gson.annotations.SerializedName;

public class PokeInformation {

    @SerializedName("content")
    public String limitPoke;
}
