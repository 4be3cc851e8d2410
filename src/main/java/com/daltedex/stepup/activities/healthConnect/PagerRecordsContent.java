/*
 * Builds one pager page of raw records: the page index picks a key from pageKeys, that key picks a
 * list from recordsByKey, the selected view mode may filter it, and the result goes to
 * RawRecordsList together with a comparator instance. The map, key list and mode state are held by
 * reference, and the mode is read on every call, so a new selection changes what each page shows
 * the next time it runs.
 */
package com.daltedex.stepup.activities.healthConnect;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.daltedex.stepup.stepmodel.HCRawRecord;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function4;

import unnamed.KmsAndConsentHandler;

public final class PagerRecordsContent implements Function4 {
    public final Map recordsByKey;
    public final List pageKeys;
    public final MutableState selectedMode;

    public PagerRecordsContent(Map recordsByKey, List pageKeys, MutableState selectedMode) {
        this.recordsByKey = recordsByKey;
        this.pageKeys = pageKeys;
        this.selectedMode = selectedMode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        PagerScope scope = (PagerScope) obj;
        int page = (Integer) obj2;
        Composer composer = (Composer) obj3;
        int changed = (Integer) obj4;
        DateTimeFormatter formatter = HcRawRecordsDialogComposeKt.dateTimeFormatter;
        scope.getClass();
        // Bits 0x30 of changed hold the page's change info. When both bits are clear they are
        // filled from composer.d(page): 32 if it returns true, else 16.
        if ((changed & 0x30) == 0) {
            changed |= composer.d(page) ? 32 : 16;
        }
        // changed & 0x91 equals 144 only when bits 0x80 and 0x10 are set and bit 0x01 is clear.
        // For example, with changed = 16 from above, 16 & 0x91 = 16, so the second argument is
        // true.
        if (composer.r(changed & 1, (changed & 0x91) != 144)) {
            // page must be below pageKeys.size(), or get throws.
            Object key = pageKeys.get(page);
            List records = (List) recordsByKey.get(key);
            // A key with no entry in the map gives an empty page instead of a null list.
            if (records == null) {
                records = EmptyList.INSTANCE;
            }
            int ordinal = ((HcRawRecordsViewMode) this.selectedMode.getValue()).ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    KmsAndConsentHandler.throwNoWhenBranchMatched();
                    return null;
                }
            } else {
                // The first view mode leaves out records whose method is 3
                ArrayList filtered = new ArrayList<>();
                for (Object item : (Iterable) records) {
                    if (((HCRawRecord) item).getMethod() == 3) {
                        continue;
                    }
                    filtered.add(item);
                }
                records = filtered;
            }
            HcRawRecordsDialogComposeKt.RawRecordsList(CollectionsKt.r0((Iterable) records,
                    new HcRawRecordsDialogComposeKt$HcRawRecordsDialogContent$lambda$9$0$4$$inlined$sortedByDescending$1<>()),
                    composer, 0);
        } else {
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
