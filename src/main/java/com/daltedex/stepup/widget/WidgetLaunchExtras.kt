/*
 * Declares WidgetLaunchExtras as a class with no members or behavior.
 */
package com.daltedex.stepup.widget

class WidgetLaunchExtras {

}
