/*
 * Turns the fragment_set_gg layout into an object whose public final fields hold its child views,
 * each typed as the layout declares it. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or hand an already inflated root straight to bind. bind
 * looks up every view by id in a fixed order and stops at the first one that is absent, throwing
 * an exception that names it, so a returned binding never has a null field. getRoot then gives
 * back the LinearLayout under which all of those views were found.
 */
package com.velritec.audiomemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.audiomemo.R;

/**
 * Only bind creates instances, since the constructor is private, and nothing in this class changes
 * the views after handing them over.
 */
public final class FragmentSetGgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout agreement;

  @NonNull
  public final RelativeLayout customer;

  @NonNull
  public final RelativeLayout deleteAccount;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final TextView logout;

  @NonNull
  public final RelativeLayout privacy;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final ConstraintLayout toUp;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView version;

  @NonNull
  public final RelativeLayout vipCenter;

  @NonNull
  public final TextView vipInfo;

  @NonNull
  public final ImageView vipTag;

  @NonNull
  public final ImageView visitorHead;

  /**
   * Stores each argument unchanged and checks none of them, relying on bind to have rejected every
   * null first.
   */
  private FragmentSetGgBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout agreement,
      @NonNull RelativeLayout customer, @NonNull RelativeLayout deleteAccount,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull TextView logout,
      @NonNull RelativeLayout privacy, @NonNull TextView textView8,
      @NonNull ConstraintLayout toUp, @NonNull ConstraintLayout userInfo,
      @NonNull TextView username, @NonNull TextView version, @NonNull RelativeLayout vipCenter,
      @NonNull TextView vipInfo, @NonNull ImageView vipTag, @NonNull ImageView visitorHead) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.customer = customer;
    this.deleteAccount = deleteAccount;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.logout = logout;
    this.privacy = privacy;
    this.textView8 = textView8;
    this.toUp = toUp;
    this.userInfo = userInfo;
    this.username = username;
    this.version = version;
    this.vipCenter = vipCenter;
    this.vipInfo = vipInfo;
    this.vipTag = vipTag;
    this.visitorHead = visitorHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and attachToParent false, so the
   * returned root has no parent until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentSetGgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetGgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when it is not attached so the inflater can build the root's
    // layout parameters from it. attachToRoot stays false so inflate returns the root itself
    // rather than the parent, and bind can take it directly.
    View root = inflater.inflate(R.layout.fragment_set_gg, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it with no
    // check. The view is added before bind runs, so if bind throws, the root is left attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, as long as the ids below exist inside it. After every
   * lookup succeeds, the final cast needs rootView itself to be a LinearLayout, or it fails with a
   * ClassCastException.
   */
  @NonNull
  public static FragmentSetGgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The block can only be left by a break, which skips the return and lands on the error path
    // below, or by the return at its end.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this order
      // is reported. For example, if both privacy and username are absent, id is left at
      // R.id.privacy and username is never looked up.
      id = R.id.agreement;
      RelativeLayout agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.customer;
      RelativeLayout customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }

      id = R.id.delete_account;
      RelativeLayout deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon5;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.privacy;
      RelativeLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.toUp;
      ConstraintLayout toUp = ViewBindings.findChildViewById(rootView, id);
      if (toUp == null) {
        break missingId;
      }

      id = R.id.userInfo;
      ConstraintLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.vip_center;
      RelativeLayout vipCenter = ViewBindings.findChildViewById(rootView, id);
      if (vipCenter == null) {
        break missingId;
      }

      id = R.id.vipInfo;
      TextView vipInfo = ViewBindings.findChildViewById(rootView, id);
      if (vipInfo == null) {
        break missingId;
      }

      id = R.id.vipTag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      id = R.id.visitorHead;
      ImageView visitorHead = ViewBindings.findChildViewById(rootView, id);
      if (visitorHead == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each constructor argument is
      // non-null. Arguments must match the constructor's parameter order.
      return new FragmentSetGgBinding((LinearLayout) rootView, agreement, customer, deleteAccount,
          icon1, icon2, icon3, icon4, icon5, logout, privacy, textView8, toUp, userInfo, username,
          version, vipCenter, vipInfo, vipTag, visitorHead);
    }
    // id still holds the lookup that failed. The name has package:type/entry form, for example
    // com.velritec.audiomemo:id/logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
