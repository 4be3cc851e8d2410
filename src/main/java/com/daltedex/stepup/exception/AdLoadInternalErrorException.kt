/*
 * An IllegalStateException subclass holding just a message, so this case can be caught separately.
 */
package com.daltedex.stepup.exception

class AdLoadInternalErrorException(message: String) : IllegalStateException(message)
