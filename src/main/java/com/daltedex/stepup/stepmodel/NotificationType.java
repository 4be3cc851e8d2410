/*
 * Four notification kinds, named for delays of one, three, five and seven days.
 */
package com.daltedex.stepup.stepmodel;

public enum NotificationType {

    NOTIFICATION_TYPE_1DAY_DELAY,
    NOTIFICATION_TYPE_3DAY_DELAY,
    NOTIFICATION_TYPE_5DAY_DELAY,
    NOTIFICATION_TYPE_7DAY_DELAY

}
