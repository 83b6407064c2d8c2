/*
 * Two sort orders, Newest and ComingToEnd, with no codes or methods.
 */
package app.promotion2;

public enum SortType {
    Newest,
    ComingToEnd
}
