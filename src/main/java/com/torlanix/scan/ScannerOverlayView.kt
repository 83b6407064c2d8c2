/*
 * Draws the scanner's dimming overlay: a half-transparent black layer over the whole view, with a
 * rounded hole cleared where camera_active_area sits, and white corner brackets around it. Its
 * children come from barcode_scanner_overlay_layout, inflated in init, and are found lazily
 * through ViewFinder. onDraw recomputes all geometry from the current sizes on each pass and then
 * lets ConstraintLayout draw. The host activity attaches its close action through
 * setCloseBtnClickListener.
 */
package com.torlanix.scan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import com.google.crypto.tink.streamingaead.b_2
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt
import resources.R
import views.ViewFinder

class ScannerOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up lazily, which only works because init has already inflated the layout into this
     * view.
     */
    private val cameraActiveArea: View by ViewFinder.find(R.id.camera_active_area, this)
    private val closeBtn: View by ViewFinder.find(R.id.barcode_scanner_close_icon, this)

    /**
     * 127.5 rounds to 128, so the alpha is 128 of 255, about half-opaque black.
     */
    private val overlayColor = ColorUtils.setAlphaComponent(Color.BLACK, 127.5.roundToInt())

    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 16f
        color = context.getColor(R.color.white)
    }

    /**
     * The CLEAR xfermode wipes the pixels under the shape, so the rounded rectangle erases the dim
     * color drawn just before it.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private val cutoutRect = RectF()
    private val cornerRadius = b_2.a(context, 6f).toFloat()
    private val cornerLength = b_2.a(context, 20f)

    init {
        View.inflate(context, R.layout.barcode_scanner_overlay_layout, this)
        // A ViewGroup skips onDraw by default, so without this the overlay and brackets would
        // never be drawn.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        // Centers the hole on this view: for a view 1080 wide and an area 600 wide, left = (1080 -
        // 600) / 2 = 240 and right = 840.
        cutoutRect.set(
            (width - cameraActiveArea.width) / 2f,
            (height - cameraActiveArea.height) / 2f,
            (width - cameraActiveArea.width) / 2f + cameraActiveArea.width,
            (height - cameraActiveArea.height) / 2f + cameraActiveArea.height
        )
        // The children are drawn after onDraw, so the close button stays above the dim layer.
        canvas.drawColor(overlayColor)
        canvas.drawRoundRect(cutoutRect, cornerRadius, cornerRadius, clearPaint)

        val left: Float = (width - cameraActiveArea.width) / 2f
        val top: Float = (height - cameraActiveArea.width) / 2f
        val right: Float = (width - cameraActiveArea.width) / 2f + cameraActiveArea.width
        val bottom: Float = (height - cameraActiveArea.width) / 2f + cameraActiveArea.width

        // Each corner has a quarter arc in a box cornerRadius on a side, plus two straight arms of
        // cornerLength that start half a radius in from the corner along each edge; the moveTo
        // calls keep every piece a separate stroke.
        val cornerPath = Path().apply {
            // top-left corner
            moveTo(left, top + cornerRadius)
            // Angles run clockwise from 3 o'clock, so 180 to 270 is the top-left quarter; the
            // other corners use 270, 90 and 0. Passing true starts each arc as a new contour.
            arcTo(RectF(left, top, left + cornerRadius, top + cornerRadius), 180f, 90f, true)
            moveTo(left + cornerRadius / 2f, top)
            lineTo(left + cornerRadius / 2f + cornerLength, top)
            moveTo(left, top + cornerRadius / 2f)
            lineTo(left, top + cornerRadius / 2f + cornerLength)

            // top-right corner
            moveTo(right - cornerRadius, top)
            arcTo(RectF(right - cornerRadius, top, right, top + cornerRadius), 270f, 90f, true)
            moveTo(right - cornerRadius / 2f, top)
            lineTo(right - cornerRadius / 2f - cornerLength, top)
            moveTo(right, top + cornerRadius / 2f)
            lineTo(right, top + cornerRadius / 2f + cornerLength)

            // bottom-left corner
            moveTo(left, bottom - cornerRadius)
            arcTo(RectF(left, bottom - cornerRadius, left + cornerRadius, bottom), 90f, 90f, true)
            moveTo(left + cornerRadius / 2f, bottom)
            lineTo(left + cornerRadius / 2f + cornerLength, bottom)
            moveTo(left, bottom - cornerRadius / 2f)
            lineTo(left, bottom - cornerRadius / 2f - cornerLength)

            // bottom-right corner
            moveTo(right, bottom - cornerRadius)
            arcTo(RectF(right - cornerRadius, bottom - cornerRadius, right, bottom), 0f, 90f, true)
            moveTo(right - cornerRadius / 2f, bottom)
            lineTo(right - cornerRadius / 2f - cornerLength, bottom)
            moveTo(right, bottom - cornerRadius / 2f)
            lineTo(right, bottom - cornerRadius / 2f - cornerLength)
        }

        // The 16-pixel stroke is centered on the path, so half of its width falls outside the
        // bracket lines.
        canvas.drawPath(cornerPath, strokePaint)

        super.onDraw(canvas)
    }

    fun setCloseBtnClickListener(onClick: () -> Unit) {
        // Each call replaces the earlier click listener.
        closeBtn.setOnClickListener { onClick() }
    }
}
