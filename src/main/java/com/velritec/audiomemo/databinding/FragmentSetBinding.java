/*
 * Inflates fragment_set or wraps an already inflated copy, and exposes seventeen of its views as
 * typed fields. Both inflate overloads end in bind, which looks the views up by id one after
 * another and, once every one is found, passes them with the cast root to the private constructor.
 * A missing view ends the lookups and becomes an exception that names that view's resource.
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
 * Holds the views of fragment_set by id. Instances come only from bind, which builds one only
 * when all seventeen child views are found, so no field is ever null.
 */
public final class FragmentSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout agreement;

  @NonNull
  public final TextView beian;

  @NonNull
  public final RelativeLayout customer;

  /**
   * Named from the id delete_account in camel case; every other field has the same spelling as its
   * id.
   */
  @NonNull
  public final RelativeLayout deleteAccount;

  @NonNull
  public final LinearLayout exit;

  @NonNull
  public final TextView logout;

  @NonNull
  public final RelativeLayout privacy;

  @NonNull
  public final RelativeLayout report;

  @NonNull
  public final RelativeLayout revoke;

  @NonNull
  public final ConstraintLayout toUp;

  @NonNull
  public final ImageView toVip;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final TextView username;

  @NonNull
  public final RelativeLayout vipCenter;

  @NonNull
  public final TextView vipInfo;

  @NonNull
  public final ImageView vipTag;

  @NonNull
  public final ImageView visitorHead;

  /**
   * Private, so bind is the only way to build one. The parameters run in the same alphabetical
   * order as the fields and the lookups, so a new view has to be added to all three as well as to
   * the layout.
   */
  private FragmentSetBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout agreement,
      @NonNull TextView beian, @NonNull RelativeLayout customer,
      @NonNull RelativeLayout deleteAccount, @NonNull LinearLayout exit, @NonNull TextView logout,
      @NonNull RelativeLayout privacy, @NonNull RelativeLayout report,
      @NonNull RelativeLayout revoke, @NonNull ConstraintLayout toUp, @NonNull ImageView toVip,
      @NonNull ConstraintLayout userInfo, @NonNull TextView username,
      @NonNull RelativeLayout vipCenter, @NonNull TextView vipInfo, @NonNull ImageView vipTag,
      @NonNull ImageView visitorHead) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.beian = beian;
    this.customer = customer;
    this.deleteAccount = deleteAccount;
    this.exit = exit;
    this.logout = logout;
    this.privacy = privacy;
    this.report = report;
    this.revoke = revoke;
    this.toUp = toUp;
    this.toVip = toVip;
    this.userInfo = userInfo;
    this.username = username;
    this.vipCenter = vipCenter;
    this.vipInfo = vipInfo;
    this.vipTag = vipTag;
    this.visitorHead = visitorHead;
  }

  /**
   * Typed as LinearLayout rather than View, so callers reach layout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root rather than the parent.
    // Attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_set, parent, false);
    if (attachToParent) {
      // addView puts the root after the parent's existing children and keeps the layout params
      // inflate built from that parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Lookups run in field order, so when several views are missing only the first is named.
    missingId: {
      id = R.id.agreement;
      // The typed local carries a cast, so a view of another class under this id throws
      // ClassCastException here. findChildViewById searches only below rootView, so an id set on
      // the root itself is never found.
      RelativeLayout agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.beian;
      TextView beian = ViewBindings.findChildViewById(rootView, id);
      if (beian == null) {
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

      id = R.id.exit;
      // exit is looked up as a LinearLayout, unlike the seven RelativeLayout rows, so the layout
      // must keep that class under this id.
      LinearLayout exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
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

      id = R.id.report;
      RelativeLayout report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.revoke;
      RelativeLayout revoke = ViewBindings.findChildViewById(rootView, id);
      if (revoke == null) {
        break missingId;
      }

      id = R.id.toUp;
      ConstraintLayout toUp = ViewBindings.findChildViewById(rootView, id);
      if (toUp == null) {
        break missingId;
      }

      id = R.id.toVip;
      ImageView toVip = ViewBindings.findChildViewById(rootView, id);
      if (toVip == null) {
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

      id = R.id.vipCenter;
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

      // rootView must be the LinearLayout at the top of the layout; any other type throws
      // ClassCastException.
      return new FragmentSetBinding((LinearLayout) rootView, agreement, beian, customer,
          deleteAccount, exit, logout, privacy, report, revoke, toUp, toVip, userInfo, username,
          vipCenter, vipInfo, vipTag, visitorHead);
    }
    // getResourceName gives a name of the form package:id/entry, for example one ending in
    // id/vipTag when that view is missing; it throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with that resource name appended to the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
