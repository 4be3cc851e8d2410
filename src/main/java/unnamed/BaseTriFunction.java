/*
 * Abstract, memberless base for Kotlin Function3; subclasses must implement the three-argument
 * invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public abstract class BaseTriFunction implements Function3 {
}
