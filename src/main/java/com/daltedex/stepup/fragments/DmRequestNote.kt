/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.daltedex.stepup.fragments

class DmRequestNote
