/*
 * Pages one picture per address in images. The pager asks instantiateItem for a page, which makes
 * the subclass's view, loads its picture, wires the tap and adds the view to the container.
 * destroyItem removes it again, and isViewFromObject works because the view itself is the page
 * key.
 */
package imagepager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import n5.ImageLoader;

/**
 * A pager of pictures, by their addresses: each page is an image view the subclass makes, loaded
 * with its picture; a tap on a page tells {@link #onImageClickListener} its position.
 */
public abstract class BaseImagePagerAdapter extends PagerAdapter {
    /** Told the position of a tapped picture. */
    public interface OnImageClickListener {
        void onImageClick(int position);
    }

    protected final Context context;
    protected final List<String> images;
    public OnImageClickListener onImageClickListener;

    @SuppressWarnings("unchecked")
    public BaseImagePagerAdapter(Context context, List images) {
        this.context = context;
        // The raw list is cast unchecked, so a non-string element fails only when its page is
        // loaded.
        this.images = (List<String>) images;
    }

    /** A new view for one picture. */
    public abstract ImageView createImageView();

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = createImageView();
        new ImageLoader(context).loadImage(view, images.get(position));
        view.setOnClickListener(v -> {
            // The listener is read at tap time, so a listener set after the page was made still
            // gets the position.
            if (onImageClickListener != null) onImageClickListener.onImageClick(position);
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
