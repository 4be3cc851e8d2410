package com.daltedex.stepup.network.thirdparty

/**
 * Opt-out marker for [ThirdPartyLenientTypeAdapterFactory]: annotate a
 * response type with this to keep its parsing strict.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ThirdPartyStrictJson
