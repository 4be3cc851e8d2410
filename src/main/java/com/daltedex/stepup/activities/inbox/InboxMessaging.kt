package com.daltedex.stepup.activities.inbox
