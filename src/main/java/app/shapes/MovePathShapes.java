/*
 * Starts a new subpath at an absolute point, then draws a horizontal and then a vertical offset,
 * leaving the path open for later calls.
 */
package app.shapes;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class MovePathShapes {
    
    public static final void addMoveShape(
            final PathBuilder builder, final float moveTox, final float moveToy,
            final float horizontalLineToRelativex, final float verticalLineToRelativey
    ) {
        // Example: moveTo(2, 3), then +4 horizontally and +5 vertically, ends the pen at (6, 8).
        builder.moveTo(moveTox, moveToy)
                .horizontalLineToRelative(horizontalLineToRelativex)
                .verticalLineToRelative(verticalLineToRelativey);
    }
    
}
