/*
 * Reports whether a text link scope's text equals the text of its latest layout input. Actions 0
 * and 1 return false for a null scope and otherwise delegate to action 2.
 */
package unnamed

import androidx.compose.foundation.text.TextLinkScope

class TextLinkSelectionCheck(val scope: TextLinkScope?, val action: Int) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return when (action) {
            0 -> if (scope != null) TextLinkSelectionCheck(scope, 2).invoke() else false
            1 -> if (scope != null) TextLinkSelectionCheck(scope, 2).invoke() else false
            else -> scope!!.text == scope.textLayoutResult?.layoutInput?.text
        }
    }
}
