/*
 * Declares an empty class with no members or behavior.
 */
package com.daltedex.stepup.activities.settings

class SettingsPrefKeys {
}
