/*
 * Builds its only view, an ImageView, in code and hands it the address from the intent to load.
 */
package com.torlanix.module.coupon.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import n5.ImageLoader

/**
 * A picture shown large (route LargePictureActivity, extra the picture's address under
 * IMAGE_URL), e.g. a coupon's picture from its detail; back closes it.
 */
class LargePictureActivity : AppCompatActivity() {
    lateinit var imageView: ImageView

    /**
     * Read from the intent on each access; null when the extra is absent.
     */
    val imageUrl: String? get() = intent.getStringExtra(IMAGE_URL)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FIT_CENTER scales the whole picture into the view, keeping its proportions.
        imageView = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        setContentView(imageView)
        ImageLoader(this).loadImage(imageView, imageUrl)
    }

    companion object {
        /**
         * Callers must put the address under this exact key, or imageUrl stays null.
         */
        const val IMAGE_URL = "com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider.ImageUrl"
    }
}
