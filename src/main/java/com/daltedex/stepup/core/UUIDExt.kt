/*
 * Returns a new random version 4 UUID in its 36-character text form.
 */
package com.daltedex.stepup.core

import java.util.UUID

fun generateUuid(): String = UUID.randomUUID().toString().trim()
