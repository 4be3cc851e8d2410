/*
 * Bundles six unrelated behaviours behind one Function3, chosen by which when the object is built.
 * They are a flow of dialog buttons, two request-failure handlers that log and return a failed
 * Result, a dropdown of migration choices, a stock photo grid item, and a popup menu drawn with a
 * tail image. The three captured objects mean something different in each case and are cast on
 * every call, so the constructor's argument order must match the case number. The composable cases
 * read a change mask from p3 and call composer.G() instead of drawing when composer.r returns
 * false.
 */
package unnamed;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.AbsoluteRoundedCornerShape;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ShadowKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextMeasurerHelperKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import com.daltedex.stepup.R;
import com.daltedex.stepup.activities.chat.group.GroupChatActivityViewModel;
import com.daltedex.stepup.activities.chat.group.GroupChatInputState;
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationRowVo;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogDefaults;
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo;
import com.daltedex.stepup.base.adapters.ui.DialogContentComposeKt;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.network.beans.ErrorCode;
import com.daltedex.stepup.network.beans.Result;
import com.daltedex.stepup.recap.sharing.BackgroundMode;
import com.daltedex.stepup.recap.sharing.ComposableSingletons$SharingStockPhotoPickerDialogComposeKt;
import com.daltedex.stepup.recap.sharing.SharingStockPhotoPickerDialogComposeKt;
import com.daltedex.stepup.recap.sharing.SharingUiState;
import com.daltedex.stepup.stepmodel.friends.HideMigrationChoice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

public final class DialogButtonsContentLambda implements Function3 {
    public final int which;
    /**
     * Depending on which, this holds the button list, the first id of the unban message, the old
     * group name, the migration row, the sharing UI state or the anchor offset, and it is cast to
     * that type.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogButtonsContentLambda(Object first, Object second, Object third, int which) {
        this.which = which;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        Unit unit = Unit.INSTANCE;
        switch (this.which) {
            case 0:
                ArrayList buttons = (ArrayList) this.first;
                DialogContentButtonVo vo = (DialogContentButtonVo) this.second;
                List durationOptions = (List) this.third;
                BoxWithConstraintsScope BoxWithConstraints = (BoxWithConstraintsScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // When neither of the two scope bits is set yet, one of them is filled in here, 4
                // or 2 depending on composer.N. This happens before the r check reads the mask.
                if ((changed & 6) == 0) {
                    changed |= composer.N(BoxWithConstraints) ? 4 : 2;
                }
                // The body runs only if r allows it, given bit 0 and whether the bits under 0x13
                // differ from 18. Otherwise composer.G() is called and nothing is drawn.
                if (composer.r(changed & 1, (changed & 0x13) != 18)) {
                    TextMeasurer textMeasurer = TextMeasurerHelperKt.a(composer);
                    float maxWidth = BoxWithConstraints.d();
                    float innerPadding = ComposeAlertDialogDefaults.DialogInnerPadding;
                    float topPadding = ComposeAlertDialogDefaults.DialogTopPadding * 2.0F;
                    Density density = (Density) composer.l(CompositionLocalsKt.h);
                    // This is the room a single label may take: the width less the inner padding,
                    // halved, less twice the top padding, then passed to density.z0. For example,
                    // a width of 300, padding 16 and top padding 2 × 12 = 24 give (284 / 2) − 24 =
                    // 118 before conversion.
                    int halfWidthPx = density.z0((maxWidth - innerPadding) / 2.0F - topPadding);
                    // Two buttons share a row only when every label fits into half of the width
                    boolean shouldUseHorizontalLayout = buttons.size() == 2;
                    if (shouldUseHorizontalLayout) {
                        Iterator iterator = buttons.iterator();
                        // Labels are measured one at a time with buttonTextStyle. The loop stops
                        // at the first label whose upper 32 bits of c exceed halfWidthPx.
                        while (iterator.hasNext()) {
                            String text = ((DialogContentButtonVo) iterator.next()).text;
                            if ((int) (TextMeasurer.a(1, 1004, 0L, textMeasurer,
                                    ComposeAlertDialogDefaults.buttonTextStyle, text).c >> 32) > halfWidthPx) {
                                shouldUseHorizontalLayout = false;
                                break;
                            }
                        }
                    }
                    // This value is what places the buttons side by side. With 1, each button gets
                    // its own line, so one or three buttons are always stacked.
                    int maxItemsInRow = shouldUseHorizontalLayout ? 2 : 1;
                    float spacing = ComposeAlertDialogDefaults.DialogInnerPadding;
                    // The same spacing is used between buttons within a row and between stacked
                    // lines.
                    Arrangement.SpacedAligned horizontalArrangement = Arrangement.g(spacing);
                    Arrangement.SpacedAligned verticalArrangement = Arrangement.g(spacing);
                    // The flow spans the full width. Its content lambda receives the layout
                    // decision together with vo, durationOptions and the button list.
                    FlowLayoutKt.b(SizeKt.f(Modifier.Companion.a, 1.0F), horizontalArrangement, verticalArrangement, null,
                            maxItemsInRow, 0,
                            ComposableLambdaKt.c(1006692173,
                                    new DialogButtonsFlowLambda(shouldUseHorizontalLayout, vo, durationOptions, buttons, 0),
                                    composer),
                            composer, 1572870);
                } else {
                    composer.G();
                }
                return unit;
            case 1:
                String orderId = (String) this.first;
                String messageId = (String) this.second;
                GroupChatActivityViewModel this$0 = (GroupChatActivityViewModel) this.third;
                // p1 to p3 are the exception, the message and the HTTP code. Any of them that is
                // null is appended as the text null.
                Exception e = (Exception) p1;
                String message = (String) p2;
                Integer httpCode = (Integer) p3;
                // The group id comes from the view model's input state at the moment of failure,
                // not from when the request began.
                String groupChatId = ((GroupChatInputState) this$0.inputState.getValue()).groupId;
                StringBuilder builder = MiscUtils.stringBuilderOf("Failed to unban user:", orderId, ":", messageId, ":");
                builder.append(groupChatId);
                builder.append(":");
                builder.append(httpCode);
                builder.append(":");
                builder.append(message);
                // The parts are joined by colons, for example "Failed to unban
                // user:o1:m1:g1:403:Forbidden". The same string is logged and carried in the
                // returned failure.
                String errorMessage = builder.toString();
                LoggingExtensionsKt.logError(LoggingTag.APP, e, errorMessage);
                // The caller receives a failure Result rather than an exception. The Result holds
                // an ErrorCode.Failed with the same message, along with the original exception.
                return Result.Companion.failure(new ErrorCode.Failed(errorMessage, null, 2, null), e);
            case 2:
                String groupName = (String) this.first;
                String groupName2 = (String) this.second;
                String groupId = (String) this.third;
                Exception e2 = (Exception) p1;
                String message2 = (String) p2;
                Integer httpCode2 = (Integer) p3;
                // With old name A, new name B, group g1 and code 500, this yields
                // "updateGroupName:Failed to update group name:old:A:new:B:g1:500:" followed by
                // the message.
                StringBuilder sb = MiscUtils.stringBuilderOf("updateGroupName:Failed to update group name:old:", groupName,
                        ":new:", groupName2, ":");
                sb.append(groupId);
                sb.append(":");
                sb.append(httpCode2);
                sb.append(":");
                sb.append(message2);
                String string = sb.toString();
                LoggingExtensionsKt.logError(LoggingTag.APP, e2, string);
                return Result.Companion.failure(new ErrorCode.Failed(string, null, 2, null), e2);
            case 3:
                HiddenFriendsMigrationRowVo rowVo = (HiddenFriendsMigrationRowVo) this.first;
                Function1 onChoiceChange = (Function1) this.second;
                MutableState isMenuExpanded$delegate = (MutableState) this.third;
                Composer composer2 = (Composer) p2;
                int changed2 = (Integer) p3;
                if (composer2.r(changed2 & 1, (changed2 & 0x11) != 16)) {
                    // One menu item is emitted for each option of the row's person, in the order
                    // getOptions returns them. An empty list gives an empty menu.
                    for (HideMigrationChoice choice : rowVo.person.getOptions()) {
                        ComposableLambdaImpl itemText = ComposableLambdaKt.c(2018602597,
                                new MenuItemTextLambda(choice, 22, rowVo), composer2);
                        // The click lambda stored through s is reused unless N on the callback or
                        // d on the choice's ordinal returns true, or unless z still returns
                        // Composer.Companion.a.
                        boolean invalid = composer2.N(onChoiceChange) | composer2.d(choice.ordinal());
                        Object onClick = composer2.z();
                        if (invalid || onClick == Composer.Companion.a) {
                            onClick = new MenuItemClickLambda(onChoiceChange, choice, isMenuExpanded$delegate, 12);
                            composer2.s(onClick);
                        }
                        AndroidMenu_androidKt.b(itemText, (Function0) onClick, null, null, false, null, null, composer2, 6, 508);
                    }
                } else {
                    composer2.G();
                }
                return unit;
            case 4:
                SharingUiState uiState = (SharingUiState) this.first;
                Function0 onBack = (Function0) this.second;
                Function0 onStockPhotoSelected = (Function0) this.third;
                Composer composer3 = (Composer) p2;
                int changed3 = (Integer) p3;
                if (composer3.r(changed3 & 1, (changed3 & 0x11) != 16)) {
                    // Only the TRANSPARENT background mode sets this flag; every other mode passes
                    // false.
                    boolean isTransparent = uiState.imageBackgroundMode == BackgroundMode.TRANSPARENT;
                    boolean invalid2 = composer3.N(onBack) | composer3.N(onStockPhotoSelected);
                    Object onClick2 = composer3.z();
                    // The combined click lambda is rebuilt when N returns true for either
                    // callback, or when nothing has been stored yet. Otherwise the value from z is
                    // reused.
                    if (invalid2 || onClick2 == Composer.Companion.a) {
                        onClick2 = new PairedActionLambda(onBack, 14, onStockPhotoSelected);
                        composer3.s(onClick2);
                    }
                    SharingStockPhotoPickerDialogComposeKt.StockPhotoGridItem(3072, composer3,
                            ComposableSingletons$SharingStockPhotoPickerDialogComposeKt.a, null, (Function0) onClick2,
                            isTransparent);
                } else {
                    composer3.G();
                }
                return unit;
            default:
                // When the anchor offset is null, the tail is centred on the menu.
                Number anchorOffset = (Float) this.first;
                String title = (String) this.second;
                List durationOptions2 = (List) this.third;
                BoxWithConstraintsScope BoxWithConstraints2 = (BoxWithConstraintsScope) p1;
                Composer composer4 = (Composer) p2;
                int changed4 = (Integer) p3;
                if ((changed4 & 6) == 0) {
                    changed4 |= composer4.N(BoxWithConstraints2) ? 4 : 2;
                }
                if (composer4.r(changed4 & 1, (changed4 & 0x13) != 18)) {
                    // The menu width is capped at 230 and is narrower only when the box is
                    // smaller.
                    float menuWidth = Math.min(BoxWithConstraints2.d(), 230.0F);
                    Dp anchorDp = null;
                    // The two branches open groups with different keys, which keeps the density
                    // read apart from the empty branch.
                    if (anchorOffset == null) {
                        composer4.O(2013197810);
                        composer4.I();
                    } else {
                        composer4.O(2013197811);
                        float offsetPx = anchorOffset.floatValue();
                        // The offset goes through the density's y1, and the result is treated as a
                        // Dp from here on.
                        float offsetDp = ((Density) composer4.l(CompositionLocalsKt.h)).y1(offsetPx);
                        composer4.I();
                        anchorDp = new Dp(offsetDp);
                    }
                    float anchor = anchorDp != null ? anchorDp.a : menuWidth / 2.0F;
                    // The tail's centre is clamped to lie at least 13 from either edge. With a
                    // width of 230 the range is 13 to 217, so a null anchor gives 115 and an
                    // anchor of 5 gives 13.
                    float tailCenter = ((Dp) RangesKt.g(new Dp(anchor), new Dp(13.0F), new Dp(menuWidth - 13.0F))).a;
                    Dp leftRadius = new Dp(31.0F);
                    float tailStart = tailCenter - 13.0F;
                    Dp leftLimit = new Dp(tailStart);
                    // The top-left radius is min(31, tailStart), so the curve never passes the
                    // tail's start. For example, a centre of 20 gives tailStart 7 and a radius of
                    // 7.
                    if (leftRadius.compareTo(leftLimit) > 0) {
                        leftRadius = leftLimit;
                    }
                    float topLeftRadius = leftRadius.a;
                    Dp rightRadius = new Dp(31.0F);
                    Dp rightLimit = new Dp((menuWidth - tailCenter) - 13.0F);
                    // The top-right radius is likewise min(31, menuWidth − tailCenter − 13). With
                    // a width of 230 and a centre of 115 that space is 102, so 31 is kept.
                    if (rightRadius.compareTo(rightLimit) <= 0) {
                        rightLimit = rightRadius;
                    }
                    // An absolute shape lists its corners as top-left, top-right, bottom-right,
                    // bottom-left, and both bottom corners here are always 31.
                    AbsoluteRoundedCornerShape shape = new AbsoluteRoundedCornerShape(CornerSizeKt.b(topLeftRadius),
                            CornerSizeKt.b(rightLimit.a), CornerSizeKt.b(31.0F), CornerSizeKt.b(31.0F));
                    // The dialog content and its shadow modifier use the same shape, so both
                    // follow the adjusted top corners.
                    DialogContentComposeKt.DialogContent(title, null, durationOptions2, null, shape,
                            ShadowKt.b(SizeKt.u(PaddingKt.j(Modifier.Companion.a, 0.0F, 11.0F, 0.0F, 0.0F, 13), menuWidth),
                                    16.0F, shape, false, 0L, 0L, 28),
                            null, composer4, 3120, 64);
                    // The tail image is given tailStart and the sizes 26 and 12. Since 26 / 2 =
                    // 13, tailStart sits exactly half the image width left of tailCenter.
                    ImageKt.a(PainterResources_androidKt.a(R.drawable.bottom_menu_tail, composer4), null,
                            SizeKt.r(OffsetKt.a(tailStart), 26.0F, 12.0F), null, null, 0.0F, null, composer4, 48, 120);
                } else {
                    composer4.G();
                }
                return unit;
        }
    }
}
