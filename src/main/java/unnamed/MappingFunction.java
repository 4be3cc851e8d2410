/*
 * Provides Guava Function mappings selected by kind. Kinds 0 to 2 use the input: an Iterable
 * yields its iterator, a String may be quoted, and a Collection is passed to ImmutableMultiset.n.
 * Kinds 3 to 14 ignore the input and return a fixed value: null, Boolean.FALSE or a qw3 result
 * constant. Any other kind builds a new pr0 through pr0.z() with status
 * ul3.STATUS_FAILURE_ARCHITECTURE_NOT_SUPPORTED.
 */
package unnamed;

import ads_mobile_sdk.or0;
import ads_mobile_sdk.pr0;
import ads_mobile_sdk.qw3;
import ads_mobile_sdk.ul3;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.net.MediaType;

import java.util.Collection;

public final class MappingFunction implements Function {
    public final int kind;

    public MappingFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Iterable) obj).iterator();
            case 1:
                String str = (String) obj;
                // A string is quoted when the MediaType.g check rejects it or when it is empty;
                // e.g. the input a"b becomes "a\"b", and an empty input becomes a pair of quote
                // marks.
                if (!MediaType.g.m(str) || str.isEmpty()) {
                    // Length plus 16 leaves room for the two quotes and some escapes; further
                    // escapes just make the builder grow.
                    StringBuilder sb = new StringBuilder(str.length() + 16);
                    sb.append('\"');
                    int i = 0;
                    while (i < str.length()) {
                        char charAt = str.charAt(i);
                        // Only carriage return, backslash and double quote get a backslash before
                        // them; every other character is copied as it is.
                        if (charAt == '\r' || charAt == '\\' || charAt == '\"') {
                            sb.append('\\');
                        }
                        sb.append(charAt);
                        i++;
                    }
                    sb.append('\"');
                    return sb.toString();
                }
                return str;
            case 2:
                return ImmutableMultiset.n((Collection) obj);
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                return Boolean.FALSE;
            case 6:
                return qw3.RESULT_UNKNOWN;
            case 7:
                return Boolean.FALSE;
            case 8:
                return null;
            case 9:
                return null;
            case 10:
                return null;
            case 11:
                return qw3.RESULT_UPDATED;
            case 12:
                return qw3.RESULT_FAILURE_INVALID_RESPONSE;
            case 13:
                return qw3.RESULT_NOOP_NO_NEW_PROGRAM;
            case 14:
                return null;
            default:
                or0 builder = pr0.z();
                builder.c(ul3.STATUS_FAILURE_ARCHITECTURE_NOT_SUPPORTED);
                return (pr0) builder.b();
        }
    }
}
