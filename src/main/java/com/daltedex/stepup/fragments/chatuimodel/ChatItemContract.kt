/*
 * Marker type for rows in the chat item list; it declares no members.
 */
package com.daltedex.stepup.fragments.chatuimodel

interface ChatItemContract
