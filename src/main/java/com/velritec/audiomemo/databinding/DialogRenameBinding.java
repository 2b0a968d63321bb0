/*
 * Binds the dialog_rename layout, whose root is a FrameLayout rather than the LinearLayout used by
 * the other dialog bindings, holding cancel, msg and ok TextViews and an EditText. inflate builds
 * the tree and hands it to bind, which finds the four children in order and either constructs the
 * instance or throws a NullPointerException naming the first absent id.
 */
package com.velritec.audiomemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.audiomemo.R;

public final class DialogRenameBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so bind fails with ClassCastException if the layout root is changed to
   * another container.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView ok;

  private DialogRenameBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull EditText editText, @NonNull TextView msg, @NonNull TextView ok) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.editText = editText;
    this.msg = msg;
    this.ok = ok;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at the addView below; the inflater itself never
    // attaches.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // For a layout missing both msg and ok, msg is checked third and is the id named.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four children are found.
      return new DialogRenameBinding((FrameLayout) rootView, cancel, editText, msg, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
