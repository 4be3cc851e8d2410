package unnamed;

public final class EnumSelectionAction implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ int caseId;
    public final /* synthetic */ kotlin.jvm.functions.Function1 callback;

    public /* synthetic */ EnumSelectionAction(int caseId, kotlin.jvm.functions.Function1 callback) {
        this.caseId = caseId;
        this.callback = callback;
    }

    @Override
    public final java.lang.Object invoke() {
        int caseId = this.caseId;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.jvm.functions.Function1 callback = this.callback;
        switch (caseId) {
            // Since caseId and callback are fixed at construction, one instance sends the same
            // value on every call.
            case 0:
                callback.invoke(com.daltedex.stepup.stepmodel.FriendInteraction.Cheer);
                return unit;
            case 1:
                callback.invoke(com.daltedex.stepup.stepmodel.FriendInteraction.Nudge);
                return unit;
            case 2:
                callback.invoke(com.daltedex.stepup.stepmodel.FriendInteraction.Taunt);
                return unit;
            case 3:
                callback.invoke(com.daltedex.stepup.stepmodel.MuteOption.HOUR);
                return unit;
            case 4:
                callback.invoke(com.daltedex.stepup.stepmodel.MuteOption.DAY);
                return unit;
            case 5:
                callback.invoke(com.daltedex.stepup.stepmodel.MuteOption.WEEK);
                return unit;
            case 6:
                callback.invoke(com.daltedex.stepup.stepmodel.MuteOption.FOREVER);
                return unit;
            case 7:
                // Reading categories forces its declaring class to initialize before the callback
                // runs; the list itself goes unused, and the callback gets an empty string.
                java.util.List categories = com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt.categories;
                callback.invoke("");
                return unit;
            case 8:
                callback.invoke(com.daltedex.stepup.recap.sharing.ShareDestination.INSTAGRAM);
                return unit;
            case 9:
                callback.invoke(com.daltedex.stepup.recap.sharing.ShareDestination.SNAPCHAT);
                return unit;
            case 10:
                callback.invoke(com.daltedex.stepup.recap.sharing.ShareDestination.FACEBOOK);
                return unit;
            case 11:
                com.daltedex.stepup.recap.sharing.ShareDestination shareDestination = com.daltedex.stepup.recap.sharing.ShareDestination.SAVE;
                callback.invoke(shareDestination);
                return unit;
            // Every caseId outside 0-11, negative ones included, ends here and sends MORE, so a
            // new caseId without its own case would send MORE without any error.
            default:
                com.daltedex.stepup.recap.sharing.ShareDestination shareDestination2 = com.daltedex.stepup.recap.sharing.ShareDestination.MORE;
                callback.invoke(shareDestination2);
                return unit;
        }
    }
}
