/*
 * Returns a value taken from a stored list, chosen by selector. Selectors 0 and 1 return the
 * element at index 2 as an Integer, and 2 and 3 return the list size. Selector 4 and any other
 * value call d() on the first element cast to KType.
 */
package unnamed;

import androidx.compose.material3.carousel.CarouselPagerState;
import androidx.compose.material3.carousel.CarouselState;

import com.daltedex.stepup.activities.healthConnect.HcRawRecordsDialogComposeKt;

import java.time.format.DateTimeFormatter;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.internal.SerializerCache;

public final class IndexedListValueSupplier implements Function0 {
    public final int selector;
    public final List items;

    public IndexedListValueSupplier(int n, List list) {
        this.selector = n;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        int n = this.selector;
        List list = this.items;
        switch (n) {
            case 0: {
                int n2 = CarouselPagerState.K;
                // The list needs at least three elements, or get throws IndexOutOfBoundsException,
                // and the element must be an Integer, or the cast throws.
                return (Integer)list.get(2);
            }
            case 1: {
                int n3 = CarouselState.b;
                return (Integer)list.get(2);
            }
            case 2: {
                DateTimeFormatter dateTimeFormatter = HcRawRecordsDialogComposeKt.dateTimeFormatter;
                // The size is boxed on return, and an empty list gives 0.
                return list.size();
            }
            case 3: {
                return list.size();
            }
            case 4: {
                SerializerCache serializerCache = SerializersCacheKt.a;
                // Needs a non-empty list whose first element is a KType.
                return ((KType)list.get(0)).d();
            }
        }
        SerializerCache serializerCache = SerializersCacheKt.a;
        return ((KType)list.get(0)).d();
    }
}
