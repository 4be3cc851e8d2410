/*
 * Maps a Throwable to a fallback value after reporting it, acting as a Guava Function whose
 * behaviour is picked by kind. Each kind reports through the st1 held in logger.a with its own
 * numeric code, -1L and a null last argument. Kind 1 returns iv2.x(), and every other kind returns
 * an empty byte array.
 */
package unnamed;

import ads_mobile_sdk.iv2;
import ads_mobile_sdk.lq0;
import ads_mobile_sdk.st1;
import ads_mobile_sdk.ts3;

import com.google.common.base.Function;

public final class ErrorLogFunction implements Function {

       public final int kind;
       /**
        * logger.a must be an st1, or every apply call fails with ClassCastException before it
        * returns a value.
        */
       public final ts3 logger;

       public ErrorLogFunction(ts3 logger, int kind) {
              this.kind = kind;
              this.logger = logger;
       }

       @Override
       public final Object apply(Object obj) {
              switch (kind) {
                     case 0 -> {
                            Throwable e = (Throwable) obj;
                            lq0 event = lq0.EVENT_ID_UNSPECIFIED;
                            ((st1) logger.a).a(20308, -1L, e, null);
                            return new byte[0];
                     }
                     case 1 -> {
                            Throwable e = (Throwable) obj;
                            lq0 event = lq0.EVENT_ID_UNSPECIFIED;
                            ((st1) logger.a).a(20307, -1L, e, null);
                            return iv2.x();
                     }
                     default -> {
                            Throwable e = (Throwable) obj;
                            lq0 event = lq0.EVENT_ID_UNSPECIFIED;
                            ((st1) logger.a).a(20309, -1L, e, null);
                            return new byte[0];
                     }
              }
       }
}
