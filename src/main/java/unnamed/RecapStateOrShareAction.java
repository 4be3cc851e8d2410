/*
 * Serves two recap actions for one RecapViewModel: kind 0 rebuilds the selected recap period from
 * the view model's SavedStateHandle, and any other kind queues a share command for Instagram and
 * returns Unit.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

import com.daltedex.stepup.recap.models.RecapPeriod;
import com.daltedex.stepup.recap.viewmodel.RecapShareDestinationType;
import com.daltedex.stepup.recap.viewmodel.RecapUiCommand;
import com.daltedex.stepup.recap.viewmodel.RecapViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecapStateOrShareAction implements Function0 {
    public final int kind;
    public final RecapViewModel viewModel;

    public RecapStateOrShareAction(RecapViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
    @Override
    public final Object invoke() {
        RecapPeriod monthly;
        int kind = this.kind;
        RecapViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                SavedStateHandle savedState = viewModel.savedState;
                String periodType = (String) savedState.a("recap_period_type");
                // A missing type, a missing or -1 year, or a monthly type without a month all fall
                // back to the same fixed yearly period.
                if (periodType == null) {
                    monthly = new RecapPeriod.Yearly(2025);

                } else {
                    Integer yearValue = (Integer) savedState.a("recap_period_year");
                    // A stored -1 cannot be told apart from a missing key, since both map to -1.
                    int year = yearValue != null ? yearValue : -1;
                    if (year == -1) {
                        monthly = new RecapPeriod.Yearly(2025);
                    } else if (periodType.equals("monthly")) {
                        Integer monthValue = (Integer) savedState.a("recap_period_month");
                        int month = monthValue != null ? monthValue : -1;
                        if (month == -1) {
                            monthly = new RecapPeriod.Yearly(2025);
                        } else {
                            monthly = new RecapPeriod.Monthly(month, year);
                        }
                    } else {
                        monthly = new RecapPeriod.Yearly(year);
                    }
                }
                return monthly;
            default:
                // Builds a fresh Share command on each call and hands it to the view model's
                // commands object through y.
                viewModel.commands.y(new RecapUiCommand.Share(RecapShareDestinationType.INSTAGRAM));
                return Unit.INSTANCE;
        }
    }
}
