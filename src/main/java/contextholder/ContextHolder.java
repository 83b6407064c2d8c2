/*
 * Mutable holder with a single public Android Context field, set and read directly.
 */
package contextholder;

import android.content.Context;

public final class ContextHolder {
    public Context context;
}
