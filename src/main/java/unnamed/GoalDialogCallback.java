/*
 * Serves two roles by reusing its two Object fields. As a SynchronizationGuard critical section,
 * it casts them to Uploader and TransportContext and calls uploader.d.a with the context and the
 * incremented int. As a goal dialog's positive-click listener, it casts the same fields to
 * HistoryFragment and FragmentActivity, sets the goal and optionally uploads it. The objects
 * passed in must match the interface that will be called, or the casts throw ClassCastException.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.daltedex.stepup.fragments.history.HistoryFragment;
import com.daltedex.stepup.user.UserRepository;
import com.daltedex.stepup.utlities.AppUtils;

public final class GoalDialogCallback implements AppUtils.GoalDialogPositiveButtonClick, SynchronizationGuard.CriticalSection {
    public final Object uploader;
    public final Object transportContext;
    public final int retryCount;

    public GoalDialogCallback(Object uploader, int retryCount, Object transportContext) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.retryCount = retryCount;
    }

    @Override
    public Object execute() {
        Uploader uploader = (Uploader) this.uploader;
        TransportContext transportContext = (TransportContext) this.transportContext;
        // The stored int is passed plus one; for example, 2 becomes 3.
        uploader.d.a(transportContext, this.retryCount + 1);
        return null;
    }

    @Override
    public void onPositiveClick(int goal, boolean shouldUpload) {
        HistoryFragment fragment = (HistoryFragment) this.uploader;
        FragmentActivity activity = (FragmentActivity) this.transportContext;
        // The view model gets the goal before, and regardless of, the upload.
        fragment.getViewModel().setGoal(goal);
        if (shouldUpload) {
            UserRepository shared = UserRepository.shared;
            // The upload is tagged "History". One handler gets the fragment, and the other gets
            // the activity, the fragment and the stored int.
            UserRepository.uploadGoal("History", goal, new HistoryFragmentHandler(fragment, 1), new PickerAndScopeHandler(activity, fragment, this.retryCount, 1));
        }
    }
}
