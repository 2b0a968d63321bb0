/*
 * Binds one layout, rooted in a LinearLayout, to 33 typed fields: an EditText, three SeekBars with
 * their value labels, two RecyclerViews, and a number of ConstraintLayout panels, TextViews and
 * ImageViews. Both inflate overloads inflate R.layout.fragment_text_to_speech and pass its root to
 * bind. bind looks up every child by id, in a fixed order. On the first absent child it throws;
 * otherwise it passes all of them to the private constructor. A caller therefore gets either a
 * binding with every field set or an exception, never a partly filled binding.
 */
package com.velritec.audiomemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velritec.audiomemo.R;

/**
 * Every field is final and is set from a lookup that bind has already checked for null, so callers
 * can read any field without a null check.
 */
public final class FragmentTextToSpeechBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bgm;

  @NonNull
  public final TextView clear;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ConstraintLayout emo;

  @NonNull
  public final ImageView emoRightArrow;

  @NonNull
  public final TextView emoText;

  @NonNull
  public final TextView emoType;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView intonation;

  @NonNull
  public final SeekBar intonationSeekBar;

  @NonNull
  public final TextView intonationValue;

  /**
   * Bound from R.id.model_text; the field name is a camel-case spelling and does not match the
   * layout id character for character.
   */
  @NonNull
  public final LinearLayout modelText;

  @NonNull
  public final TextView paste;

  @NonNull
  public final SeekBar rateSeekBar;

  @NonNull
  public final TextView rateValue;

  @NonNull
  public final ImageView rightArrow1;

  @NonNull
  public final ConstraintLayout seekbarText;

  @NonNull
  public final TextView select;

  @NonNull
  public final ConstraintLayout synthetic;

  @NonNull
  public final TextView textRate;

  @NonNull
  public final TextView textTone;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textVolume;

  @NonNull
  public final TextView toSubscribe;

  @NonNull
  public final ConstraintLayout tone;

  @NonNull
  public final RecyclerView toneCategoryRecycler;

  @NonNull
  public final RecyclerView toneRecycler;

  @NonNull
  public final ConstraintLayout trial;

  @NonNull
  public final TextView trialText;

  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final TextView volumeValue;

  /**
   * Private, so the only way to get an instance is through bind, which has already rejected every
   * null. Arguments arrive in the same order as bind's lookups and the field list.
   */
  private FragmentTextToSpeechBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bgm, @NonNull TextView clear,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText edit,
      @NonNull ConstraintLayout emo, @NonNull ImageView emoRightArrow, @NonNull TextView emoText,
      @NonNull TextView emoType, @NonNull ImageView imageView6, @NonNull TextView intonation,
      @NonNull SeekBar intonationSeekBar, @NonNull TextView intonationValue,
      @NonNull LinearLayout modelText, @NonNull TextView paste, @NonNull SeekBar rateSeekBar,
      @NonNull TextView rateValue, @NonNull ImageView rightArrow1,
      @NonNull ConstraintLayout seekbarText, @NonNull TextView select,
      @NonNull ConstraintLayout synthetic, @NonNull TextView textRate, @NonNull TextView textTone,
      @NonNull TextView textTotal, @NonNull TextView textView7, @NonNull TextView textVolume,
      @NonNull TextView toSubscribe, @NonNull ConstraintLayout tone,
      @NonNull RecyclerView toneCategoryRecycler, @NonNull RecyclerView toneRecycler,
      @NonNull ConstraintLayout trial, @NonNull TextView trialText, @NonNull SeekBar volumeSeekBar,
      @NonNull TextView volumeValue) {
    this.rootView = rootView;
    this.bgm = bgm;
    this.clear = clear;
    this.constraintLayout = constraintLayout;
    this.edit = edit;
    this.emo = emo;
    this.emoRightArrow = emoRightArrow;
    this.emoText = emoText;
    this.emoType = emoType;
    this.imageView6 = imageView6;
    this.intonation = intonation;
    this.intonationSeekBar = intonationSeekBar;
    this.intonationValue = intonationValue;
    this.modelText = modelText;
    this.paste = paste;
    this.rateSeekBar = rateSeekBar;
    this.rateValue = rateValue;
    this.rightArrow1 = rightArrow1;
    this.seekbarText = seekbarText;
    this.select = select;
    this.synthetic = synthetic;
    this.textRate = textRate;
    this.textTone = textTone;
    this.textTotal = textTotal;
    this.textView7 = textView7;
    this.textVolume = textVolume;
    this.toSubscribe = toSubscribe;
    this.tone = tone;
    this.toneCategoryRecycler = toneCategoryRecycler;
    this.toneRecycler = toneRecycler;
    this.trial = trial;
    this.trialText = trialText;
    this.volumeSeekBar = volumeSeekBar;
    this.volumeValue = volumeValue;
  }

  /**
   * Narrows the return type to LinearLayout, so callers that need the concrete root avoid a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root is not attached to anything, and its layout_ attributes from
   * the XML produce no layout parameters, so the caller must add it to a parent or set parameters.
   */
  @NonNull
  public static FragmentTextToSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true it is dereferenced at addView.
   */
  @NonNull
  public static FragmentTextToSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root rather than
    // parent. A non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_text_to_speech, parent, false);
    if (attachToParent) {
      // Attaches after inflation, so root stays the layout's own view and is the one handed to
      // bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only one from inflate. rootView must be a
   * LinearLayout, or the cast in the final return throws ClassCastException even after every
   * lookup succeeds.
   */
  @NonNull
  public static FragmentTextToSpeechBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      // Lookups stop at the first absent view, so when several are absent only the earliest in
      // this order is reported.
      id = R.id.bgm;
      // findChildViewById searches rootView's descendants and returns null when none has the id. A
      // view of a different class under this id fails here with ClassCastException, not with the
      // missing-view error.
      ConstraintLayout bgm = ViewBindings.findChildViewById(rootView, id);
      if (bgm == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.emo;
      ConstraintLayout emo = ViewBindings.findChildViewById(rootView, id);
      if (emo == null) {
        break missingId;
      }

      id = R.id.emoRightArrow;
      ImageView emoRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (emoRightArrow == null) {
        break missingId;
      }

      id = R.id.emoText;
      TextView emoText = ViewBindings.findChildViewById(rootView, id);
      if (emoText == null) {
        break missingId;
      }

      id = R.id.emoType;
      TextView emoType = ViewBindings.findChildViewById(rootView, id);
      if (emoType == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.intonation;
      TextView intonation = ViewBindings.findChildViewById(rootView, id);
      if (intonation == null) {
        break missingId;
      }

      id = R.id.intonationSeekBar;
      SeekBar intonationSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (intonationSeekBar == null) {
        break missingId;
      }

      id = R.id.intonationValue;
      TextView intonationValue = ViewBindings.findChildViewById(rootView, id);
      if (intonationValue == null) {
        break missingId;
      }

      id = R.id.model_text;
      LinearLayout modelText = ViewBindings.findChildViewById(rootView, id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.paste;
      TextView paste = ViewBindings.findChildViewById(rootView, id);
      if (paste == null) {
        break missingId;
      }

      id = R.id.rateSeekBar;
      SeekBar rateSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rateSeekBar == null) {
        break missingId;
      }

      id = R.id.rateValue;
      TextView rateValue = ViewBindings.findChildViewById(rootView, id);
      if (rateValue == null) {
        break missingId;
      }

      id = R.id.rightArrow1;
      ImageView rightArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow1 == null) {
        break missingId;
      }

      id = R.id.seekbarText;
      ConstraintLayout seekbarText = ViewBindings.findChildViewById(rootView, id);
      if (seekbarText == null) {
        break missingId;
      }

      id = R.id.select;
      TextView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.synthetic;
      ConstraintLayout synthetic = ViewBindings.findChildViewById(rootView, id);
      if (synthetic == null) {
        break missingId;
      }

      id = R.id.textRate;
      TextView textRate = ViewBindings.findChildViewById(rootView, id);
      if (textRate == null) {
        break missingId;
      }

      id = R.id.textTone;
      TextView textTone = ViewBindings.findChildViewById(rootView, id);
      if (textTone == null) {
        break missingId;
      }

      id = R.id.textTotal;
      TextView textTotal = ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textVolume;
      TextView textVolume = ViewBindings.findChildViewById(rootView, id);
      if (textVolume == null) {
        break missingId;
      }

      id = R.id.toSubscribe;
      TextView toSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (toSubscribe == null) {
        break missingId;
      }

      id = R.id.tone;
      ConstraintLayout tone = ViewBindings.findChildViewById(rootView, id);
      if (tone == null) {
        break missingId;
      }

      id = R.id.toneCategoryRecycler;
      RecyclerView toneCategoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (toneCategoryRecycler == null) {
        break missingId;
      }

      id = R.id.toneRecycler;
      RecyclerView toneRecycler = ViewBindings.findChildViewById(rootView, id);
      if (toneRecycler == null) {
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

      id = R.id.volumeSeekBar;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      id = R.id.volumeValue;
      TextView volumeValue = ViewBindings.findChildViewById(rootView, id);
      if (volumeValue == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null views.
      return new FragmentTextToSpeechBinding((LinearLayout) rootView, bgm, clear, constraintLayout,
          edit, emo, emoRightArrow, emoText, emoType, imageView6, intonation, intonationSeekBar,
          intonationValue, modelText, paste, rateSeekBar, rateValue, rightArrow1, seekbarText,
          select, synthetic, textRate, textTone, textTotal, textView7, textVolume, toSubscribe,
          tone, toneCategoryRecycler, toneRecycler, trial, trialText, volumeSeekBar, volumeValue);
    }
    // Example: if bgm, clear and constraintLayout are found but nothing has R.id.edit, the break
    // there leaves id equal to R.id.edit. getResourceName then turns it into the full
    // package:id/edit form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved entry name rather than a bare integer, so it points
    // straight at the layout id to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
