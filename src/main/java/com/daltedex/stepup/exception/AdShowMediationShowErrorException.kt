/*
 * A separate type over IllegalStateException; it holds only the given message.
 */
package com.daltedex.stepup.exception

class AdShowMediationShowErrorException(message: String) : IllegalStateException(message)
