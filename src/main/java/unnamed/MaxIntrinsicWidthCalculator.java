/*
 * Finds, on demand, the list entry in the intrinsics' e list with the largest float and returns
 * that float, or 0 for an empty list. Type 0 compares each entry's a.c() and any other type
 * compares a.i.c(); the two branches scan identically and differ only in the value read. The
 * result is boxed as a Float because Function0 returns an Object.
 */
package unnamed;

import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.ParagraphIntrinsicInfo;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class MaxIntrinsicWidthCalculator implements Function0 {
    public final int type;
    public final MultiParagraphIntrinsics intrinsics;

    public MaxIntrinsicWidthCalculator(MultiParagraphIntrinsics multiParagraphIntrinsics, int type) {
        this.type = type;
        this.intrinsics = multiParagraphIntrinsics;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object widest;
        int last;
        switch (type) {
            case 0:
                ArrayList list = this.intrinsics.e;
                // Stays null for an empty list, which sends the final return to 0.0f.
                widest = null;
                if (!list.isEmpty()) {
                    widest = list.get(0);
                    // The first entry seeds the maximum, so the scan starts at index 1.
                    float max = ((ParagraphIntrinsicInfo) widest).a.c();
                    last = list.size() - 1;
                    // With a single entry last is 0 and the loop never runs, leaving the first
                    // entry as the answer.
                    if (1 <= last) {
                        int index = 1;
                        while (true) {
                            Object obj = list.get(index);
                            float value = ((ParagraphIntrinsicInfo) obj).a.c();
                            // Only a strictly larger value replaces the current one, so ties keep
                            // the earlier entry; e.g. values 3, 7, 7 select index 1 and return 7.
                            // Float.compare ranks NaN above every number, so a NaN value wins and
                            // is never replaced.
                            if (Float.compare(max, value) < 0) {
                                widest = obj;
                                max = value;
                            }
                            if (index == last) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                ParagraphIntrinsicInfo paragraphIntrinsicInfo = (ParagraphIntrinsicInfo) widest;
                // The value is read again from the chosen entry rather than taken from max, so c()
                // is called one extra time.
                return Float.valueOf(paragraphIntrinsicInfo != null ? paragraphIntrinsicInfo.a.c() : 0.0f);
            default:
                // Same scan as type 0, but comparing a.i.c() for each entry.
                ArrayList list2 = this.intrinsics.e;
                widest = null;
                if (!list2.isEmpty()) {
                    widest = list2.get(0);
                    float max = ((ParagraphIntrinsicInfo) widest).a.i.c();
                    last = list2.size() - 1;
                    if (1 <= last) {
                        int index = 1;
                        while (true) {
                            Object obj2 = list2.get(index);
                            float value = ((ParagraphIntrinsicInfo) obj2).a.i.c();
                            if (Float.compare(max, value) < 0) {
                                max = value;
                                widest = obj2;
                            }
                            if (index == last) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                ParagraphIntrinsicInfo paragraphIntrinsicInfo2 = (ParagraphIntrinsicInfo) widest;
                // Empty list again yields 0.0f; otherwise the chosen entry's a.i.c() is read once
                // more.
                return Float.valueOf(paragraphIntrinsicInfo2 != null ? paragraphIntrinsicInfo2.a.i.c() : 0.0f);
        }
    }
}
