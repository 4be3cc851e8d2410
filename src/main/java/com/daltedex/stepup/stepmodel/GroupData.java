package com.daltedex.stepup.stepmodel;

import java.io.Serializable;

/**
 * One of the user's groups as the sync answer lists it (StepUpResponse.userGroups).
 */
public class GroupData implements Serializable {
    public String id;
    public String name;
    public String role;
}
