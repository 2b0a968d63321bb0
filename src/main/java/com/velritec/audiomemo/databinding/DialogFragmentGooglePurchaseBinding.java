/*
 * Holds the views of the dialog_fragment_google_purchase layout after inflation: a LinearLayout
 * root plus seven required children, among them a ConstraintLayout under yearPay along with image
 * and text views. inflate produces the tree from the layout resource and hands it to bind. bind
 * looks up the children in a fixed order and either builds the instance through the private
 * constructor or throws, so every public field of a returned object is non-null.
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

public final class DialogFragmentGooglePurchaseBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout; getRoot returns it for the caller
   * to place in a window or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView freeDay;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView monthPay;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final ConstraintLayout yearPay;

  @NonNull
  public final TextView yearPayText;

  private DialogFragmentGooglePurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull TextView freeDay, @NonNull ImageView imageView5,
      @NonNull TextView monthPay, @NonNull TextView textView7,
      @NonNull ConstraintLayout yearPay, @NonNull TextView yearPayText) {
    this.rootView = rootView;
    this.close = close;
    this.freeDay = freeDay;
    this.imageView5 = imageView5;
    this.monthPay = monthPay;
    this.textView7 = textView7;
    this.yearPay = yearPay;
    this.yearPayText = yearPayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGooglePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGooglePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view separately lets the parent supply
    // layout params without the inflater attaching; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_google_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGooglePurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run close, freeDay, imageView5, monthPay, textView7, yearPay, yearPayText; the first
    // null breaks out with id naming it, e.g. a layout missing only yearPay reports yearPay after
    // six successful finds.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.freeDay;
      TextView freeDay = ViewBindings.findChildViewById(rootView, id);
      if (freeDay == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.monthPay;
      TextView monthPay = ViewBindings.findChildViewById(rootView, id);
      if (monthPay == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.yearPay;
      // findChildViewById returns its result as the assigned type, so a view under this id that is
      // not a ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout yearPay = ViewBindings.findChildViewById(rootView, id);
      if (yearPay == null) {
        break missingId;
      }

      id = R.id.yearPayText;
      TextView yearPayText = ViewBindings.findChildViewById(rootView, id);
      if (yearPayText == null) {
        break missingId;
      }

      return new DialogFragmentGooglePurchaseBinding((LinearLayout) rootView, close, freeDay,
          imageView5, monthPay, textView7, yearPay, yearPayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
