/*
 * Lazily creates one shared holder for a ShopHomeTemplate, using double-checked locking so that
 * concurrent first calls still build only one instance.
 */
package app.shop;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplate;

public final class HomeTemplateCache {

    public ShopHomeTemplate homeTemplate;
    public static volatile HomeTemplateCache instance;

    public static HomeTemplateCache getInstance() {
        if (instance == null) {
            synchronized (HomeTemplateCache.class) {
                if (instance == null) {
                    instance = new HomeTemplateCache();
                }
            }
        }
        return instance;
    }
}
