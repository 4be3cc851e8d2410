/*
 * Pairs a value of any type with a Date, both as public fields.
 */
package com.daltedex.stepup.stepmodel;

import java.util.Date;

public class CacheObject<T> {

    public Date date;
    public T cachedData;
}
