/*
 * Collects one CSS rule's selectors and properties and renders them back as text. Selectors are
 * joined by comma and space, followed by a brace block holding one tab-indented,
 * semicolon-terminated line per property. For example, selectors a and b with property color: red
 * print as "a, b {\n\tcolor: red;\n}\n".
 */
package css.parser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CssRule {

    public final List<CssSelector> selectors = new ArrayList<>();
    /**
     * A raw list; toString casts each element to CssProperty, so any other object added here fails
     * only at print time.
     */
    public final ArrayList properties = new ArrayList();

    public final String toString() {

        final StringBuilder out = new StringBuilder();
        final StringBuilder selectorsString = new StringBuilder();

        Iterator<CssSelector> iterator = selectors.iterator();

        while (iterator.hasNext()) {

            CssSelector selector = iterator.next();
            selectorsString.append(selector.text);

            // The separator goes only between selectors, so a single selector prints with no comma
            // and an empty list prints as just " {".
            if (iterator.hasNext()) {
                selectorsString.append(", ");
            }

        }

        out.append(selectorsString.toString() + " {\n");

        Iterator propertyIterator = properties.iterator();

        while (propertyIterator.hasNext()) {
            CssProperty property = (CssProperty) propertyIterator.next();
            out.append("\t" + property + ";\n");
        }

        out.append("}\n");

        return out.toString();

    }



}
