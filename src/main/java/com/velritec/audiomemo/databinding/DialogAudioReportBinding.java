/*
 * Binds the views of the dialog_audio_report layout to typed fields: two editable fields (contact
 * and particulars), their labels, and the back, cancel and submit controls. Both inflate overloads
 * go through bind, which checks the seven children in a fixed order and throws a
 * NullPointerException naming the first absent id. The constructor is private and runs only after
 * every check passes, so any instance has all seven fields non-null.
 */
package com.velritec.audiomemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.audiomemo.R;

public final class DialogAudioReportBinding implements ViewBinding {
  /**
   * Top view of the dialog; the layout root must be a LinearLayout or the cast in bind fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cancel;

  /**
   * findChildViewById is generic, so assigning its result to EditText inserts a cast; if an id
   * points at a different view type, bind fails with ClassCastException rather than returning
   * null.
   */
  @NonNull
  public final EditText contact;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final EditText particulars;

  @NonNull
  public final TextView particularsText;

  @NonNull
  public final TextView submit;

  private DialogAudioReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView cancel, @NonNull EditText contact, @NonNull TextView contactText,
      @NonNull EditText particulars, @NonNull TextView particularsText, @NonNull TextView submit) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.contact = contact;
    this.contactText = contactText;
    this.particulars = particulars;
    this.particularsText = particularsText;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching happens solely through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_audio_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup first assigns id, so after a break id names the missing view; if back and cancel
    // are both absent, only back is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.contact;
      EditText contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.contact_text;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.particulars;
      EditText particulars = ViewBindings.findChildViewById(rootView, id);
      if (particulars == null) {
        break missingId;
      }

      id = R.id.particulars_text;
      TextView particularsText = ViewBindings.findChildViewById(rootView, id);
      if (particularsText == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new DialogAudioReportBinding((LinearLayout) rootView, back, cancel, contact,
          contactText, particulars, particularsText, submit);
    }
    // Resolves the id to its package:type/entry name for the message; this and the successful
    // return are the only two ways out of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
