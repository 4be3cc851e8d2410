/*
 * Handles a dialog button tap for MainActivity, choosing one of three actions by kind. It can
 * launch HealthConnectActivity with a tracker type extra, navigate to the profile tab with a
 * wearable sync flag, or show the login overlay for an invite.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.daltedex.stepup.activities.HealthConnectActivity;
import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.navigation.MainTab;
import com.daltedex.stepup.navigation.MainTabNavigator;

public final class MainDialogClickListener implements DialogInterface.OnClickListener
{
    // 0 opens Health Connect, 1 opens the wearable settings, anything else handles the invite alert
    public final int kind;
    public final MainActivity activity;

    public MainDialogClickListener( MainActivity mainActivity, int kind ) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick( DialogInterface dialogInterface, int i ) {
        MainActivity mainActivity = this.activity;
        switch( this.kind ) {
            case 0:
                Intent intent = new Intent( mainActivity, HealthConnectActivity.class );
                // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION, so the activity opens without a
                // transition.
                intent.addFlags( 65536 );
                // The key and value are fixed literals. Any reader of this extra has to use the
                // same key string.
                intent.putExtra( "hc_tracker_type_id", "fitbit-hc" );
                mainActivity.startActivity( intent );
                break;
            case 1:
                Bundle bundle = new Bundle();
                bundle.putBoolean( "Blink_SyncWearables", true );
                MainTabNavigator.INSTANCE.navigateToTab( mainActivity, MainTab.PROFILE, bundle );
                // Only this branch calls dismiss on the dialog; the other two branches do not.
                dialogInterface.dismiss();
                break;
            default:
                // Any kind other than 0 or 1 ends up here, including negative values.
                mainActivity.showLoginOverlay( "InviteTapped_A", Boolean.TRUE, "inviteAlert" );
                break;
        }
    }
}
