/*
 * Drawable that draws a bitmap icon centred in its bounds and, when showBadge is set, a small dot
 * at the icon's top-right corner, filled with badgePaint and then outlined with borderPaint. The
 * icon, the paints and iconBounds are public fields that must be set before draw() runs.
 */
package ui.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.google.crypto.tink.streamingaead.b_2;

import app.handlers.AppState;

public final class BadgeDrawable extends Drawable {
    public Paint badgePaint;
    public Paint borderPaint;

    public Bitmap icon;
    public Paint iconPaint;
    public Rect iconBounds;

    public boolean showBadge;

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();

        // Example: bounds of 100x60 and an icon of 40x20 give a target of 30,20,70,40, so the dot
        // centres at x 70, y 20 plus offset.
        Rect dst = new Rect(0, 0, bounds.width(), bounds.height());
        Bitmap bm = icon;
        int iW = bm.getWidth();
        int iH = bm.getHeight();
        // iconBounds is reused as the output rect and is overwritten on each draw.
        Rect target = iconBounds;
        // 17 = Gravity.CENTER
        Gravity.apply(17, iW, iH, dst, target);
        canvas.drawBitmap(icon,null, target, iconPaint);

        int offset = b_2.a(AppState.context, 3);
        int radius = b_2.a(AppState.context, 3);
        if (showBadge) {
            canvas.drawCircle(target.right, target.top + offset, radius, badgePaint);
            canvas.drawCircle(target.right, target.top + offset, radius, borderPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        //do nothing
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        //do nothing
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
