/*
 * Declares an empty class with no constructor parameters, members or behavior.
 */
package com.daltedex.stepup.user

class FBAuthenticator
