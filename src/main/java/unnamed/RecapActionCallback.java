/*
 * Runs one recap screen action on the given RecapActivity, picked by kind, and returns Unit. Kinds
 * 0 and 1 call the view model's primary and secondary actions, and 2 finishes the activity. Kinds
 * 3 and 4 share to Instagram and to download, and any other kind shares with the generic
 * destination.
 */
package unnamed;

import com.daltedex.stepup.recap.ui.RecapActivity;
import com.daltedex.stepup.recap.viewmodel.RecapShareDestinationType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecapActionCallback implements Function0 {
    public final int kind;
    public final RecapActivity activity;

    public RecapActionCallback(RecapActivity recapActivity, int kind) {
        this.kind = kind;
        this.activity = recapActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The view model is fetched from the activity each time the callback runs, not stored when
        // the callback is built.
        switch (this.kind) {
            case 0:
                this.activity.getViewModel().onPrimaryAction();
                return Unit.INSTANCE;
            case 1:
                this.activity.getViewModel().onSecondaryAction();
                return Unit.INSTANCE;
            case 2:
                this.activity.finish();
                return Unit.INSTANCE;
            case 3:
                this.activity.getViewModel().share(RecapShareDestinationType.INSTAGRAM);
                return Unit.INSTANCE;
            case 4:
                this.activity.getViewModel().share(RecapShareDestinationType.DOWNLOAD);
                return Unit.INSTANCE;
            default:
                this.activity.getViewModel().share(RecapShareDestinationType.GENERIC);
                return Unit.INSTANCE;
        }
    }
}
