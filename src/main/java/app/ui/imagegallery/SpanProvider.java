package app.ui.imagegallery;

/**
 * Supplies a span value to the image gallery layout.
 */
public interface SpanProvider
{
	int getSpan();
}
