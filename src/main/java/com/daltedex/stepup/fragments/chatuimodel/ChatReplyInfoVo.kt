/*
 * Quoted-message data for a reply: sender, text, deleted or media-removed flags, image or GIF
 * markers, and an optional thumbnail with its cache key.
 */
package com.daltedex.stepup.fragments.chatuimodel

data class ChatReplyInfoVo(
    val id: String,
    val senderName: String,
    val message: String,
    val senderId: String,
    val isDeleted: Boolean,
    val isFromMe: Boolean,
    val hasImage: Boolean,
    val hasGif: Boolean,
    val thumbUrl: String?,
    val thumbCacheKey: String?,
    val isMediaRemoved: Boolean,
)
