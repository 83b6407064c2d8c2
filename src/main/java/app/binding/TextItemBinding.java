/*
 * Pairs a ConstraintLayout root with a TextView for view binding; the constructor stores both
 * views as given, and getRoot returns the root the constructor received.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings("ALL")
public final class TextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final TextView textView;

  public TextItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
    this.rootView_ = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView_;
  }
}
