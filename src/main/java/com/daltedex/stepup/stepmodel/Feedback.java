/*
 * Holds a single string of feedback content in a public field.
 */
package com.daltedex.stepup.stepmodel;

public class Feedback {

    public String content;
}
