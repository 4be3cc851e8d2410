package unnamed;

/**
 * Abstract, so it is never instantiated directly, and it only carries static members.
 */
public abstract class EmptyHolder {
    // Intentionally does nothing.
    public static void noop() {}
}
