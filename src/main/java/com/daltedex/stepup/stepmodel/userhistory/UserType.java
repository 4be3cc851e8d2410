package com.daltedex.stepup.StepModel.userhistory;

/**
 * Renaming these constants changes their name() strings.
 */
public enum UserType {
    User_Type_Bot, User_Type_Device;
}
