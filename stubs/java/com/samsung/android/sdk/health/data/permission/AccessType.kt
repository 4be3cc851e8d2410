// Stand-in for the Samsung Health Data SDK: what a permission allows.
package com.samsung.android.sdk.health.data.permission

enum class AccessType { READ, WRITE }
