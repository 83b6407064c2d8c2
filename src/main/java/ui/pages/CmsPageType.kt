/*
 * Enumerates the three kinds of CMS page.
 */
package ui.pages

/** The kind of page a CMS block is on: the home page, a hidden page or a custom page. */
enum class CmsPageType {
    MainPage,
    HiddenPage,
    CustomPage,
}
