/*
 * Binds a layout, rooted in a ConstraintLayout, to 15 typed fields: a list, a search EditText and
 * a group of TextViews and ImageViews grouped under a playback panel. inflate builds
 * R.layout.fragment_voices and passes its root to bind. bind checks each child by id and either
 * builds the binding with every field set or throws, naming the first id it could not find.
 */
package com.velritec.audiomemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.audiomemo.R;

/**
 * Fields are public, final and set only from non-null lookups, so they can be read without null
 * checks.
 */
public final class FragmentVoicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioName;

  @NonNull
  public final RecyclerView audioRecycler;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView currentDuration;

  @NonNull
  public final ImageView discs;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ImageView loop;

  @NonNull
  public final ConstraintLayout playback;

  @NonNull
  public final ConstraintLayout search;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView slash;

  @NonNull
  public final ImageView speed;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView totalDuration;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentVoicesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView audioName,
      @NonNull RecyclerView audioRecycler, @NonNull ImageView close,
      @NonNull TextView currentDuration, @NonNull ImageView discs, @NonNull EditText edit,
      @NonNull TextView empty, @NonNull ImageView loop, @NonNull ConstraintLayout playback,
      @NonNull ConstraintLayout search, @NonNull ImageView searchIcon, @NonNull TextView slash,
      @NonNull ImageView speed, @NonNull ImageView status, @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.audioName = audioName;
    this.audioRecycler = audioRecycler;
    this.close = close;
    this.currentDuration = currentDuration;
    this.discs = discs;
    this.edit = edit;
    this.empty = empty;
    this.loop = loop;
    this.playback = playback;
    this.search = search;
    this.searchIcon = searchIcon;
    this.slash = slash;
    this.speed = speed;
    this.status = status;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout parameters from its layout_
   * attributes.
   */
  @NonNull
  public static FragmentVoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so the returned view is the layout root, not parent. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_voices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoicesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    // Example: if audioName is found but nothing has R.id.audio_recycler, the break leaves id at
    // that value, and the exception names audio_recycler.
    missingId: {
      id = R.id.audioName;
      TextView audioName = ViewBindings.findChildViewById(rootView, id);
      if (audioName == null) {
        break missingId;
      }

      // Several ids here are snake_case (audio_recycler, current_duration, search_icon,
      // total_duration) while the fields are camel-case; searching the layout needs the id
      // spelling.
      id = R.id.audio_recycler;
      RecyclerView audioRecycler = ViewBindings.findChildViewById(rootView, id);
      if (audioRecycler == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.current_duration;
      TextView currentDuration = ViewBindings.findChildViewById(rootView, id);
      if (currentDuration == null) {
        break missingId;
      }

      id = R.id.discs;
      ImageView discs = ViewBindings.findChildViewById(rootView, id);
      if (discs == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.loop;
      ImageView loop = ViewBindings.findChildViewById(rootView, id);
      if (loop == null) {
        break missingId;
      }

      id = R.id.playback;
      ConstraintLayout playback = ViewBindings.findChildViewById(rootView, id);
      if (playback == null) {
        break missingId;
      }

      id = R.id.search;
      ConstraintLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.slash;
      TextView slash = ViewBindings.findChildViewById(rootView, id);
      if (slash == null) {
        break missingId;
      }

      id = R.id.speed;
      ImageView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.total_duration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new FragmentVoicesBinding((ConstraintLayout) rootView, audioName, audioRecycler, close,
          currentDuration, discs, edit, empty, loop, playback, search, searchIcon, slash, speed,
          status, totalDuration);
    }
    // Turns the integer id left by the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
