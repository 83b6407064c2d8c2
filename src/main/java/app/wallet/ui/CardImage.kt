/*
 * Shows a card picture fetched by Picasso in Compose. A Target writes the loaded bitmap or the
 * failure into Compose state, and that state recomposes the Image.
 */
package app.wallet.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/** A card's picture loaded from its address (title): painter while it loads, error when there is none or it fails. */
@Composable
fun CardImage(
    title: String?,
    description: String,
    modifier: Modifier,
    painter: Painter,
    error: Painter,
    contentScale: ContentScale,
) {
    // Keyed on title, so a new address starts with no bitmap instead of showing the previous
    // card's picture.
    var loaded by remember(title) { mutableStateOf<Painter?>(null) }
    // A null or empty address counts as failed from the start, since no load is ever issued for
    // it.
    var failed by remember(title) { mutableStateOf(title.isNullOrEmpty()) }
    // Restarts for each new title; the old request is cancelled in onDispose before the new one
    // starts.
    DisposableEffect(title) {
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                loaded = BitmapPainter(bitmap.asImageBitmap())
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                failed = true
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
        }
        if (!title.isNullOrEmpty()) Picasso.get().load(title).into(target)
        // Cancelling stops a late result from writing state after the composable has left or moved
        // to another title.
        onDispose { Picasso.get().cancelRequest(target) }
    }
    // A loaded bitmap wins even after a failure; otherwise error shows when failed, else the
    // placeholder painter. For a null title, loaded is null and failed is true, so error shows.
    Image(loaded ?: if (failed) error else painter, description, modifier, contentScale = contentScale)
}
