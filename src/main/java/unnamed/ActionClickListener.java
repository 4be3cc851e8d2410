/*
 * Single click listener whose behaviour is chosen by the variant number. Its three untyped slots
 * are cast by each variant to its own types. Variant 0 takes an EditText, an AlertDialog and an
 * Activity, and hands the typed link to DeeplinkUtils. Variant 2 takes a SettingsFragment, a
 * Boolean and a String, and opens the store's subscription page for that string. Any other variant
 * does nothing on click.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.daltedex.stepup.deeplink.DeeplinkUtils;
import com.daltedex.stepup.fragments.StatsFragment;
import com.daltedex.stepup.fragments.settings.SettingsFragment;
import com.daltedex.stepup.fragments.v2.FriendItemClickListener;
import com.daltedex.stepup.stepmodel.FriendInformation;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.ContextExtensionsKt;
import com.daltedex.stepup.utlities.StepUpLogger;
import com.daltedex.stepup.utlities.UserData;

public final class ActionClickListener implements View.OnClickListener {
    public final int variant;
    public final Object receiver;
    public final Object firstArgument;
    public final Object secondArgument;

    /**
     * Arguments fill receiver, firstArgument and secondArgument in that order. Their runtime types
     * must match what the chosen variant casts to, or onClick throws ClassCastException.
     */
    public ActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.receiver = obj;
        this.firstArgument = obj2;
        this.secondArgument = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        Object obj = this.secondArgument;
        Object obj2 = this.firstArgument;
        Object obj3 = this.receiver;
        switch (i) {
            case 0: {
                EditText editText = (EditText) obj3;
                AppCompatDialog dialog = (AlertDialog) obj2;
                Activity activity = (Activity) obj;
                StepUpLogger stepUpLogger = AppUtils.logger;
                try {
                    // The text is trimmed first, so "  abc " is handled as "abc". The dialog is
                    // dismissed before handling, so it stays closed even when handleDeeplink
                    // throws.
                    String link = editText.getText().toString().trim();
                    dialog.dismiss();
                    DeeplinkUtils.INSTANCE.handleDeeplink(activity, link);
                } catch (Exception e) {
                    // Any exception from reading, dismissing or handling is recorded and answered
                    // with a toast instead of leaving onClick.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Toast.makeText(activity, activity.getString(2131886718), 0).show();
                }
                return;
            }
            case 2: {
                Fragment settingsFragment = (SettingsFragment) obj3;
                Boolean bool = (Boolean) obj2;
                String str = (String) obj;
                // bool is unboxed, so a null first argument throws NullPointerException. A false
                // flag or a null string makes the click do nothing.
                if (bool && str != null) {
                    Context requireActivity = settingsFragment.requireActivity();
                    // Both the string and the app's package name pass through Uri.encode, so a
                    // value such as "a b" goes into the query as "a%20b".
                    Uri parse = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + Uri.encode(str) + "&package=" + Uri.encode(requireActivity.getPackageName()));
                    Intent addFlags = new Intent("android.intent.action.VIEW", parse).setPackage("com.android.vending").addFlags(268435456);
                    try {
                        requireActivity.startActivity(addFlags);
                    } catch (Exception e) {
                        // Play Store not available: open the link in any app that can handle it
                        requireActivity.startActivity(new Intent("android.intent.action.VIEW", parse).addFlags(268435456));
                    }
                }
                return;
            }
        }
    }
}
