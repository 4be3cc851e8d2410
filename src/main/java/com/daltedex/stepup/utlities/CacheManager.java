/*
 * Declares a class with no fields or methods.
 */
package com.daltedex.stepup.utlities;

public class CacheManager {
}
