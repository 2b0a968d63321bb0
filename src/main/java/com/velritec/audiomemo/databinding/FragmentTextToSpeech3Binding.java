/*
 * Turns the fragment_text_to_speech3 layout into an object holding its child views as public final
 * fields, among them an EditText, three SeekBars, two RecyclerViews and several ConstraintLayout
 * groups. Both inflate methods inflate the layout and hand the root to bind. bind looks up each
 * view by id in a fixed order and throws a NullPointerException naming the first missing one. A
 * binding is therefore only returned with every field set, and getRoot gives back the
 * ConstraintLayout under which all of them were found.
 */
package com.velritec.audiomemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Only bind creates instances. The class adds no behaviour to the views, so seek bar ranges,
 * recycler adapters and text all stay as the layout or later callers set them.
 */
public final class FragmentTextToSpeech3Binding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its argument to that type. getRoot returns it
   * with that type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgm;

  @NonNull
  public final TextView clear;

  /**
   * A child found by the id constraintLayout, not the root. The lookups search inside rootView, so
   * this is a different view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The id edit is also looked up by FragmentTextBinding. Here the match comes only from this
   * rootView's subtree, so the two bindings do not interfere.
   */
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
  public final TextView intonation;

  @NonNull
  public final SeekBar intonationSeekBar;

  @NonNull
  public final TextView intonationValue;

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
  public final ConstraintLayout tone;

  /**
   * bind sets no adapter or layout manager on either RecyclerView. That setup is left to the code
   * holding the binding.
   */
  @NonNull
  public final RecyclerView toneCategoryRecycler;

  @NonNull
  public final RecyclerView toneRecycler;

  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final TextView volumeValue;

  /**
   * Assigns each argument to its field without checks, relying on bind to have rejected nulls.
   */
  private FragmentTextToSpeech3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgm, @NonNull TextView clear,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText edit,
      @NonNull ConstraintLayout emo, @NonNull ImageView emoRightArrow, @NonNull TextView emoText,
      @NonNull TextView emoType, @NonNull TextView intonation, @NonNull SeekBar intonationSeekBar,
      @NonNull TextView intonationValue, @NonNull TextView paste, @NonNull SeekBar rateSeekBar,
      @NonNull TextView rateValue, @NonNull ImageView rightArrow1,
      @NonNull ConstraintLayout seekbarText, @NonNull TextView select,
      @NonNull ConstraintLayout synthetic, @NonNull TextView textRate, @NonNull TextView textTone,
      @NonNull TextView textTotal, @NonNull TextView textView7, @NonNull TextView textVolume,
      @NonNull ConstraintLayout tone, @NonNull RecyclerView toneCategoryRecycler,
      @NonNull RecyclerView toneRecycler, @NonNull SeekBar volumeSeekBar,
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
    this.intonation = intonation;
    this.intonationSeekBar = intonationSeekBar;
    this.intonationValue = intonationValue;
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
    this.tone = tone;
    this.toneCategoryRecycler = toneCategoryRecycler;
    this.toneRecycler = toneRecycler;
    this.volumeSeekBar = volumeSeekBar;
    this.volumeValue = volumeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is returned detached and without layout parameters
   * taken from a container.
   */
  @NonNull
  public static FragmentTextToSpeech3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextToSpeech3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the root itself
    // rather than the parent, and the root can go straight into bind.
    View root = inflater.inflate(R.layout.fragment_text_to_speech3, parent, false);
    // A null parent with attachToParent true fails at addView. If bind then throws, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must hold these ids beneath it, and once every lookup succeeds the cast needs the
   * argument itself to be a ConstraintLayout.
   */
  @NonNull
  public static FragmentTextToSpeech3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The block can only be left by a break, which leads to the exception, or by the return at its
    // end.
    missingId: {
      // The order here fixes which id is reported. For example, if tone, toneRecycler and
      // volumeValue are all missing, id stops at R.id.tone and the later two are never looked up.
      id = R.id.bgm;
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

      // Arguments follow the constructor's parameter order. Many of them share a type, so swapping
      // two of the same type would still compile but put the wrong views into the fields.
      return new FragmentTextToSpeech3Binding((ConstraintLayout) rootView, bgm, clear,
          constraintLayout, edit, emo, emoRightArrow, emoText, emoType, intonation,
          intonationSeekBar, intonationValue, paste, rateSeekBar, rateValue, rightArrow1,
          seekbarText, select, synthetic, textRate, textTone, textTotal, textView7, textVolume,
          tone, toneCategoryRecycler, toneRecycler, volumeSeekBar, volumeValue);
    }
    // id is the first view that was not found. The name has package:type/entry form, for example
    // com.velritec.audiomemo:id/volumeValue.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate need no throws
    // clause for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
