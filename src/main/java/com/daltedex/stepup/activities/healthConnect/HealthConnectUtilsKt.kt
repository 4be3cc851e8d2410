package com.daltedex.stepup.activities.healthConnect
