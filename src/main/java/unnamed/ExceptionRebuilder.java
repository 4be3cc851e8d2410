/*
 * Turns a caught Throwable into a new exception built through a stored reflective constructor,
 * carrying over the original's message where the constructor takes one and keeping the original as
 * the cause. The kind tells which constructor shape is stored: (String, Throwable), (String),
 * (Throwable) or no arguments; the shapes without a cause parameter attach it afterwards with
 * initCause. Any failure from reflection, the cast or initCause is rethrown unchanged.
 */
package unnamed;

import java.lang.reflect.Constructor;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.ExceptionsConstructorKt;

public final class ExceptionRebuilder implements Function1 {
    public final int kind;
    public final Constructor constructor;

    public ExceptionRebuilder(Constructor constructor, int i) {
        this.kind = i;
        this.constructor = constructor;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    Throwable cause = (Throwable) obj;
                    int count = ExceptionsConstructorKt.a;
                    // Message and cause go in together, so no initCause call is needed for this
                    // shape.
                    Object instance = this.constructor.newInstance(cause.getMessage(), cause);
                    return (Throwable) instance;
                }
                case 1: {
                    Throwable cause = (Throwable) obj;
                    int count = ExceptionsConstructorKt.a;
                    Object instance = this.constructor.newInstance(cause.getMessage());
                    Throwable e = (Throwable) instance;
                    // initCause throws IllegalStateException if the constructor already set a
                    // cause; that exception is rethrown by the catch below.
                    e.initCause(cause);
                    return e;
                }
                case 2: {
                    Throwable cause = (Throwable) obj;
                    int count = ExceptionsConstructorKt.a;
                    Object instance = this.constructor.newInstance(cause);
                    return (Throwable) instance;
                }
                default: {
                    Throwable cause = (Throwable) obj;
                    int count = ExceptionsConstructorKt.a;
                    // A null varargs array counts as no arguments, so this calls a no-argument
                    // constructor and the cause is attached afterwards.
                    Object instance = this.constructor.newInstance(null);
                    Throwable e = (Throwable) instance;
                    e.initCause(cause);
                    return e;
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached and only ends the method with
            // a terminating statement.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
