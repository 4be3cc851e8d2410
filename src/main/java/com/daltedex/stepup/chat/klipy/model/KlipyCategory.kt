/*
 * Holds a category label together with its query string.
 */
package com.daltedex.stepup.chat.klipy.model

data class KlipyCategory(
    val category: String,
    val query: String
)
