/*
 * Holds typed references to the views of the activity_main layout, so callers avoid repeated id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind resolves
 * every required child by id and only then calls the private constructor. If any child is missing,
 * binding stops with a NullPointerException naming that id. All fields are final and set once, so
 * every binding object carries a complete set of non-null views.
 */
package com.velritec.audiomemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.audiomemo.R;

/**
 * Implements ViewBinding so generic code can reach the layout's top view through getRoot without
 * knowing the concrete child types.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top view of the inflated tree; bind casts the view it receives to LinearLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final TextView audioText;

  @NonNull
  public final ConstraintLayout bottomNav;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final ImageView mineIcon;

  @NonNull
  public final TextView mineText;

  @NonNull
  public final LinearLayout navAudio;

  @NonNull
  public final LinearLayout navHome;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final LinearLayout navMine;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView audioIcon,
      @NonNull TextView audioText, @NonNull ConstraintLayout bottomNav,
      @NonNull ImageView homeIcon, @NonNull TextView homeText, @NonNull ImageView mineIcon,
      @NonNull TextView mineText, @NonNull LinearLayout navAudio, @NonNull LinearLayout navHome,
      @NonNull FragmentContainerView navHostFragment, @NonNull LinearLayout navMine,
      @NonNull View statusBar, @NonNull ConstraintLayout title, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.audioText = audioText;
    this.bottomNav = bottomNav;
    this.homeIcon = homeIcon;
    this.homeText = homeText;
    this.mineIcon = mineIcon;
    this.mineText = mineText;
    this.navAudio = navAudio;
    this.navHome = navHome;
    this.navHostFragment = navHostFragment;
    this.navMine = navMine;
    this.statusBar = statusBar;
    this.title = title;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller must place getRoot() into a window
   * or container itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root. The attach flag
    // is always false here, so the addView below is the only attach step and the view is never
    // added twice.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the view that was
    // not found. Lookups run in the order written, so only the first missing view is reported even
    // if several are absent.
    missingId: {
      id = R.id.audio_icon;
      ImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.audio_text;
      TextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      ConstraintLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.home_icon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.home_text;
      TextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.mine_icon;
      ImageView mineIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineIcon == null) {
        break missingId;
      }

      id = R.id.mine_text;
      TextView mineText = ViewBindings.findChildViewById(rootView, id);
      if (mineText == null) {
        break missingId;
      }

      id = R.id.nav_audio;
      LinearLayout navAudio = ViewBindings.findChildViewById(rootView, id);
      if (navAudio == null) {
        break missingId;
      }

      id = R.id.nav_home;
      LinearLayout navHome = ViewBindings.findChildViewById(rootView, id);
      if (navHome == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_mine;
      LinearLayout navMine = ViewBindings.findChildViewById(rootView, id);
      if (navMine == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, audioIcon, audioText, bottomNav,
          homeIcon, homeText, mineIcon, mineText, navAudio, navHome, navHostFragment, navMine,
          statusBar, title, titleText);
    }
    // Turns the numeric id into a package:type/entry name, for example one ending in id/audio_text
    // if that lookup failed, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
