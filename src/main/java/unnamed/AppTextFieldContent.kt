/*
 * Wraps BasicTextField in a decoration box that lays the placeholder under the editable text. One
 * TextStyle drives both, so the placeholder differs from the value only in colour.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R

/**
 * The editable text of AppTextField: the value in the app's text colour, and the placeholder in the
 * secondary colour while the value is empty.
 */
@Composable
fun AppTextFieldContent(
    fontSize: TextUnit,
    fontFamily: FontFamily?,
    maxLines: Int,
    minLines: Int,
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    maxHeightLines: Int,
    minHeightLines: Int,
    placeholder: String,
    fontWeight: FontWeight?,
) {
    // A null fontWeight or fontFamily leaves that attribute unspecified, so the default applies.
    val style = TextStyle(
        color = colorResource(R.color.colorText),
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
    )
    // BasicTextField rejects a minLines greater than maxLines. Padding comes after fillMaxWidth,
    // so the 8 dp inset lies inside the full width.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        enabled = enabled,
        textStyle = style,
        minLines = minLines,
        maxLines = maxLines,
        decorationBox = { innerTextField ->
            Box {
                // The check reads the value passed in. The placeholder disappears only once the
                // caller feeds a non-empty value back through onValueChange.
                if (value.isEmpty()) {
                    // Box has no alignment set, so the placeholder starts at the top start, where
                    // the typed text begins.
                    Text(placeholder, style = style.copy(color = colorResource(R.color.colorTextSecondary)))
                }
                // The decoration box must call innerTextField exactly once for the field to show
                // and accept input. Called after the placeholder, it draws above it.
                innerTextField()
            }
        },
    )
}
