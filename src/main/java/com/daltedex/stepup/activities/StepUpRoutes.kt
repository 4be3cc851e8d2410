package com.daltedex.stepup.activities

/**
 * Has no members; StepUpNavHost names its routes itself.
 */
class StepUpRoutes
