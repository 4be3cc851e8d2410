/*
 * Texts for a promotional feature popup; prefKey defaults to one fixed key and the negative action
 * is optional.
 */
package com.daltedex.stepup.activities

data class PromotionalFeatureVo(
    val title: String,
    val description: String,
    val actionTitle: String,
    val prefKey: String = "chatPhotosAndGifsFeaturePopupShown",
    val negativeActionTitle: String? = null
)
