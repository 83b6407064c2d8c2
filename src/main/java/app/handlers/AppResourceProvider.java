/*
 * Supplies resources, icon, banner, context and app name for the ResourceProvider interface. It
 * reads from AppState's static context and application, so both must be set before any method here
 * is called, or a NullPointerException follows.
 */
package app.handlers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.resource.provider.ResourceProvider;

public final class AppResourceProvider implements ResourceProvider{
    
    @Override
    public final Resources getResources() {
        return AppState.context.getResources();
    }
    
    @Override
    public final Drawable getIcon() {
        return AppState.getApplication().getResources().getDrawable(DrawableRes.logo_nav);
    }
    
    @Override
    public final Drawable getBanner() {
        return AppState.getApplication().getResources().getDrawable(DrawableRes.shoplogo_brand);
    }
    
    @Override
    public final Context getContext() {
        return AppState.context;
    }
    
    @Override
    public final String getAppName() {
        // The name is a fixed literal and is not read from string resources.
        return "ShopBrand";
    }
}
