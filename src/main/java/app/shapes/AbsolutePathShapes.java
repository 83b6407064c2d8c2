/*
 * Appends two absolute line segments to the builder, closes the subpath back to its start and
 * returns the builder's accumulated node list.
 */
package app.shapes;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class AbsolutePathShapes {
    
    public static final List addShape(
            final PathBuilder builder, final float lineTox1, final float lineToy1,
            final float lineTox2, final float lineToy2
    ) {
        builder.lineTo(lineTox1, lineToy1)
                .lineTo(lineTox2, lineToy2);
        builder.close();
        // The list holds every node added so far, not only this shape's.
        return builder.getNodes();
    }
    
}
