/*
 * Base for the sign-in fragments. onAttach records the host activity and builds a loading Tracker.
 * onDestroyView clears the fragment's disposables, so every subscription added through
 * addDisposable ends with the view. The loading indicator and the session are static and shared by
 * all sign-in fragments. The indicator is replaced on every attach, so getLoadingIndicator and
 * progressDialog return the one built by the fragment attached most recently. prepareRoute adds
 * StoredValueCardModel.instance to a route as extras.
 */
package com.torlanix.module.login.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.account.view.StoredValueCardModel;
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import app.login.manager.Tracker;
import brivanor.rx.BrivaNorView;
import com.torlanix.nineyirouter.RouteMeta;
import io.reactivex.disposables.Disposable;
import util.CompositeDisposableHelper;

/**
 * The sign-in screens' fragments: their host activity, their requests (ended with the view), and
 * the progress shown while one waits; the routes they open carry the sign-in's request code on.
 */
public abstract class AbstractLoginFragment extends RetrofitActionBarFragment {

    /** The sign-in under way: the member zone that asked for it, when it is open. */
    public static final class LoginSession {
        public BrivaNorView brivaNorView;
    }

    /**
     * One session for the whole process: every sign-in fragment reads and writes the same
     * brivaNorView.
     */
    private static final LoginSession loginSession = new LoginSession();
    /**
     * Static and rebuilt in each onAttach. It is null until a first attach, and afterwards holds
     * the Tracker made for the last attached fragment's activity.
     */
    private static Tracker loadingIndicator;

    protected FragmentActivity activity;
    /** The fragment's requests; the sign-in helper adds its own. */
    public final CompositeDisposableHelper disposables = new CompositeDisposableHelper();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = requireActivity();
        loadingIndicator = new Tracker(activity);
    }

    @Override
    public void onDestroyView() {
        // Cleared here rather than in onDestroy, which ties requests to the view whose widgets
        // their results update.
        disposables.clear();
        super.onDestroyView();
    }

    /** The activity the sign-in's step is hosted by. */
    public FragmentActivity requireHostActivity() {
        return requireActivity();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public static Tracker getLoadingIndicator() {
        return loadingIndicator;
    }

    /**
     * Returns the same Tracker as getLoadingIndicator; the sign-in fragments call it by this name.
     */
    public static Tracker progressDialog() {
        return loadingIndicator;
    }

    /** The sign-in under way, whose saved link a new sign-in forgets (reset). */
    public static services.ServiceLocator.LoginHelper getLoginFlow() {
        // Looked up from the ServiceLocator on every call, not kept here.
        return services.ServiceLocator.getInstance().getLoginHelper();
    }

    public static LoginSession getLoginSession() {
        return loginSession;
    }

    /** A route opened from a sign-in screen carries the request code the sign-in was opened with. */
    public static void prepareRoute(RouteMeta routeMeta) {
        routeMeta.withExtras(StoredValueCardModel.instance);
    }
}
