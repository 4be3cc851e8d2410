package com.daltedex.stepup.recap.data
