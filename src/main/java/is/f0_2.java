/*
 * Exposes Kotlin's Unit instance as a static field that Java code can return.
 */
package is;

/** The app's own holder of Kotlin's Unit under this name, which its Java lambdas return. */
public final class f0_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private f0_2() {
    }
}
