/*
 * Enumerates four history tabs, and declaration order sets each constant's ordinal.
 */
package com.daltedex.stepup.stepmodel

enum class HistoryTab { Day, Week, Month, Calendar }
