package com.daltedex.stepup

class StepUpApplication : android.app.Application()
