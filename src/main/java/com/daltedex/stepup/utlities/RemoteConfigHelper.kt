package com.daltedex.stepup.utlities

/**
 * Declares no members and has no behaviour of its own.
 */
class RemoteConfigHelper
