package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.daltedex.stepup.R;
import com.daltedex.stepup.SingleEventKt;
import com.daltedex.stepup.activities.GroupReportActivity;
import com.daltedex.stepup.activities.SettingsActivityViewModel;
import com.daltedex.stepup.activities.chat.group.GroupChatActivity;
import com.daltedex.stepup.activities.chat.group.GroupChatSettingsComposeKt;
import com.daltedex.stepup.bottomsheet.OptionVo;
import com.daltedex.stepup.database.entity.GroupWithUserCount;
import com.daltedex.stepup.fragments.group.GroupAction;
import com.daltedex.stepup.fragments.group.GroupActionDialog;
import com.daltedex.stepup.fragments.settings.SettingsFragment;
import com.daltedex.stepup.user.UserRepository;
import com.daltedex.stepup.utlities.UserData;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * host, payload, handler and callback are typed Object and cast in invoke. Their types must match
 * the constructor that set mode.
 */
public final class SettingsOptionLambda implements Function3 {
    // 0: toggle menu row item
    public final int mode;
    public final Object host;
    public final boolean flag;
    public final Object payload;
    public final Object handler;
    public final Object callback;

    /**
     * Mode 0: flag is the row's first value and host holds the Boolean. function1 is wrapped
     * before it reaches ToggleMenuRow.
     */
    public SettingsOptionLambda(boolean z, Boolean bool, Function1 function1, Function0 function0, Function0 function02) {
        this.mode = 0;
        this.flag = z;
        this.host = bool;
        this.payload = function1;
        this.handler = function0;
        this.callback = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Object obj4 = this.callback;
        Object obj5 = this.handler;
        Object obj6 = this.payload;
        Object obj7 = this.host;
        switch (i) {
            default:
                Boolean bool = (Boolean) obj7;
                Function1 function1 = (Function1) obj6;
                Function0 function0 = (Function0) obj5;
                Function0 function02 = (Function0) obj4;
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int iIntValue = ((Integer) obj3).intValue();
                lazyItemScope.getClass();
                // When flags & 17 equals 16 (bit 4 set, bit 0 clear), the second argument is false
                // and G runs. For example, 16 gives false and 17 gives true.
                if (composer.shouldExecute((iIntValue & 17) != 16, iIntValue & 1)) {
                    boolean zN = composer.changed(function1);
                    Object objZ = composer.rememberedValue();
                    // A new SwitchingCallback2 is made and passed to s only when N(function1) is
                    // true or z returns Composer.Companion.getEmpty(). Otherwise the object from z is
                    // reused.
                    if (zN || objZ == Composer.Companion.getEmpty()) {
                        objZ = new SwitchingCallback2(3, function1);
                        composer.updateRememberedValue(objZ);
                    }
                    GroupChatSettingsComposeKt.ToggleMenuRow(this.flag, bool, (Function1) objZ, function0, function02, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
