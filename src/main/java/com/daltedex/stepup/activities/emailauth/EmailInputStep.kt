/*
 * Lays out the first login step, where the user types an email and continues, and provides the
 * card, input and read-only field pieces that the other steps reuse. EmailInputStep nests an
 * EmailLoginCard inside EmailLoginParent. The field shows only the email it is given, so typed
 * text appears only once the caller passes the value from onEmailChange back in. A single enabled
 * flag gates both the field and the button. onContinue fires either from the button or from the
 * keyboard's Done action.
 */
@file:JvmName("EmailInputStepComposeKt")

package com.daltedex.stepup.activities.emailauth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.R

@Composable
fun EmailInputStep(
    modifier: Modifier,
    email: String,
    enabled: Boolean,
    onEmailChange: (String) -> Unit,
    onContinue: () -> Unit,
) {
    EmailLoginParent(modifier) {
        EmailLoginCard(
            title = stringResource(R.string.stepup_email_login),
            description = stringResource(R.string.email_login_description),
        ) {
            // KeyboardType.Email only picks an email-style keyboard and does not validate
            // anything, so any string reaches onEmailChange.
            TextInputField(
                text = email,
                onValueChange = onEmailChange,
                placeholder = stringResource(R.string.email_placeholder),
                keyboardType = KeyboardType.Email,
                enabled = enabled,
                onDone = onContinue,
            )

            // The screen passes !isLoading as enabled, so the field and button lock together while
            // a request runs and onContinue cannot fire again from here.
            Button(
                onClick = onContinue,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
            ) {
                Text(text = stringResource(R.string.continue_text))
            }
        }
    }
}

/** A card with a title, an optional description, then the step's fields and buttons. */
@Composable
internal fun EmailLoginCard(
    title: String,
    description: String?,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The card takes no modifier and is always full width. The background is applied before the
    // padding, so the rounded card colour also covers the 20dp inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.background_card), RoundedCornerShape(16.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = title, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        // A null description adds no Text and so no 16dp gap. An empty string would still take a
        // slot and add a gap.
        description?.let { Text(text = it, fontSize = 15.sp) }
        // Content runs in the same ColumnScope, so the step's fields and buttons are also spaced
        // 16dp apart.
        content()
    }
}

/** A one-line field; the keyboard's Done action calls onDone. */
@Composable
internal fun TextInputField(
    text: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    keyboardType: KeyboardType,
    enabled: Boolean,
    onDone: () -> Unit,
) {
    // Because the field is single-line and its IME action is Done, the keyboard shows Done instead
    // of a newline key. onDone is wrapped because KeyboardActions expects a scoped lambda.
    OutlinedTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        singleLine = true,
        placeholder = { Text(text = placeholder) },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
    )
}

/** A read-only one-line field showing value. */
@Composable
internal fun ValueField(value: String, enabled: Boolean) {
    // The no-op onValueChange and readOnly together keep the field showing exactly the value
    // passed in. It has no placeholder.
    OutlinedTextField(
        value = value,
        onValueChange = {},
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        readOnly = true,
        singleLine = true,
    )
}
