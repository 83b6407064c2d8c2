/*
 * Draws an absolute line, then a vertical offset from its end, and closes the subpath without
 * returning the nodes.
 */
package app.shapes;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class VerticalPathShapes {
    
    public static final void addVerticalShape(
            final PathBuilder builder, final float lineTox, final float lineToy,
            final float verticalLineToRelativey
    ) {
        builder.lineTo(lineTox, lineToy)
                .verticalLineToRelative(verticalLineToRelativey);
        builder.close();
    }
    
}
