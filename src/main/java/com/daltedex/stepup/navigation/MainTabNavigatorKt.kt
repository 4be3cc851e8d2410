package com.daltedex.stepup.navigation
