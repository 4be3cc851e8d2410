/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.daltedex.stepup.activities.blockedpeople

public class BlockedPeopleAlerts {
}
