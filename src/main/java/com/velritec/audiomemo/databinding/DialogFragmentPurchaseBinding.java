/*
 * Binds the dialog_fragment_purchase layout, whose LinearLayout root contains twenty-six required
 * children: text and image views, linear and constraint layouts, and views of the app's own
 * VipOption, PayMethod and MyScrollView types. inflate turns the resource into a view tree and
 * passes it to bind, which resolves the children one at a time in a fixed order and only then
 * calls the private constructor, so a returned instance has every field set. When any id cannot be
 * found, bind throws a NullPointerException naming it, and no binding object is created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.audiomemo.R;
import com.velritec.audiomemo.ui.view.MyScrollView;
import com.velritec.audiomemo.ui.view.PayMethod;
import com.velritec.audiomemo.ui.view.VipOption;

public final class DialogFragmentPurchaseBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the LinearLayout type; it is the same view
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first id bind checks, so a layout missing bottom_btn_pay fails before any other
   * lookup runs.
   */
  @NonNull
  public final TextView bottomBtnPay;

  @NonNull
  public final TextView bottomOriginalPrice;

  /**
   * Declared LinearLayout, so the layout element with id bottom_pay must be a LinearLayout or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final LinearLayout bottomPay;

  @NonNull
  public final TextView bottomPrice;

  @NonNull
  public final TextView bottomRmbSymbol;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout coupon;

  @NonNull
  public final TextView couponDesc;

  @NonNull
  public final ImageView couponGet;

  @NonNull
  public final ImageView couponGot;

  @NonNull
  public final TextView couponValue;

  /**
   * customServiceLabel and customServiceLabelBottom are distinct TextViews with distinct ids, and
   * both are required.
   */
  @NonNull
  public final TextView customServiceLabel;

  @NonNull
  public final TextView customServiceLabelBottom;

  @NonNull
  public final TextView greement;

  /**
   * monthVip, permanentVip and yearVip all share the VipOption type and are looked up under
   * separate ids month_vip, permanent_vip and year_vip.
   */
  @NonNull
  public final VipOption monthVip;

  /**
   * This is one of three ConstraintLayout fields, with constraintLayout3 and coupon; bind checks
   * each under its own id.
   */
  @NonNull
  public final ConstraintLayout payInfo;

  @NonNull
  public final VipOption permanentVip;

  @NonNull
  public final TextView privacy;

  /**
   * Typed as MyScrollView, so the layout must declare that class under id scroll; a plain
   * ScrollView there would fail the cast in bind.
   */
  @NonNull
  public final MyScrollView scroll;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView textView10;

  /**
   * wxPay and zfbPay are both PayMethod views, told apart only by their ids wx_pay and zfb_pay.
   */
  @NonNull
  public final PayMethod wxPay;

  @NonNull
  public final VipOption yearVip;

  @NonNull
  public final PayMethod zfbPay;

  /**
   * Only bind calls this, after every argument has passed its null check; the arguments follow the
   * same order as the lookups.
   */
  private DialogFragmentPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomBtnPay, @NonNull TextView bottomOriginalPrice,
      @NonNull LinearLayout bottomPay, @NonNull TextView bottomPrice,
      @NonNull TextView bottomRmbSymbol, @NonNull TextView btnPay, @NonNull ImageView close,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout coupon,
      @NonNull TextView couponDesc, @NonNull ImageView couponGet, @NonNull ImageView couponGot,
      @NonNull TextView couponValue, @NonNull TextView customServiceLabel,
      @NonNull TextView customServiceLabelBottom, @NonNull TextView greement,
      @NonNull VipOption monthVip, @NonNull ConstraintLayout payInfo,
      @NonNull VipOption permanentVip, @NonNull TextView privacy, @NonNull MyScrollView scroll,
      @NonNull TextView symbol, @NonNull TextView textView10, @NonNull PayMethod wxPay,
      @NonNull VipOption yearVip, @NonNull PayMethod zfbPay) {
    this.rootView = rootView;
    this.bottomBtnPay = bottomBtnPay;
    this.bottomOriginalPrice = bottomOriginalPrice;
    this.bottomPay = bottomPay;
    this.bottomPrice = bottomPrice;
    this.bottomRmbSymbol = bottomRmbSymbol;
    this.btnPay = btnPay;
    this.close = close;
    this.constraintLayout3 = constraintLayout3;
    this.coupon = coupon;
    this.couponDesc = couponDesc;
    this.couponGet = couponGet;
    this.couponGot = couponGot;
    this.couponValue = couponValue;
    this.customServiceLabel = customServiceLabel;
    this.customServiceLabelBottom = customServiceLabelBottom;
    this.greement = greement;
    this.monthVip = monthVip;
    this.payInfo = payInfo;
    this.permanentVip = permanentVip;
    this.privacy = privacy;
    this.scroll = scroll;
    this.symbol = symbol;
    this.textView10 = textView10;
    this.wxPay = wxPay;
    this.yearVip = yearVip;
    this.zfbPay = zfbPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional addView below does, and it requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups follow the field order from bottom_btn_pay to zfb_pay; each break leaves id on the
    // failing entry and skips the constructor call. For example, if coupon and privacy are both
    // absent, coupon is ninth in order and privacy twentieth, so the message names coupon.
    missingId: {
      id = R.id.bottom_btn_pay;
      TextView bottomBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnPay == null) {
        break missingId;
      }

      id = R.id.bottom_original_price;
      TextView bottomOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (bottomOriginalPrice == null) {
        break missingId;
      }

      id = R.id.bottom_pay;
      LinearLayout bottomPay = ViewBindings.findChildViewById(rootView, id);
      if (bottomPay == null) {
        break missingId;
      }

      id = R.id.bottom_price;
      TextView bottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (bottomPrice == null) {
        break missingId;
      }

      id = R.id.bottom_rmb_symbol;
      TextView bottomRmbSymbol = ViewBindings.findChildViewById(rootView, id);
      if (bottomRmbSymbol == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.coupon;
      ConstraintLayout coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.coupon_desc;
      TextView couponDesc = ViewBindings.findChildViewById(rootView, id);
      if (couponDesc == null) {
        break missingId;
      }

      id = R.id.coupon_get;
      ImageView couponGet = ViewBindings.findChildViewById(rootView, id);
      if (couponGet == null) {
        break missingId;
      }

      // coupon_get and coupon_got are checked as separate required ImageViews, so the layout must
      // contain both.
      id = R.id.coupon_got;
      ImageView couponGot = ViewBindings.findChildViewById(rootView, id);
      if (couponGot == null) {
        break missingId;
      }

      id = R.id.coupon_value;
      TextView couponValue = ViewBindings.findChildViewById(rootView, id);
      if (couponValue == null) {
        break missingId;
      }

      id = R.id.customServiceLabel;
      TextView customServiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (customServiceLabel == null) {
        break missingId;
      }

      id = R.id.customServiceLabelBottom;
      TextView customServiceLabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (customServiceLabelBottom == null) {
        break missingId;
      }

      id = R.id.greement;
      TextView greement = ViewBindings.findChildViewById(rootView, id);
      if (greement == null) {
        break missingId;
      }

      id = R.id.month_vip;
      // The VipOption type is enforced by the cast at this assignment, so a wrong class under
      // month_vip throws ClassCastException, not the missing-view error.
      VipOption monthVip = ViewBindings.findChildViewById(rootView, id);
      if (monthVip == null) {
        break missingId;
      }

      id = R.id.payInfo;
      ConstraintLayout payInfo = ViewBindings.findChildViewById(rootView, id);
      if (payInfo == null) {
        break missingId;
      }

      id = R.id.permanent_vip;
      VipOption permanentVip = ViewBindings.findChildViewById(rootView, id);
      if (permanentVip == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.scroll;
      MyScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.wx_pay;
      PayMethod wxPay = ViewBindings.findChildViewById(rootView, id);
      if (wxPay == null) {
        break missingId;
      }

      id = R.id.year_vip;
      VipOption yearVip = ViewBindings.findChildViewById(rootView, id);
      if (yearVip == null) {
        break missingId;
      }

      id = R.id.zfb_pay;
      PayMethod zfbPay = ViewBindings.findChildViewById(rootView, id);
      if (zfbPay == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a non-LinearLayout root is reported only once
      // every child has been found.
      return new DialogFragmentPurchaseBinding((LinearLayout) rootView, bottomBtnPay,
          bottomOriginalPrice, bottomPay, bottomPrice, bottomRmbSymbol, btnPay, close,
          constraintLayout3, coupon, couponDesc, couponGet, couponGot, couponValue,
          customServiceLabel, customServiceLabelBottom, greement, monthVip, payInfo, permanentVip,
          privacy, scroll, symbol, textView10, wxPay, yearVip, zfbPay);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
