/*
 * A two-method contract: callers can check isLoginRequired before calling execute with a Context.
 */
package app.action;

import android.content.Context;

/** What a link of the shop does when it runs, and whether the member must be signed in first. */
public interface DeepLinkAction {
    boolean isLoginRequired();

    void execute(Context context);
}
