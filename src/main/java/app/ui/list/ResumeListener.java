/*
 * Single onResume callback, used as ProductListView's presenter listener type.
 */
package app.ui.list;

public interface ResumeListener {
    void onResume();
}
