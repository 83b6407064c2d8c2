package app.presenter;

/**
 * 此為 MVP 用來設定 Presenter 的 Interface
 * T 為 Presenter 的 interface
 */
public interface PresenterView<T> {
    /**
     * Called by the presenter to attach itself to its view.
     */
    void setPresenter(T presenter);
}
