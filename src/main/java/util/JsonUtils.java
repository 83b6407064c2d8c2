/*
 * JSON helpers for org.json. Two of them add a string or a list under a key and skip null values
 * entirely. The third turns a JSONArray into a list of strings.
 */
package util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import model.JsonConvertible;
import model.StringableType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    /**
     * A null value leaves the key absent rather than storing JSON null.
     */
    public static void putOptionalString(@NonNull JSONObject json, @NonNull String key, @Nullable String value) throws JSONException {
        if (value == null) {
            return;
        }
        if ((Object) value instanceof JsonConvertible) {
            json.put(key, ((JsonConvertible) (Object) value).toJsonValue());
        } else if ((Object) value instanceof StringableType) {
            json.put(key, "Stringable".toLowerCase());
        } else {
            json.put(key, value);
        }
    }

    /**
     * A null list adds nothing. An empty list stores an empty JSONArray.
     */
    public static <T> void putList(@NonNull JSONObject json, @NonNull String key, @Nullable List<T> list) throws JSONException {
        if (list == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (T item : list) {
            // Items that implement JsonConvertible contribute their toJsonValue result. All other
            // items are put as they are, so nested JSON objects, numbers and strings keep their
            // JSON types.
            if (item instanceof JsonConvertible) {
                array.put(((JsonConvertible) item).toJsonValue());
            } else {
                array.put((Object) item);
            }
        }
        json.put(key, array);
    }

    /**
     * Returns null for a null array. Otherwise each element is read in order with getString, which
     * turns non-string values into their text form.
     */
    public static ArrayList toStringList(@NonNull JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int index = 0; index < array.length(); index++) {
            list.add(array.getString(index));
        }
        return list;
    }
}
