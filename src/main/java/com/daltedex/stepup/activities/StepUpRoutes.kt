package com.daltedex.stepup.activities

/**
 * Has no members; StepUpNavHost builds its routes from Keys instead.
 */
class StepUpRoutes
