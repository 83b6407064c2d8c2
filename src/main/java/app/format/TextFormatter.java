/*
 * Holds the indent level, fixed at construction, that subclasses read.
 */
package app.format;

/** The formatter a TextWriter writes its text into, at an indent level. */
public abstract class TextFormatter {

    public final int indent;

    protected TextFormatter(int indent) {
        this.indent = indent;
    }
}
