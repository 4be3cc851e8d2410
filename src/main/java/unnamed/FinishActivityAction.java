package unnamed;

public final class FinishActivityAction implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ int caseId;
    public final /* synthetic */ android.app.Activity activity;

    public /* synthetic */ FinishActivityAction(android.app.Activity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final java.lang.Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        android.app.Activity activity = this.activity;
        switch (this.caseId) {
            case 0:
                // A null activity makes the call do nothing instead of throwing, and repeated
                // invokes call finish each time.
                if (activity != null) activity.finish();
                return unit;
            case 1:
                if (activity != null) activity.finish();
                return unit;
            case 2:
                if (activity != null) activity.finish();
                return unit;
            case 3:
                if (activity != null) activity.finish();
                return unit;
            default:
                if (activity != null) activity.finish();
                return unit;
        }
    }
}
