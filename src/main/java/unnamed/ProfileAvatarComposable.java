/*
 * Restart lambda for ProfileAvatar. It keeps the name, initials, size, font size, color index,
 * ring flag and modifier, and on each invoke repeats the call with the new Composer and a forced
 * changed word.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.TextUnit;

import com.daltedex.stepup.base.compose.ProfileAvatarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileAvatarComposable implements Function2 {
    public final String name;
    public final String initials;
    public final float size;
    public final TextUnit fontSize;
    public final int colorIndex;
    public final boolean showRing;
    public final Modifier modifier;
    public final int changedBits;
    public final int defaultBits;

    public ProfileAvatarComposable(String name, String initials, float size, TextUnit fontSize, int colorIndex, boolean showRing, Modifier modifier, int changedBits, int defaultBits) {
        this.name = name;
        this.initials = initials;
        this.size = size;
        this.fontSize = fontSize;
        this.colorIndex = colorIndex;
        this.showRing = showRing;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is ORed in before conversion, so for example changedBits 0 becomes 1, while
        // defaultBits is passed as stored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // name and initials are both Strings, so swapping them here would compile but show the
        // wrong text.
        ProfileAvatarKt.ProfileAvatar(this.name, initials, this.size, fontSize, colorIndex, showRing, modifier, composer, updatedFlags, defaultBits);
        return Unit.INSTANCE;
    }
}
