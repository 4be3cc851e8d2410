package com.daltedex.stepup.fragments.subscription
