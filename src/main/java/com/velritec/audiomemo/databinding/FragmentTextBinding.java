/*
 * Turns the fragment_text layout into an object with one public final field for each child view it
 * looks up, typed as ImageView, LinearLayout, TextView, EditText, ScrollView, SeekBar or
 * ConstraintLayout. Both inflate methods inflate the layout and pass the root to bind. bind finds
 * every view by id and throws on the first missing one, so a returned binding has no null fields.
 * getRoot returns the LinearLayout at the top of that hierarchy.
 */
package com.velritec.audiomemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.audiomemo.R;

/**
 * Only bind creates instances, since the constructor is private. The class adds no behaviour to
 * the views it holds.
 */
public final class FragmentTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout btnCopy;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final TextView duration;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView toSubscribe;

  @NonNull
  public final ConstraintLayout trial;

  @NonNull
  public final TextView trialText;

  private FragmentTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout btnCopy, @NonNull TextView btnEdit, @NonNull TextView btnSave,
      @NonNull LinearLayout btnShare, @NonNull TextView duration, @NonNull EditText edit,
      @NonNull ImageView imageView6, @NonNull ScrollView scroll, @NonNull SeekBar seekbar,
      @NonNull ImageView status, @NonNull TextView textTotal, @NonNull TextView time,
      @NonNull TextView toSubscribe, @NonNull ConstraintLayout trial, @NonNull TextView trialText) {
    this.rootView = rootView;
    this.back = back;
    this.btnCopy = btnCopy;
    this.btnEdit = btnEdit;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.duration = duration;
    this.edit = edit;
    this.imageView6 = imageView6;
    this.scroll = scroll;
    this.seekbar = seekbar;
    this.status = status;
    this.textTotal = textTotal;
    this.time = time;
    this.toSubscribe = toSubscribe;
    this.trial = trial;
    this.trialText = trialText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not taken
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate hands back the root itself. Attaching, if
    // asked for, happens in the next step, so bind runs on the root either way.
    View root = inflater.inflate(R.layout.fragment_text, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids and which is itself a LinearLayout. A root
   * of another type passes every lookup and then fails at the cast with a ClassCastException.
   */
  @NonNull
  public static FragmentTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Every break out of this block skips the return and goes to the exception below. The block
    // can finish normally only through its closing return.
    missingId: {
      // Lookups follow field order, and only the first missing view is named. For example, with
      // both seekbar and time absent, the lookups stop at seekbar and time is never checked.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      LinearLayout btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toSubscribe;
      TextView toSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (toSubscribe == null) {
        break missingId;
      }

      id = R.id.trial;
      ConstraintLayout trial = ViewBindings.findChildViewById(rootView, id);
      if (trial == null) {
        break missingId;
      }

      id = R.id.trialText;
      TextView trialText = ViewBindings.findChildViewById(rootView, id);
      if (trialText == null) {
        break missingId;
      }

      // Arguments go in the same order as the constructor parameters, and each has already been
      // checked for null.
      return new FragmentTextBinding((LinearLayout) rootView, back, btnCopy, btnEdit, btnSave,
          btnShare, duration, edit, imageView6, scroll, seekbar, status, textTotal, time,
          toSubscribe, trial, trialText);
    }
    // Names the first missing view, such as com.velritec.audiomemo:id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
