/*
 * Contract for rows that can redraw themselves on demand through refresh().
 */
package app.promotion;

public interface Refreshable {

    void refresh();
}
