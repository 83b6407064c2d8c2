/*
 * Gathers the single punctuation characters that delimit CSS syntax into boxed Character
 * constants.
 */
package css.parser;

public final class CssSymbols {

    public static final Character comma          = ',';
    public static final Character closeBrace       = '}';
    public static final Character closeParen       = ')';
    public static final Character colon           = ':';
    public static final Character openBrace       = '{';
    public static final Character openParen       = '(';
    public static final Character semicolon       = ';';
    /**
     * A slash followed by a star opens a CSS comment, and a star followed by a slash closes it.
     */
    public static final Character slash           = '/';
    public static final Character star            = '*';

}
