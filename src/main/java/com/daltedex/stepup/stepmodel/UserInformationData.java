/*
 * Holds a user's name, id, type, role and picture URL. lastName stays non-null through its
 * initializer and the three-argument constructor.
 */
package com.daltedex.stepup.stepmodel;

import java.io.Serializable;

public class UserInformationData implements Serializable {
    public String firstName;
    public String lastName = "";
    public String type;
    public String role;
    public String id;

    public String profilePictureUrl;

    public UserInformationData(String firstName, String lastName, String id) {
        this.firstName = firstName;
        this.lastName = lastName != null ? lastName : "";
        this.id = id;
    }

    public UserInformationData() {
    }
}
