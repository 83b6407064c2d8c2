/*
 * TextFormatter that collects its output in a StringBuilder; build gives a writer a fresh buffer,
 * lets it write once and returns the collected text.
 */
package app.text;

import app.format.TextFormatter;

public final class TextBuffer extends TextFormatter {

    public final Appendable buffer;

    public TextBuffer() {
        super(0);
        this.buffer = new StringBuilder();
    }

    @Override
    public final String toString() {
        return buffer.toString();
    }

    public static String build(TextWriter writer) {
        TextBuffer buffer = new TextBuffer();
        writer.write(buffer);
        return buffer.toString();
    }
}
