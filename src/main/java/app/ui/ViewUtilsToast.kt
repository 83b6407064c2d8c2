package app.ui

import android.content.Context
import android.widget.Toast

/** Short messages of the app's screens. */
object ViewUtils {
    @JvmStatic
    fun showToast(message: Int, context: Context) {
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * An icon drawn from the icon font's glyph iconRes in color, its alpha given; the app has no
     * icon font here, so the glyph's text is drawn with the default typeface.
     */
    @JvmStatic
    fun createStateDrawable(context: Context, iconRes: Int, pressedColor: Int?, disabledColor: Int?, padding: Int, color: Int, sizeDp: Int, alpha: Int): android.graphics.drawable.Drawable {
        val size = ((if (sizeDp > 0) sizeDp else 24) * context.resources.displayMetrics.density).toInt()
        val bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888)
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            this.alpha = alpha
            textSize = size * 0.8f
            textAlign = android.graphics.Paint.Align.CENTER
        }
        android.graphics.Canvas(bitmap).drawText(context.getString(iconRes), size / 2f, size * 0.8f, paint)
        return android.graphics.drawable.BitmapDrawable(context.resources, bitmap)
    }
}
