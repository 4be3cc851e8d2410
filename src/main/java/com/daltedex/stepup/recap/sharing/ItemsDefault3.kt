package com.daltedex.stepup.recap.sharing
