/*
 * View contract for a transfer screen: show loading, hide progress, signal completion, set four
 * text values and toggle the enabled state.
 */
package app.contract;

public interface TransferView {

    void showLoading();

    void hideProgress();

    void onComplete();

    void showEmail(String extra);

    void showName(String extra);

    void showCode(String extra);

    void showHint(String extra);

    void setEnabledState(boolean enabled);
}
