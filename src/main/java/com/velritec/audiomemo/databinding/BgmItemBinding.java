/*
 * Binds the four child views of the bgm_item layout, an image, two text views and a frame, to
 * typed fields. inflate always inflates detached and attaches via addView only on request, then
 * hands the root to bind. bind looks up each child by id, and if one is missing it throws a
 * NullPointerException naming that id instead of returning a partial binding.
 */
package com.velritec.audiomemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.audiomemo.R;

public final class BgmItemBinding implements ViewBinding {
  /**
   * Root of the item; bind casts the passed view to ConstraintLayout, so a view of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout use;

  private BgmItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull TextView name, @NonNull TextView time, @NonNull FrameLayout use) {
    this.rootView = rootView;
    this.img = img;
    this.name = name;
    this.time = time;
    this.use = use;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so inflation never attaches. parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.bgm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgmItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run img, name, time, use in that order; the first null breaks out with id still set
    // to that view's id.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.use;
      FrameLayout use = ViewBindings.findChildViewById(rootView, id);
      if (use == null) {
        break missingId;
      }

      return new BgmItemBinding((ConstraintLayout) rootView, img, name, time, use);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
