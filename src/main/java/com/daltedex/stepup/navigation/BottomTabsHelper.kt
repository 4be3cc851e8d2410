/*
 * Declares BottomTabsHelper as an empty class with no members.
 */
package com.daltedex.stepup.navigation

class BottomTabsHelper
