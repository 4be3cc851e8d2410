/*
 * Function0 tied to one PluginGeneratedSerialDescriptor, with kind choosing what it computes from
 * that descriptor. Kind 0 gives the child serializers from b, and kind 1 gives the descriptors of
 * b's type-parameter serializers. Any other kind gives the result of
 * PluginGeneratedSerialDescriptorKt.a over the descriptor and the array held by j.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class SerialDescriptorProvider implements Function0 {
    public final int kind;
    public final PluginGeneratedSerialDescriptor descriptor;

    public SerialDescriptorProvider(PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor, int kind) {
        this.kind = kind;
        this.descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object invoke() {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = this.descriptor;
        switch (this.kind) {
            case 0:
                KSerializer[] childSerializers;
                GeneratedSerializer generatedSerializer = pluginGeneratedSerialDescriptor.b;
                // If b is null or childSerializers() returns null, PluginHelperInterfacesKt.a is
                // returned in its place.
                if (generatedSerializer == null || (childSerializers = generatedSerializer.childSerializers()) == null) {
                    childSerializers = PluginHelperInterfacesKt.a;
                }
                return childSerializers;

            case 1:
                ArrayList arrayList;
                KSerializer[] typeSerializers;
                GeneratedSerializer generatedSerializer2 = pluginGeneratedSerialDescriptor.b;
                if (generatedSerializer2 == null || (typeSerializers = generatedSerializer2.typeParametersSerializers()) == null) {
                    // A null b or a null array gives null, and that null is still passed to
                    // Platform_commonKt.b. An empty array instead gives an empty list, which is a
                    // different input.
                    arrayList = null;
                } else {
                    // The list is sized from the array, and descriptors are added in serializer
                    // order. For example, two type-parameter serializers produce a two-element
                    // list with the first one's descriptor first.
                    arrayList = new ArrayList(typeSerializers.length);
                    for (KSerializer kSerializer : typeSerializers) {
                        arrayList.add(kSerializer.getDescriptor());
                    }
                }
                return Platform_commonKt.b(arrayList);

            default:
                // j.getValue() must yield a SerialDescriptor array, or the cast throws
                // ClassCastException.
                return PluginGeneratedSerialDescriptorKt.a(pluginGeneratedSerialDescriptor, (SerialDescriptor[]) pluginGeneratedSerialDescriptor.j.getValue());
        }
    }
}
