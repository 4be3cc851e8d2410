/*
 * SavedStateProvider whose saveState output depends on mode, with owner cast to a matching type.
 * Mode 0 delegates to a ComponentActivity and mode 2 to a FragmentManager. Mode 1 converts a
 * Compose SaveableStateRegistry's values into a Bundle, and any other mode flattens a
 * SavedStateHandleImpl. Each branch casts owner without a check, so owner and mode must be paired
 * correctly when the provider is registered.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.internal.SavedStateHandleImpl;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateSaverProvider implements SavedStateRegistry.SavedStateProvider {
    // Selects which owner type is saved.
    public final int mode;
    /**
     * Cast by mode at save time; a mismatched owner fails with ClassCastException only when state
     * is saved.
     */
    public final Object owner;

    public StateSaverProvider(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 0:
                return ComponentActivity.e((ComponentActivity) obj);
            case 1:
                SaveableStateRegistry saveableStateRegistry = (SaveableStateRegistry) obj;
                Map<String, List<Object>> savedValues = saveableStateRegistry.performSave();
                Bundle bundle = new Bundle();
                for (Map.Entry<String, List<Object>> entry : savedValues.entrySet()) {
                    String key = entry.getKey();
                    List<Object> value = entry.getValue();
                    // Bundle stores lists only as ArrayList, so any other List is copied into one,
                    // while an ArrayList is stored as is.
                    bundle.putParcelableArrayList(key, value instanceof ArrayList ? (ArrayList) value : new ArrayList((Collection) value));
                }
                return bundle;
            case 2:
                return ((FragmentManager) obj).b0();
            default:
                SavedStateHandleImpl savedStateHandleImpl = (SavedStateHandleImpl) obj;
                // Each state flow's current value is passed with its key to
                // savedStateHandleImpl.a. This runs before the bundle is built from the map in
                // field a, so the latest flow values are included.
                for (Object item : MapsKt.n(savedStateHandleImpl.d).entrySet()) {
                    Map.Entry entry2 = (Map.Entry) item;
                    String str = (String) entry2.getKey();
                    savedStateHandleImpl.a(((MutableStateFlow) entry2.getValue()).getValue(), str);
                }
                // Each nested provider's saveState result is then passed the same way, so nested
                // bundles sit next to the plain values.
                for (Object item : MapsKt.n(savedStateHandleImpl.b).entrySet()) {
                    Map.Entry entry3 = (Map.Entry) item;
                    String str = (String) entry3.getKey();
                    savedStateHandleImpl.a(((SavedStateRegistry.SavedStateProvider) entry3.getValue()).saveState(), str);
                }
                LinkedHashMap map = savedStateHandleImpl.a;
                Pair[] pairArr;
                // An empty map gives an empty Pair array and therefore an empty Bundle.
                if (map.isEmpty()) {
                    pairArr = new Pair[0];
                } else {
                    ArrayList pairs = new ArrayList(map.size());
                    for (Object item : map.entrySet()) {
                        Map.Entry entry4 = (Map.Entry) item;
                        String key2 = (String) entry4.getKey();
                        pairs.add(new Pair(key2, entry4.getValue()));
                    }
                    pairArr = (Pair[]) pairs.toArray(new Pair[0]);
                }
                // Each map key becomes one Bundle entry. bundleOf throws IllegalArgumentException
                // for a value type that Bundle cannot hold.
                return BundleKt.bundleOf(Arrays.copyOf(pairArr, pairArr.length));
        }
    }
}
