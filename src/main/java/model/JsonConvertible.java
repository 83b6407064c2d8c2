/*
 * An implementer returns from toJsonValue the value its JSON form is written from.
 */
package model;

/** A value that knows its own JSON form. */
public interface JsonConvertible {
    Object toJsonValue();
}
