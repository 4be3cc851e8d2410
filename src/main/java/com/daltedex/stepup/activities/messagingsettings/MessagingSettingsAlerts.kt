/*
 * Declares an empty messaging-settings alerts class with no members.
 */
package com.daltedex.stepup.activities.messagingsettings

class MessagingSettingsAlerts
