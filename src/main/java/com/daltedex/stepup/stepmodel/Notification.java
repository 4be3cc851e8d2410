/*
 * Holds a notification's category and its Android title and body text.
 */
package com.daltedex.stepup.stepmodel;

public class Notification {
    public String category;
    public String androidTitle;
    public String androidContent;
}
