/*
 * Holds one poke's message, type, action and id as four mutable strings, with no checks or
 * defaults.
 */
package com.daltedex.stepup.stepmodel

class PokeMessage(
    var message: String,
    var type: String,
    var action: String,
    var id: String
)
