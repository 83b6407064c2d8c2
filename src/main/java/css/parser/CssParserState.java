/*
 * Names the five states a CSS parser can be in, from selector text to a value inside round
 * brackets.
 */
package css.parser;

public enum CssParserState {
    INSIDE_SELECTOR,
    INSIDE_COMMENT,
    INSIDE_PROPERTY_NAME,
    INSIDE_VALUE,
    INSIDE_VALUE_ROUND_BRACKET
}
