/*
 * Declares an empty class that has no properties, methods or state.
 */
package com.daltedex.stepup.activities.resetstephistory

class ResetStepHistoryAlerts
