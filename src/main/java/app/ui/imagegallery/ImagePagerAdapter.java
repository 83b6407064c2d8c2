/*
 * Image pager adapter that builds fit-centered, full-size image views for its base adapter and
 * turns the base's position-only tap callback into one that also hands over the picture list. The
 * listener is assigned after construction, and taps are ignored until it is set.
 */
package app.ui.imagegallery;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import imagepager.BaseImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ImagePagerAdapter extends BaseImagePagerAdapter
{

	/** Told the pictures and the position of a tapped picture. */
	public interface OnImageItemClickListener
	{
		void onImageItemClick(ArrayList<String> clickImageUrlList, int position);
	}

	public final List<String> galleryList;
	public OnImageItemClickListener listener;

	public ImagePagerAdapter(Context context, List images)
	{
		super(context, images);
		// Same list object as the base's images, so later changes to that list show up in taps.
		galleryList = this.images;
		// Each tap passes a fresh copy of the list, so the receiver can change it without touching
		// the adapter's list.
		onImageClickListener = position -> {
			if (listener != null) listener.onImageItemClick(new ArrayList<>(galleryList), position);
		};
	}

	@Override
	public final ImageView createImageView()
	{
		ImageView cachedImageView = new ImageView(context);
		cachedImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		cachedImageView.setLayoutParams(params);
		return cachedImageView;
	}
}
