/*
 * Lists the three friend interactions. Each has a display name used for lookup and toString, an
 * icon built from a Unicode code point, and two string resources for present- and past-tense
 * messages, which are resolved through a Context.
 */
package com.daltedex.stepup.stepmodel;

import android.content.Context;

import androidx.annotation.StringRes;

import com.daltedex.stepup.R;

public enum FriendInteraction {

    Cheer("Cheer", new String(Character.toChars(0x1F973)), R.string.cheers_present_tense, R.string.cheer_past_tense),
    Nudge("Nudge", new String(Character.toChars(0x1F449)), R.string.nudge_present_tense, R.string.nudge_past_tense),
    Taunt("Taunt", new String(Character.toChars(0x1F61B)), R.string.taunt_present_tense, R.string.taunt_past_tense);

    private final String text;
    private final String icon;
    @StringRes private final int messageIdPresentTense;
    @StringRes private final int messageIdPastTense;

    FriendInteraction(String text, String icon, @StringRes int messageIdPresentTense, @StringRes int messageIdPastTense) {
        this.text = text;
        this.icon = icon;
        this.messageIdPresentTense = messageIdPresentTense;
        this.messageIdPastTense = messageIdPastTense;
    }

    /**
     * Compares the exact name, case-sensitively. An unmatched name returns null. A null
     * description also returns null, because equals is called on the constant's text.
     */
    public static FriendInteraction fromString(String description) {
        for(FriendInteraction b : values()) {
            if(b.text.equals(description)) {
                return b;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return this.text;
    }

    public String getEmoticon() {
        return this.icon;
    }

    /**
     * Looks the resource up on every call, so the text follows the Context's current
     * configuration.
     */
    public String getMessagePastTense(Context context) {
        return context.getString(this.messageIdPastTense);
    }

    public String getMessagePresentTense(Context context) {
        return context.getString(this.messageIdPresentTense);
    }
}
