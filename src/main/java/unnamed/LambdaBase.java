/*
 * Abstract base type for Kotlin single-argument function objects; it adds no members.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class LambdaBase implements Function1 {}
