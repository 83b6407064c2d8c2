/*
 * Deletes what the given content Uri names through the resolver, passing null extras and
 * discarding the returned row count.
 */
package app.shop;

import android.content.ContentResolver;
import android.net.Uri;

public final class ContentDeleter {

    public static void delete(ContentResolver contentResolver, Uri uri) {
        contentResolver.delete(uri, null);
    }

}
