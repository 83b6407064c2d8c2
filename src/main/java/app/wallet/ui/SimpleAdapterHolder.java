/*
 * Holds a second, separate tr.c0_2 built the same way as BasicAdapterHolder's, with one vr.b_2
 * registered.
 */
package app.wallet.ui;

/** Shared [tr.c0_2] with [vr.b_2] registered. */
public final class SimpleAdapterHolder {
    public static final tr.c0_2 adapter;

    static {
        tr.c0_2.a_2 builder = new tr.c0_2.a_2();
        builder.b(new vr.b_2());
        adapter = new tr.c0_2(builder);
    }
}
