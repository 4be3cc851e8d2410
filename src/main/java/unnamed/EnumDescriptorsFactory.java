package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;

public final class EnumDescriptorsFactory implements Function0 {
    public final /* synthetic */ int count;
    public final /* synthetic */ java.lang.String serialName;
    public final /* synthetic */ EnumDescriptor enumDescriptor;

    public /* synthetic */ EnumDescriptorsFactory(int i, java.lang.String serialName, EnumDescriptor enumDescriptor) {
        this.count = i;
        this.serialName = serialName;
        this.enumDescriptor = enumDescriptor;
    }

    @Override
    public final java.lang.Object invoke() {
        int i = this.count;
        SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[i];
        for (int i2 = 0; i2 < i; i2++) {
            // Each name is serialName, a dot and the element name at that index; serialName
            // "Color" with elements RED and GREEN yields "Color.RED" and "Color.GREEN". A count of
            // 0 returns an empty array, and a negative count throws NegativeArraySizeException.
            serialDescriptorArr[i2] = SerialDescriptorsKt.buildSerialDescriptor(new StringBuilder(this.serialName).append('.').append(this.enumDescriptor.getElementName(i2)).toString(), StructureKind.OBJECT.INSTANCE, new SerialDescriptor[0], builder -> Unit.INSTANCE);
        }
        return serialDescriptorArr;
    }
}
