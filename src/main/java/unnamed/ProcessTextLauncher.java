/*
 * Sends the selected part of a text to another app's text-processing activity. The five arguments
 * are the context, the resolved target activity, a read-only flag, the full text and a packed
 * TextRange. From these it builds an explicit ACTION_PROCESS_TEXT intent and starts it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class ProcessTextLauncher implements Function5 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        Context context = (Context) obj;
        ResolveInfo info = (ResolveInfo) obj2;
        boolean readOnly = ((Boolean) obj3).booleanValue();
        CharSequence sequence = (CharSequence) obj4;
        long rangePacked = ((TextRange) (Object) obj5).a;
        // Only the characters between TextRange.g and TextRange.f of the packed range are sent,
        // not the whole sequence.
        String text = sequence.subSequence(TextRange.g(rangePacked), TextRange.f(rangePacked)).toString();
        Intent action = new Intent()
                .setAction("android.intent.action.PROCESS_TEXT")
                .setType("text/plain")
                .putExtra("android.intent.extra.PROCESS_TEXT_READONLY", readOnly);
        ActivityInfo componentInfo = info.activityInfo;
        // setClassName pins the intent to the activity named in the ResolveInfo rather than
        // letting the system pick a handler.
        Intent intent2 = action.setClassName(componentInfo.packageName, componentInfo.name);
        intent2.putExtra("android.intent.extra.PROCESS_TEXT", text);
        context.startActivity(intent2);
        return Unit.INSTANCE;
    }
}
