package model;

/** A type written into JSON by its kind's name alone. */
public interface StringableType {
}
