package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.daltedex.stepup.activities.TrackerInformationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrackerFragmentAction implements Function0<Unit> {

    public final TrackerInformationFragment fragment;
    public final int kind;

    public TrackerFragmentAction(TrackerInformationFragment trackerInformationFragment, int kind) {
        this.kind = kind;
        fragment = trackerInformationFragment;
    }

    @Override
    public final Unit invoke() {
        // Kind 0 only dismisses the screen. Every other kind first passes a bundle with
        // open_wearables set to true to the parent fragment manager.
        switch (kind) {
            case 0:
                fragment.dismiss();
                return Unit.INSTANCE;
            default:
                TrackerInformationFragment trackerInformationFragment = fragment;
                // getParentFragmentManager throws if the fragment has no manager. It is therefore
                // read, and the bundle passed on, before the screen is dismissed.
                FragmentManager parentFragmentManager = trackerInformationFragment.getParentFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putBoolean("open_wearables", true);
                parentFragmentManager.setFragmentResult("open_wearables", bundle);
                trackerInformationFragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}
