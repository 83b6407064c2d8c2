/*
 * View side of a presenter-driven list: receives items and a fragment type, shows or hides
 * progress, and exposes its Context.
 */
package app.ui.list;

import android.content.Context;

import com.torlanix.base.config.FragmentType;

import java.util.ArrayList;

import app.presenter.PresenterView;

public interface ProductListView extends PresenterView<ResumeListener> {

    void setItems(ArrayList items);

    void setFragmentType(FragmentType type);

    void showProgress();

    void hideProgress();

    Context getContext();
}
