/*
 * Maps a tap in a TextView to the URLSpan under it. onTouchEvent turns the finger-up point into a
 * character offset, looks up the link there and passes its address to open. open asks the listener
 * before falling back to LinkOpener. Every other touch, and any tap that misses a link, goes to
 * LinkMovementMethod unchanged.
 */
package com.torlanix.base.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import linking.LinkOpener;

/**
 * Moves through a text's links; a tap on a link goes to the listener first and, unless it takes
 * it, opens the link as the app opens links.
 */
public class NyLinkMovementMethod extends LinkMovementMethod {

    /** Told of a tapped link; true when it took the tap. */
    public interface OnLinkClickListener {
        /**
         * The default is false, so a listener that overrides nothing lets every link open
         * normally.
         */
        default boolean onLinkClick(String url) {
            return false;
        }
    }

    private final OnLinkClickListener listener;

    public NyLinkMovementMethod(OnLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only the finger lifting opens a link; down and move events keep LinkMovementMethod's own
        // handling.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // View coordinates become layout coordinates by removing the padding and adding the
        // scroll; for example, a tap at x=50 with 16 px left padding and no scroll lands at layout
        // x=34.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        // Before the first layout there is nothing to hit, so the tap is reported as unhandled.
        if (layout == null) {
            return false;
        }
        // Finds the line under y, then the character offset on that line closest to x.
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
        if (links.length == 0) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // When several spans cover the offset, only the first one returned is opened.
        open(widget, links[0].getURL());
        // Returning true consumes the up event, so LinkMovementMethod does not open the link a
        // second time.
        return true;
    }

    /** What a tap on the link url of widget does. */
    public void open(TextView widget, String url) {
        // The listener decides first and must return true to keep LinkOpener from opening the url
        // as well.
        if (!listener.onLinkClick(url)) {
            LinkOpener.open(url, widget.getContext());
        }
    }
}
