/*
 * A Consumer that adds each ProductImage's url to the list it was given, with "https:" put in
 * front. It changes that list in place, so the caller sees the added strings.
 */
package evrezo.listeners;

import java.util.ArrayList;
import java.util.function.Consumer;

import media.ProductImage;

public final class ImageUrlCollector implements Consumer {
    public final ArrayList list;

    public ImageUrlCollector(ArrayList arrayList) {
        this.list = arrayList;
    }

    @Override
    public final void accept(Object obj) {
        this.list.add("https:" + ((ProductImage) obj).url);
    }
}
