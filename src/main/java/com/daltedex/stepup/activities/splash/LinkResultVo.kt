/*
 * Result of link resolution: open a resolved Uri, or redirect to the store.
 */
package com.daltedex.stepup.activities.splash

import android.net.Uri

sealed class LinkResultVo {
    data class RedirectToUrl(val uri: Uri) : LinkResultVo()
    object RedirectToPlaystore : LinkResultVo()
}
