package unnamed;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;

public final class MeasureLambda implements Function3 {

    public final int value;

    public MeasureLambda(int i) {
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        MeasureScope measureScope = (MeasureScope) obj;
        Measurable measurable = (Measurable) obj2;
        Constraints constraints = (Constraints) obj3;
        Placeable placeable = measurable.C(constraints.a);
        // The layout takes exactly the child's measured size and reports no alignment lines.
        // Placement is handed to PlaceableLambda with value.
        return measureScope.d1(placeable.a, placeable.b, MapsKt.b(), new PlaceableLambda(this.value, 4, placeable));
    }
}
