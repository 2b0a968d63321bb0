/*
 * Binds a list-item layout, rooted in a ConstraintLayout, to two LinearLayouts (collapse and
 * expand) and three TextViews. inflate builds R.layout.mod_text_item and hands the root to bind.
 * bind either returns a binding with all five views set or throws for the first absent one.
 */
package com.velritec.audiomemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.audiomemo.R;

public final class ModTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout collapse;

  @NonNull
  public final LinearLayout expand;

  @NonNull
  public final TextView select;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Private so every instance comes from bind with all five views already checked for null.
   */
  private ModTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout collapse,
      @NonNull LinearLayout expand, @NonNull TextView select, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.collapse = collapse;
    this.expand = expand;
    this.select = select;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without layout parameters from its
    // XML; a caller placing it in a list usually needs the three-argument form with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the item root as the returned view. A non-null parent still lets its layout_
    // attributes turn into layout parameters.
    View root = inflater.inflate(R.layout.mod_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModTextItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // Lookups run collapse, expand, select, text, title; the first absent one in that order is
      // the one reported.
      id = R.id.collapse;
      LinearLayout collapse = ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.expand;
      LinearLayout expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.select;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast.
      return new ModTextItemBinding((ConstraintLayout) rootView, collapse, expand, select, text,
          title);
    }
    // Example: with collapse and expand present but no R.id.select, id holds R.id.select here, and
    // its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
