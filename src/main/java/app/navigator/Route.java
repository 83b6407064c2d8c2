/*
 * A named route plus a Bundle of arguments, built through Builder and opened through the router.
 */
package app.navigator;

import android.content.Context;
import android.os.Bundle;

import com.torlanix.nineyirouter.RouteMeta;
import com.torlanix.nineyirouter.RouterHelper;

/** A route by its name with the arguments the screen gets; the router opens it. */
public final class Route {
    public final String name;
    public final Bundle arguments;

    Route(String name, Bundle arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    public void navigate(Context context) {
        RouteMeta meta = RouterHelper.build(name);
        // Copies the arguments into the route's extras before navigating, so the screen receives
        // them.
        meta.getExtras().putAll(arguments);
        meta.navigate(context, null);
    }

    public static final class Builder {
        public final String name;
        /**
         * This Bundle is mutable and shared: build passes this same Bundle to the Route, so
         * changes made after build still show in it.
         */
        public Bundle arguments = new Bundle();

        public Builder(String name) {
            this.name = name;
        }

        public Route build() {
            return new Route(name, arguments);
        }
    }
}
