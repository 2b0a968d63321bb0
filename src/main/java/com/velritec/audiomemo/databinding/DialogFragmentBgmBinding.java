/*
 * Wraps the dialog_fragment_bgm layout: inflate builds the view tree from the resource, bind
 * resolves seven required children by id, and the resulting object keeps them as final fields
 * beside the LinearLayout root that getRoot returns. The constructor is private and only bind
 * calls it, after each view has been found, so instances come from inflate or bind. If any child
 * id is absent, bind throws instead of returning a partly filled object.
 */
package com.velritec.audiomemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.velritec.audiomemo.R;

public final class DialogFragmentBgmBinding implements ViewBinding {
  /**
   * This is the same view passed to bind, cast to LinearLayout, so a layout whose root is another
   * type fails with ClassCastException at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bgmLib;

  @NonNull
  public final View bgmLibDown;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final View middle;

  @NonNull
  public final TextView myAudio;

  @NonNull
  public final View myAudioDown;

  @NonNull
  public final RecyclerView recycler;

  private DialogFragmentBgmBinding(@NonNull LinearLayout rootView, @NonNull TextView bgmLib,
      @NonNull View bgmLibDown, @NonNull SpinKitView loading, @NonNull View middle,
      @NonNull TextView myAudio, @NonNull View myAudioDown, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.bgmLib = bgmLib;
    this.bgmLibDown = bgmLibDown;
    this.loading = loading;
    this.middle = middle;
    this.myAudio = myAudio;
    this.myAudioDown = myAudioDown;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBgmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attaching
    // is left to the addView below; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_fragment_bgm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBgmBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A layout missing both middle and recycler reports middle, the fourth lookup, because the
    // break happens before recycler is tried.
    missingId: {
      id = R.id.bgm_lib;
      TextView bgmLib = ViewBindings.findChildViewById(rootView, id);
      if (bgmLib == null) {
        break missingId;
      }

      id = R.id.bgm_lib_down;
      View bgmLibDown = ViewBindings.findChildViewById(rootView, id);
      if (bgmLibDown == null) {
        break missingId;
      }

      id = R.id.loading;
      // The result is cast to the local's type, so a view under loading that is not a SpinKitView
      // throws ClassCastException instead of the missing-view error.
      SpinKitView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.middle;
      View middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.my_audio;
      TextView myAudio = ViewBindings.findChildViewById(rootView, id);
      if (myAudio == null) {
        break missingId;
      }

      id = R.id.my_audio_down;
      View myAudioDown = ViewBindings.findChildViewById(rootView, id);
      if (myAudioDown == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new DialogFragmentBgmBinding((LinearLayout) rootView, bgmLib, bgmLibDown, loading,
          middle, myAudio, myAudioDown, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
