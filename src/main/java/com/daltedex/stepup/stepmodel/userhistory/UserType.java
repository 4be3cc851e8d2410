/*
 * Enumerates two user types, Bot and Device, with no fields or behaviour.
 */
package com.daltedex.stepup.stepmodel.userhistory;

public enum UserType {
    User_Type_Bot, User_Type_Device;
}
