/*
 * Records a launch-prompt failure under the RECAP tag; a null throwable message appears as the
 * text "null".
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException

internal fun showPromptsOnLaunchIfConditionsAreMetError(it: Throwable) {
    recordException(
        LoggingTag.RECAP,
        it,
        "showPromptsOnLaunchIfConditionsAreMet: ${it.message.toString()}",
        true,
        null
    )
}
