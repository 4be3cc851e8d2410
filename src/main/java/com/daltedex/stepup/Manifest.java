/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.daltedex.stepup;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.daltedex.stepup.permission.permission.C2D_MESSAGE";
  }
}
