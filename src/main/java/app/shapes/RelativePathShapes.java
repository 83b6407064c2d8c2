/*
 * Appends two line segments given as offsets from the current point, closes the subpath and
 * returns all nodes built so far.
 */
package app.shapes;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class RelativePathShapes {
    
    public static final List addShape(
            final PathBuilder builder, final float lineToRelativex, final float lineToRelativey,
            final float lineToRelativex2, final float lineToRelativey2
    ) {
        // Example: from (1, 1), the offsets (2, 0) and (0, 3) reach (3, 1) and then (3, 4); close
        // then returns to the subpath start.
        builder.lineToRelative(lineToRelativex, lineToRelativey)
                .lineToRelative(lineToRelativex2, lineToRelativey2);
        builder.close();
        return builder.getNodes();
    }
}
