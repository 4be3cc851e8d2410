/*
 * Declares a public class with no members, so it holds no state or behavior.
 */
package com.daltedex.stepup.activities.ui.chat

public class ChatMessagesNewCellDefaults
