package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.R

/**
 * The toolbar title: one line of 18sp text, ellipsized. With flag set, an icon leads the text in a
 * row. fontStyle is the FontStyle's int value.
 */
@Composable
fun AppToolbarTitle(flag: Boolean, text: String, fontStyle: Int, fontWeight: FontWeight) {
    if (flag) {
        // Row node holding the icon and the text
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is fixed at 20 units square. The text after it gets 4 units of
            // start padding.
            Image(painterResource(R.drawable.male_female_icon), null, Modifier.size(20.dp))
            // Both branches render the text at size 18 with FontStyle(fontStyle) and
            // fontWeight. Only the row version adds padding.
            Text(
                text, Modifier.padding(start = 4.dp), color = Color.White, fontSize = 18.sp,
                fontStyle = FontStyle(fontStyle), fontWeight = fontWeight,
                overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1
            )
        }
    } else {
        Text(
            text, color = Color.White, fontSize = 18.sp, fontStyle = FontStyle(fontStyle),
            fontWeight = fontWeight, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1
        )
    }
}
