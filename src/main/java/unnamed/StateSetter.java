package unnamed;

public final class StateSetter implements kotlin.jvm.functions.Function1 {
    public final /* synthetic */ androidx.compose.runtime.MutableState state;
    /**
     * Fixed at construction; values above 25 and negative values run the default branch.
     */
    public final /* synthetic */ int caseId;

    public /* synthetic */ StateSetter(androidx.compose.runtime.MutableState state, int caseId) {
        this.caseId = caseId;
        this.state = state;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1) {
        int caseId = this.caseId;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        androidx.compose.runtime.MutableState state = this.state;
        switch (caseId) {
            case 0:
                // Cases 0, 1, 14 and 24 store the coordinates object itself, unchanged.
                state.setValue((androidx.compose.ui.layout.LayoutCoordinates) p1);
                return unit;
            case 1:
                state.setValue((androidx.compose.ui.layout.LayoutCoordinates) p1);
                return unit;
            case 2:
                androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode.TextSubstitutionValue textSubstitutionValue = (androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode.TextSubstitutionValue) p1;
                // Stores field b when flag c is true and field a otherwise.
                state.setValue(textSubstitutionValue.c ? textSubstitutionValue.b : textSubstitutionValue.a);
                return unit;
            case 3:
                java.util.List maximumValue = (java.util.List) p1;
                // The only case that tolerates a null state; it skips the write.
                if (state != null) {
                    state.setValue(maximumValue);
                }
                return unit;
            case 4:
                androidx.compose.ui.layout.LayoutCoordinates LayoutCoordinates = (androidx.compose.ui.layout.LayoutCoordinates) p1;
                LayoutCoordinates.getClass();
                androidx.compose.ui.geometry.Rect bounds = androidx.compose.ui.layout.LayoutCoordinatesKt.b(LayoutCoordinates);
                // True only when both c - a and d - b of the bounds are positive; with c = a = 10
                // the first difference is 0, so false is stored.
                state.setValue(bounds.c - bounds.a > 0.0f && bounds.d - bounds.b > 0.0f);
                return unit;
            case 5:
                androidx.compose.ui.geometry.Offset Offset = (androidx.compose.ui.geometry.Offset) p1;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) state.getValue();
                // A null function in the state is skipped; cases 9, 23 and the no-argument cases
                // have no such check and throw NullPointerException on null.
                if (function1 != null) function1.invoke(Offset);
                return unit;
            // The offset is ignored, and the state's value is called as a no-argument function, as
            // in case 16 and the default.
            case 6:
                androidx.compose.ui.geometry.Offset Offset2 = (androidx.compose.ui.geometry.Offset) p1;
                ((kotlin.jvm.functions.Function0) state.getValue()).invoke();
                return unit;
            case 7:
                java.lang.Boolean boolean1 = (java.lang.Boolean) p1;
                // Unboxing makes a null argument throw before the state is written.
                boolean1.booleanValue();
                state.setValue(boolean1);
                return unit;
            case 8:
                com.daltedex.stepup.network.beans.ChatAttachment chatAttachment = (com.daltedex.stepup.network.beans.ChatAttachment) p1;
                // This read and the similar unused static reads in cases 9, 10, 22 and 25 only
                // load their declaring classes; the values themselves are not used.
                androidx.compose.ui.layout.HorizontalAlignmentLine horizontalAlignmentLine = com.daltedex.stepup.activities.ui.chat.ChatMessageComposeKt.BubbleBottom;
                // Stores the attachment's id, not the attachment itself; a null attachment fails
                // the getClass null check.
                chatAttachment.getClass();
                state.setValue(chatAttachment.getId());
                return unit;
            case 9:
                androidx.compose.ui.geometry.Offset Offset3 = (androidx.compose.ui.geometry.Offset) p1;
                androidx.compose.ui.layout.HorizontalAlignmentLine horizontalAlignmentLine2 = com.daltedex.stepup.activities.ui.chat.ChatMessageComposeKt.BubbleBottom;
                ((kotlin.jvm.functions.Function1) state.getValue()).invoke(Offset3);
                return unit;
            case 10:
                com.daltedex.stepup.stepmodel.FriendInformation myFriendInfo = (com.daltedex.stepup.stepmodel.FriendInformation) p1;
                int marker = com.daltedex.stepup.activities.chat.group.GroupChatActivity.stableMarker;
                // Cases 10 through 13 null-check the argument with getClass and then store it as
                // is.
                myFriendInfo.getClass();
                state.setValue(myFriendInfo);
                return unit;
            case 11:
                java.lang.String str = (java.lang.String) p1;
                str.getClass();
                state.setValue(str);
                return unit;
            case 12:
                java.io.File file = (java.io.File) p1;
                file.getClass();
                state.setValue(file);
                return unit;
            case 13:
                java.io.File file2 = (java.io.File) p1;
                file2.getClass();
                state.setValue(file2);
                return unit;
            case 14:
                state.setValue((androidx.compose.ui.layout.LayoutCoordinates) p1);
                return unit;
            case 15:
                androidx.compose.ui.geometry.Offset Offset4 = (androidx.compose.ui.geometry.Offset) p1;
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) state.getValue();
                if (function12 != null) function12.invoke(Offset4);
                return unit;
            case 16:
                androidx.compose.ui.geometry.Offset Offset5 = (androidx.compose.ui.geometry.Offset) p1;
                ((kotlin.jvm.functions.Function0) state.getValue()).invoke();
                return unit;
            case 17:
                coil.compose.AsyncImagePainter.State state2 = (coil.compose.AsyncImagePainter.State) p1;
                state2.getClass();
                // True while the image painter state is Loading, and false for any other state.
                state.setValue(state2 instanceof coil.compose.AsyncImagePainter.State.Loading);
                return unit;
            case 18:
                java.lang.Float float1 = (java.lang.Float) p1;
                float1.getClass();
                // The state must hold a function from Float to Number; its result is unboxed to
                // float, so invoke returns a Float here, not Unit.
                return ((java.lang.Number) ((kotlin.jvm.functions.Function1) state.getValue()).invoke(float1)).floatValue();
            case 19:
                androidx.compose.ui.layout.LayoutCoordinates LayoutCoordinates2 = (androidx.compose.ui.layout.LayoutCoordinates) p1;
                LayoutCoordinates2.getClass();
                long packedSize = LayoutCoordinates2.a();
                // Cases 19 to 21 wrap the packed size long in an IntSize and store it.
                state.setValue(new androidx.compose.ui.unit.IntSize(packedSize));
                com.daltedex.stepup.activities.logs.LoggingTag tag = com.daltedex.stepup.activities.logs.LoggingTag.SU;
                com.daltedex.stepup.StepUpApplication application = com.daltedex.stepup.AppModule.context;
                if (com.daltedex.stepup.AppModule.isFeatureEnabled()) {
                    // When isFeatureEnabled returns true, this logs the high and low 32 bits of
                    // the stored packed long; a packed value of (1080L << 32) | 1920 logs 1080,
                    // then 1920.
                    unnamed.ComposeHelpersKt.logWithTag("D:", unnamed.ComposeUtils.concatWithInts("Screenshot w:", " h:", (int) (((androidx.compose.ui.unit.IntSize) state.getValue()).a >> 32), (int) (((androidx.compose.ui.unit.IntSize) state.getValue()).a & 4294967295L)), tag);
                }
                return unit;
            case 20:
                androidx.compose.ui.layout.LayoutCoordinates LayoutCoordinates3 = (androidx.compose.ui.layout.LayoutCoordinates) p1;
                LayoutCoordinates3.getClass();
                long packedSize2 = LayoutCoordinates3.a();
                state.setValue(new androidx.compose.ui.unit.IntSize(packedSize2));
                return unit;
            case 21:
                androidx.compose.ui.layout.LayoutCoordinates LayoutCoordinates4 = (androidx.compose.ui.layout.LayoutCoordinates) p1;
                LayoutCoordinates4.getClass();
                long packedSize3 = LayoutCoordinates4.a();
                state.setValue(new androidx.compose.ui.unit.IntSize(packedSize3));
                return unit;
            case 22:
                java.lang.Float float2 = (java.lang.Float) p1;
                float2.floatValue();
                java.util.List durationOptions = com.daltedex.stepup.base.adapters.ui.StepUpPopupMenuKt.durationOptions;
                // Stores the Float after the unboxing above, which throws on null.
                state.setValue(float2);
                return unit;
            case 23:
                androidx.compose.ui.geometry.Offset Offset6 = (androidx.compose.ui.geometry.Offset) p1;
                ((kotlin.jvm.functions.Function1) state.getValue()).invoke(Offset6);
                return unit;
            case 24:
                state.setValue((androidx.compose.ui.layout.LayoutCoordinates) p1);
                return unit;
            case 25:
                androidx.compose.ui.geometry.Offset Offset7 = (androidx.compose.ui.geometry.Offset) p1;
                int railConstant = androidx.compose.material3.WideNavigationRailKt.a;
                // The offset is ignored; any call sets the state to TRUE, and nothing here sets it
                // back.
                state.setValue(java.lang.Boolean.TRUE);
                return unit;
            default:
                androidx.compose.ui.geometry.Offset Offset8 = (androidx.compose.ui.geometry.Offset) p1;
                ((kotlin.jvm.functions.Function0) state.getValue()).invoke();
                return unit;
        }
    }
}
