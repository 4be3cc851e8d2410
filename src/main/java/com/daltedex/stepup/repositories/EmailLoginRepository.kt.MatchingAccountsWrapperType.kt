/*
 * Gson TypeToken subclass that captures MatchingAccountsWrapper as a reflective type.
 */
package com.daltedex.stepup.repositories

import com.google.gson.reflect.TypeToken
import com.daltedex.stepup.stepmodel.email.MatchingAccountsWrapper

class MatchingAccountsWrapperType : TypeToken<MatchingAccountsWrapper>()
