package com.daltedex.stepup.utlities;

/**
 * Declares no members, so nothing can be read from it.
 */
public class Constants {
}
