/*
 * Compose content split into two variants. Variant 0 wraps a new variant-1 instance, built from
 * the same user id, distance, score and fragment, in ThemedContent. Variant 1 formats the
 * distance, turns a missing score into null, and draws AdditionalInfoRow with a remembered click
 * callback from FragmentCallback. Both variants take the Composer and changed flags from the
 * invoke arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.daltedex.stepup.activities.ui.theme.ThemeKt;
import com.daltedex.stepup.fragments.AdditionalInfoComposableKt;
import com.daltedex.stepup.fragments.v2.GroupsHostFragment;
import com.daltedex.stepup.user.UserRepository;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class GroupsAdditionalInfoContent implements Function2 {
    public final int variant;
    public final Integer userId;
    public final int distance;
    public final int score;
    public final GroupsHostFragment fragment;

    /**
     * Arguments: user id (may be null), distance, score, fragment, then variant.
     */
    public GroupsAdditionalInfoContent(Integer num, int i, int i2, GroupsHostFragment groupsHostFragment, int i3) {
        this.variant = i3;
        this.userId = num;
        this.distance = i;
        this.score = i2;
        this.fragment = groupsHostFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        boolean falseValue = false;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                Set groupIds = GroupsHostFragment.groupIds;
                // changed is unboxed from obj2. r receives its bit 0 and whether its low two bits
                // differ from 2, so changed 2 passes (0, false) and 3 passes (1, true). When r
                // returns false, the group is skipped.
                if (composer.r(changed & 1, (changed & 3) != 2 ? true : falseValue)) {
                    // The new instance carries identical captured values, so only the theme
                    // wrapper differs between the two variants.
                    ThemeKt.ThemedContent(ComposableLambdaKt.c(178445350, new GroupsAdditionalInfoContent(this.userId, distance, this.score, this.fragment, 1), composer),
                            composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int changed = (Integer) obj2;
                Set groupIds = GroupsHostFragment.groupIds;
                if (composer2.r(changed & 1, (changed & 3) != 2 ? true : falseValue)) {
                    UserRepository userRepository = UserRepository.INSTANCE;
                    String formatDistance = UserRepository.formatDistance(distance);
                    // str is null when StringsKt.v returns true for the formatted distance, so the
                    // row gets null rather than that text.
                    String str = !StringsKt.v(formatDistance) ? formatDistance : null;
                    int score = this.score;
                    Integer boxedScore = score;
                    // Integer.MIN_VALUE is treated as no score: a score of 0 passes 0, and
                    // MIN_VALUE passes null.
                    Integer valueOf = score != Integer.MIN_VALUE ? boxedScore : null;
                    GroupsHostFragment groupsHostFragment = this.fragment;
                    boolean fragmentChanged = composer2.changedInstance(groupsHostFragment);
                    Integer num = this.userId;
                    // The bitwise | runs both checks every time rather than stopping at the first
                    // true one.
                    boolean N = composer2.changed(num) | fragmentChanged;
                    Object z4 = composer2.rememberedValue();
                    // The click callback is rebuilt when the fragment or the user id check is
                    // true, or when the stored value equals Composer.Companion.getEmpty().
                    if (N || z4 == Composer.Companion.getEmpty()) {
                        z4 = new FragmentCallback(groupsHostFragment, 20, num);
                        composer2.updateRememberedValue(z4);
                    }
                    AdditionalInfoComposableKt.AdditionalInfoRow(num, str, valueOf, (Function0) z4, null, null, composer2, 0, 48);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
