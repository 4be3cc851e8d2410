/*
 * Marks whether a history entry covers a single day or a whole week.
 */
package com.daltedex.stepup.stepmodel.userhistory;

public enum HistoryInformationType {
    HISTORY_INFORMATION_TYPE_DAY,
    HISTORY_INFORMATION_TYPE_WEEK
}
