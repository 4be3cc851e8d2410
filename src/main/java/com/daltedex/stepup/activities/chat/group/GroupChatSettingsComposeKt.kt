/*
 * Builds a group chat settings screen in Jetpack Compose. GroupSettingsList takes the current
 * settings as plain values, plus one callback per action, and stacks the row composables below it
 * in a fixed order. The rows keep no settings data of their own. Each shows what it is given and
 * reports a choice or tap through its callback, so the caller must pass updated values back in
 * before the display changes. The only local state is UI state: whether a dropdown is open and the
 * draft text of the name editor.
 */
@file:JvmName("GroupChatSettingsComposeKt")

package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ui.theme.textSelectionColors
import com.daltedex.stepup.base.compose.AppDivider
import com.daltedex.stepup.base.compose.LoadingContainer
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.formatShortDate
import java.time.LocalDate

/**
 * Renders either a loading placeholder or the full list of settings rows. Nullable inputs are
 * resolved inside the rows: a null name shows as blank, a null maxMembers shows the off label, and
 * canMute other than true disables the messages menu.
 */
@Composable
fun GroupSettingsList(
    isLoading: Boolean,
    name: String?,
    isChatEnabled: Boolean,
    isVisible: Boolean,
    isRestricted: Boolean,
    maxMembers: Int?,
    hasLifetime: Boolean,
    lifetimeFrom: String?,
    lifetimeTo: String?,
    canMute: Boolean?,
    onNameSave: (String) -> Unit,
    onToggleMute: (Boolean) -> Unit,
    onMuteClick: (() -> Unit)?,
    onMuteDisabledClick: (() -> Unit)?,
    onToggleVisibility: (Boolean) -> Unit,
    onToggleRestricted: (Boolean) -> Unit,
    onClickMaxMembers: () -> Unit,
    onClickLifetime: () -> Unit,
    onCopyInviteLink: () -> Unit,
    onClickReport: () -> Unit,
    onClickDelete: () -> Unit,
    onClickExport: () -> Unit
) {
    // The outer Box paints the screen background across the whole area, so the gaps left by rows
    // with top padding show this colour.
    Box(
        modifier = Modifier
            .background(colorResource(R.color.screenBg))
            .fillMaxSize()
    ) {
        // While loading, the rows are not composed at all, so none of the callbacks can fire until
        // isLoading turns false.
        if (isLoading) {
            LoadingContainer()
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Every row sits inside this one item, so the LazyColumn measures and scrolls them
                // as a single block rather than composing each row lazily.
                item {
                    EditableTextRow(
                        value = name.orEmpty(),
                        onSave = onNameSave
                    )

                    // canMute is passed through as nullable, and ToggleMenuRow treats null the
                    // same as false.
                    ToggleMenuRow(
                        isChatEnabled = isChatEnabled,
                        enabled = canMute,
                        onSelect = onToggleMute,
                        onClick = onMuteClick,
                        onDisabledClick = onMuteDisabledClick
                    )

                    VisibilityMenuRow(isVisible = isVisible, onSelect = onToggleVisibility)

                    // The lifetime strings are passed unparsed; DateRangeRow decides how they are
                    // shown and falls back to the off label.
                    DateRangeRow(
                        hasLifetime = hasLifetime,
                        fromDate = lifetimeFrom,
                        toDate = lifetimeTo,
                        onClick = onClickLifetime
                    )

                    PermissionMenuRow(isRestricted = isRestricted, onSelect = onToggleRestricted)

                    // maxMembers goes to the row labelled by label_group_goal; a null value shows
                    // the off label, while any number, zero included, is formatted.
                    ValueNavigationRow(
                        value = maxMembers,
                        onClick = onClickMaxMembers
                    )

                    // The last four rows share SettingsItemRow and differ only in label, colour
                    // and callback; the first three use the warning colour.
                    SettingsItemRow(
                        text = stringResource(R.string.label_banned_people),
                        onClick = onClickReport,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.warningRed),
                        isEnabled = true,
                        showDivider = true
                    )

                    SettingsItemRow(
                        text = stringResource(R.string.label_leave_group),
                        onClick = onClickExport,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.warningRed),
                        isEnabled = true,
                        showDivider = true
                    )

                    SettingsItemRow(
                        text = stringResource(R.string.label_delete_group),
                        onClick = onClickDelete,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.warningRed),
                        isEnabled = true,
                        showDivider = true
                    )

                    SettingsItemRow(
                        text = stringResource(R.string.label_copy_link),
                        onClick = onCopyInviteLink,
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(R.color.textSubtitle),
                        isEnabled = true,
                        showDivider = true
                    )

                    // The spacer leaves 100dp of empty space after the last row, so the final
                    // entry can scroll clear of the bottom edge.
                    Spacer(modifier = Modifier.height(100.dp))
                }
            }
        }
    }
}


/**
 * Shows a small subtitle-coloured caption, with extra top padding so it sits apart from the rows
 * above it.
 */
@Composable
fun SectionHeader(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 8.dp),
        color = colorResource(R.color.textSubtitle),
        fontSize = 13.sp
    )
}

/**
 * Draws a plain tappable row with a label on the left. When isEnabled is true, a trailing arrow is
 * pushed to the far edge; when it is false, the label sits at the start with no arrow. A divider
 * can be drawn beneath it.
 */
@Composable
fun SettingsItemRow(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.textPrimary),
    isEnabled: Boolean = true,
    showDivider: Boolean = true
) {
    // The modifiers apply in order: background, then padding, then clickable. So the row colour
    // fills the full row, while the touch target is the padded inner area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.rowBg))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable { onClick() },
        horizontalArrangement = if (isEnabled) Arrangement.SpaceBetween else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text, color = color, fontSize = 16.sp)
        if (isEnabled) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = colorResource(R.color.textSubtitle)
            )
        }
    }
    // The divider is drawn outside the Row, so it spans the full width and sits beneath the row's
    // background.
    if (showDivider) {
        AppDivider()
    }
}

/**
 * Shows the on/off state for the label_taunts setting and opens a two-item menu when tapped. The
 * menu reports the choice through onSelect but does not change isVisible itself.
 */
@Composable
fun VisibilityMenuRow(isVisible: Boolean, onSelect: (Boolean) -> Unit) {
    // Plain remember is used, so an open menu closes if the composable is recreated, for example
    // after a configuration change.
    var expanded by remember { mutableStateOf(false) }
    // The top padding comes before the background, so a 15dp band above the row shows the screen
    // colour and separates it from the row before it.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
            .background(colorResource(R.color.rowBg))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable { expanded = true },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(R.string.label_taunts),
            color = colorResource(R.color.textPrimary),
            fontSize = 16.sp
        )
        // The Box wraps the value text so the DropdownMenu anchors to it and drops 12dp below it
        // on the right side.
        Box {
            Text(
                stringResource(if (isVisible) R.string.label_on else R.string.label_off),
                color = colorResource(R.color.textSubtitle),
                fontSize = 16.sp
            )
            // fillMaxWidth(0.5f) sizes the menu to half of the width available to it.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.fillMaxWidth(0.5f),
                offset = DpOffset(0.dp, 12.dp),
                containerColor = colorResource(R.color.menuBg)
            ) {
                // Each item closes the menu before calling onSelect, and it calls onSelect even
                // when the chosen value matches the current one.
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.label_on)) },
                    onClick = { expanded = false; onSelect(true) }
                )
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.label_off)) },
                    onClick = { expanded = false; onSelect(false) }
                )
            }
        }
    }
    AppDivider()
}

/**
 * Works the same way as VisibilityMenuRow but has no top gap, so it sits directly under the row
 * above it. It reports the restricted flag for the label_mystery_mode setting.
 */
@Composable
fun PermissionMenuRow(isRestricted: Boolean, onSelect: (Boolean) -> Unit) {
    var expanded by remember { mutableStateOf(false) }

    Row(
        Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.rowBg))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable { expanded = true },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(R.string.label_mystery_mode),
            color = colorResource(R.color.textPrimary),
            fontSize = 16.sp
        )
        Box {
            Text(
                stringResource(if (isRestricted) R.string.label_on else R.string.label_off),
                color = colorResource(R.color.textSubtitle),
                fontSize = 16.sp
            )
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.fillMaxWidth(0.5f),
                offset = DpOffset(0.dp, 12.dp),
                containerColor = colorResource(R.color.menuBg)
            ) {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.label_on)) },
                    onClick = { expanded = false; onSelect(true) }
                )
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.label_off)) },
                    onClick = { expanded = false; onSelect(false) }
                )
            }
        }
    }
    AppDivider()
}

/**
 * Builds the text for a custom date range row. The row shows either a single date, a "from - to"
 * range, or the off label, and any tap calls onClick.
 */
@Composable
fun DateRangeRow(hasLifetime: Boolean, fromDate: String?, toDate: String?, onClick: () -> Unit) {

    // Unparseable or missing dates fall back to the default label
    val result = if (!hasLifetime) {
        stringResource(R.string.label_off)
    } else {
        // LocalDate.parse expects ISO-8601 text such as year-month-day. runCatching turns a parse
        // failure into null instead of throwing during composition.
        val fromParsed = fromDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        val toParsed = toDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() }

        // Both ends must parse before a range is shown; if only one is valid, the label falls back
        // to off.
        if (fromParsed != null && toParsed != null) {
            // When both ends fall on the same day, one date is shown instead of a range that
            // repeats it. The dates are not checked for order, so a from date later than the to
            // date is shown as given.
            if (fromParsed == toParsed) {
                formatShortDate(fromParsed)
            } else {
                "${formatShortDate(fromParsed)} - ${formatShortDate(toParsed)}"
            }
        } else {
            stringResource(R.string.label_off)
        }
    }

    // This row has a 30dp top gap, wider than the 15dp gaps used by the other rows.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 30.dp)
            .background(colorResource(R.color.rowBg))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(R.string.label_custom_date_range),
            color = colorResource(R.color.textPrimary),
            fontSize = 16.sp
        )
        // The inner Row keeps the value text and the arrow together as one trailing group, spaced
        // 6dp apart.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(result, color = colorResource(R.color.textSubtitle), fontSize = 16.sp)
            Spacer(Modifier.width(6.dp))
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = colorResource(R.color.textSubtitle))
        }
    }
    AppDivider()
}

/**
 * Shows the name as text with a pencil icon. Tapping the icon swaps in a single-line text field,
 * and pressing the keyboard's Done action leaves edit mode. The only way out of edit mode is Done.
 */
@Composable
fun EditableTextRow(value: String, onSave: (String) -> Unit) {
    // Both flags use plain remember, so an unsaved edit is lost if the composable is recreated.
    var editing by remember { mutableStateOf(false) }
    // text is reloaded from value each time editing starts, so a later change to value is picked
    // up the next time the row enters edit mode.
    var text by remember { mutableStateOf(value) }

    Row(
        Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.rowBg))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In edit mode, the field takes all the remaining width through weight(1f) and the pencil
        // icon is hidden.
        if (editing) {
            // On Done, onSave is called only when the text differs from value, so an unchanged
            // name sends nothing. The text goes out exactly as typed, with no trimming or blank
            // check, so clearing the field saves an empty string.
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier.weight(1f),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    if (text != value) onSave(text)
                    editing = false
                }),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = colorResource(R.color.textPrimary),
                    unfocusedTextColor = colorResource(R.color.textPrimary),
                    disabledTextColor = colorResource(R.color.textPrimary),
                    errorTextColor = colorResource(R.color.textPrimary),
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    errorContainerColor = Color.Transparent,
                    cursorColor = colorResource(R.color.colorPrimary),
                    focusedIndicatorColor = colorResource(R.color.textPrimary),
                    unfocusedIndicatorColor = colorResource(R.color.textPrimary),
                    errorIndicatorColor = colorResource(R.color.textPrimary),
                    disabledIndicatorColor = colorResource(R.color.textPrimary),
                    selectionColors = textSelectionColors()
                )
            )
        } else {
            // The view mode always shows the value from the caller, not the draft text, so a saved
            // name appears only once the caller passes it back.
            Text(
                text = value,
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.textPrimary),
                fontSize = 16.sp
            )
            Spacer(Modifier.width(8.dp))
            // Only the 20dp icon is clickable, not the whole row. Tapping it copies value into
            // text before switching modes, so each edit starts from the current name.
            Icon(
                Icons.Default.Edit,
                contentDescription = null,
                tint = colorResource(R.color.textPrimary),
                modifier = Modifier
                    .size(20.dp)
                    .clickable { text = value; editing = true }
            )
        }
    }
}

/**
 * Shows the messages setting: isChatEnabled true shows "allow all" and false shows "mute". Only
 * when enabled is exactly true does a tap open the menu and also call onClick. Otherwise,
 * including when enabled is null, the tap goes to onDisabledClick.
 */
@Composable
fun ToggleMenuRow(
    isChatEnabled: Boolean,
    enabled: Boolean?,
    onSelect: (Boolean) -> Unit,
    onClick: (() -> Unit)?,
    onDisabledClick: (() -> Unit)?
) {
    // Unlike the other menus, this expanded flag uses rememberSaveable, so an open menu stays open
    // after a configuration change.
    var expanded by rememberSaveable { mutableStateOf(false) }
    val subtitleColor = colorResource(R.color.textSubtitle)
    // Collapses the nullable flag to a plain Boolean, with null counting as disabled; it drives
    // the label colour and whether a menu exists.
    val isEnabled = enabled == true
    Row(
        Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.rowBg))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable {
                // Opening the menu and calling onClick happen together, so onClick cannot stop the
                // menu from showing.
                if (enabled == true) {
                    expanded = true
                    onClick?.invoke()
                } else {
                    onDisabledClick?.invoke()
                }
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(R.string.label_messages),
            color = if (isEnabled) colorResource(R.color.textPrimary) else subtitleColor,
            fontSize = 16.sp
        )
        Box {
            Text(
                text = stringResource(if (isChatEnabled) R.string.label_allow_all else R.string.label_mute_group),
                color = subtitleColor,
                fontSize = 16.sp
            )

            // When the row is disabled, the DropdownMenu is left out of the composition entirely,
            // so no menu can appear even if expanded is true.
            if (isEnabled) {
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    modifier = Modifier.fillMaxWidth(0.5f),
                    offset = DpOffset(0.dp, 12.dp),
                    containerColor = colorResource(R.color.menuBg)
                ) {
                    // "Allow all" reports true and "mute" reports false, matching isChatEnabled.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.label_allow_all)) },
                        onClick = { expanded = false; onSelect(true) }
                    )
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.label_mute_group)) },
                        onClick = { expanded = false; onSelect(false) }
                    )
                }
            }
        }
    }
    AppDivider()
}

/**
 * Shows the label_group_goal setting with its current number, or the off label when there is none.
 * Tapping anywhere on the row calls onClick.
 */
@Composable
fun ValueNavigationRow(
    value: Int?,
    onClick: () -> Unit
) {
    // Only null maps to the off label. Any Int, including zero or a negative number, goes through
    // AppUtils.formatNumber.
    val valueText = value?.let { AppUtils.formatNumber(it) } ?: stringResource(R.string.label_off)

    // Like VisibilityMenuRow, this row has a 15dp top gap painted in the screen colour rather than
    // the row colour.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
            .background(colorResource(R.color.rowBg))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(R.string.label_group_goal),
            color = colorResource(R.color.textPrimary),
            fontSize = 16.sp
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = valueText,
                color = colorResource(R.color.textSubtitle),
                fontSize = 16.sp
            )
            Spacer(Modifier.width(6.dp))
            Icon(
                Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = colorResource(R.color.textSubtitle)
            )
        }
    }
    AppDivider()
}
