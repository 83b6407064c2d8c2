/*
 * Returns the first value whose toString matches the name regardless of case, so "mall" finds
 * ShopType.Mall; a null name or no match returns null.
 */
package app.shop;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EnumUtils {

    @Nullable
    public static <T> T findByName(@Nullable String name, @NonNull T[] values) {
        if (name == null) return null;

        for (T t : values) {
            String value = t.toString().toLowerCase();
            name = name.toLowerCase();
            boolean isSame = value.equals(name);
            if (isSame) return t;
        }
        return null;
    }
}
