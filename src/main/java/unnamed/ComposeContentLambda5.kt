/*
 * Implements a composable body as a plain Function2 that receives the Composer and the change
 * flags, and kind decides both how the five untyped fields are cast and what is drawn. Kind 0
 * wraps a Material3 Card around the given content, kind 1 renders HistoryScreenCompose, and any
 * other kind builds the matching accounts prompt column. Each branch casts its fields when invoked
 * and then hands the composable to runComposable with the incoming composer and flags. The typed
 * secondary constructor is the only one here that fixes kind, choosing the prompt branch.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.emailauth.`ComposableSingletons$MatchingAccountsPromptDialogComposeKt`
import com.daltedex.stepup.activities.history.HistoryScreenCompose
import com.daltedex.stepup.activities.history.HistoryUiState
import com.daltedex.stepup.stepmodel.email.MatchingAccount

// Composable content selected by kind: a card (0), the history screen (1)
// or the matching accounts prompt (any other kind).
class ComposeContentLambda5(
    val p1: Any?,
    val p2: Any?,
    val p3: Any?,
    val p4: Any?,
    val p5: Function<*>?,
    n: Int,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Typed entry point for the matching accounts prompt: it passes 0 for n and 2 for kind, so
     * invoke takes the else branch with these five values in order.
     */
    constructor(
        p1: String,
        p2: ArrayList<MatchingAccount>,
        p3: Function0<Unit>,
        p4: Function0<Unit>,
        p5: Function1<MatchingAccount, Unit>,
    ) : this(p1, p2, p3, p4, p5, 0, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // The caller must pass a Composer and an Int; anything else throws ClassCastException
        // here.
        val composer = composerArg as Composer
        val changed = changedArg as Int
        when (kind) {
            0 -> {
                // For kind 0, p1 to p5 must be the modifier, shape, colors, elevation and card
                // content in that order; a wrong type fails only when invoked, not when
                // constructed.
                val modifier = p1 as Modifier
                val shape = p2 as Shape
                val cardColors = p3 as CardColors
                val cardElevation = p4 as CardElevation
                val composable = p5 as ComposableLambdaImpl
                // The same composer and change flags are passed on unchanged, so recomposition
                // tracking stays with the caller's group.
                runComposable(composer, changed) {
                    Card(
                        modifier = modifier,
                        shape = shape,
                        colors = cardColors,
                        elevation = cardElevation,
                        content = composable as (@Composable ColumnScope.() -> Unit),
                    )
                }
            }
            1 -> {
                // For kind 1, p1 is the screen state and p2 to p5 are its callbacks, forwarded in
                // the same order to HistoryScreenCompose.
                val uiState = p1 as HistoryUiState
                val f1 = p2 as Function1<Any?, Unit>
                val f2 = p3 as Function0<Unit>
                val f3 = p4 as Function0<Unit>
                val f4 = p5 as Function0<Unit>
                runComposable(composer, changed) {
                    HistoryScreenCompose(uiState, f1, f2, f3, f4)
                }
            }
            else -> {
                // For the prompt, p1 is the body text, p2 the accounts to offer, p3 and p4 the
                // link and create actions, and p5 the switch action that receives the chosen
                // account.
                val body = p1 as String
                val buttons = p2 as ArrayList<MatchingAccount>
                val onLink = p3 as Function0<Unit>
                val onCreate = p4 as Function0<Unit>
                val onSwitch = p5 as Function1<MatchingAccount, Unit>
                runComposable(composer, changed) {
                    ContentColumn(
                        body = body,
                        buttons = buttons,
                        onLinkCurrentAccount = onLink,
                        onCreateNewAccount = onCreate,
                        onSwitchAccount = onSwitch,
                    )
                }
            }
        }
        // Function2 needs a result, so Unit is returned after the content has been emitted.
        return Unit
    }

    // Runs the content with the composer and change flags this function was invoked with.
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * Lays out a full-width column: the body text, a 16 dp gap, one switch button per account,
     * then the link and create buttons. With two accounts the column holds four buttons: two
     * switch buttons in list order, then link, then create.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ContentColumn(
        body: String,
        buttons: ArrayList<MatchingAccount>,
        onLinkCurrentAccount: Function0<Unit>,
        onCreateNewAccount: Function0<Unit>,
        onSwitchAccount: Function1<MatchingAccount, Unit>,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The body text is drawn at 18 sp.
            Text(text = body, fontSize = 18.sp, color = colorResource(2131099682))
            Spacer(Modifier.height(16.dp))
            // Buttons follow list order; an empty list leaves only the link and create buttons
            // below the text.
            for (account in buttons) {
                // Each click lambda captures its own account, so pressing a button passes that
                // button's account to onSwitchAccount.
                Button(
                    onClick = { onSwitchAccount(account) },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.colorPrimary),
                    ),
                    content = ComposeRowContentLambda(account, 9) as (@Composable RowScope.() -> Unit),
                )
            }
            // The link and create buttons share the switch buttons' width, shape and container
            // color, and only their click action and label content differ.
            Button(
                onClick = onLinkCurrentAccount,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.colorPrimary),
                ),
                content = `ComposableSingletons$MatchingAccountsPromptDialogComposeKt`.linkCurrentAccountContent,
            )
            Button(
                onClick = onCreateNewAccount,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.colorPrimary),
                ),
                content = `ComposableSingletons$MatchingAccountsPromptDialogComposeKt`.createNewAccountContent,
            )
        }
    }
}
