package com.daltedex.stepup.Utlities;

/**
 * Has no fields or methods, so it holds no state.
 */
public class CacheManager {
}
