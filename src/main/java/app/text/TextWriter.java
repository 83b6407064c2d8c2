/*
 * Writes its content into the formatter it is given; TextBuffer.build calls it once per buffer.
 */
package app.text;

import app.format.TextFormatter;

public interface TextWriter {
    void write(TextFormatter text);
}
