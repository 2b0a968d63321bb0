/*
 * Binds the dialog_fragment_voice_menu layout: a LinearLayout root with a name TextView, a cancel
 * TextView, and four LinearLayouts under ids delete, rename, share and to_text. inflate builds the
 * tree and passes it to bind, which checks cancel, delete, name, rename, share and to_text in that
 * order. It builds the instance only if all six are found; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.velritec.audiomemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.audiomemo.R;

public final class DialogFragmentVoiceMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * delete, rename, share and toText are declared as LinearLayout, so each id must map to a
   * LinearLayout or subclass in the layout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout rename;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final LinearLayout toText;

  private DialogFragmentVoiceMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout delete, @NonNull TextView name, @NonNull LinearLayout rename,
      @NonNull LinearLayout share, @NonNull LinearLayout toText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.name = name;
    this.rename = rename;
    this.share = share;
    this.toText = toText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentVoiceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentVoiceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_voice_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentVoiceMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A layout lacking both name and share reports name, the third lookup, since share is fifth.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rename;
      LinearLayout rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.to_text;
      LinearLayout toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      // The root cast happens only here, after all six children are found.
      return new DialogFragmentVoiceMenuBinding((LinearLayout) rootView, cancel, delete, name,
          rename, share, toText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
