/*
 * Holds the views of the activity_deep_translate layout: image buttons, text views, one editable
 * text field and several cards. inflate inflates the layout without a parent, then looks up
 * nineteen child ids in a fixed order. As soon as one is absent it leaves the labelled block and
 * throws a NullPointerException with that id's resource name. When every lookup succeeds, it
 * builds the binding from the root and the found views, and the public final fields give callers
 * direct access to them.
 */
package translate.oc.cat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.deep.translator.text.voice.R;

public final class ActivityDeepTranslateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnSwitch;

  @NonNull
  public final ImageView deepSrcCopy;

  @NonNull
  public final ImageView deepSrcSound;

  @NonNull
  public final ImageView deepSrcStore;

  @NonNull
  public final ImageView deepTargetCopy;

  @NonNull
  public final ImageView deepTargetSound;

  @NonNull
  public final TextView deepTranslate;

  @NonNull
  public final ImageView srcClean;

  @NonNull
  public final EditText srcContent;

  @NonNull
  public final TextView srcLangv;

  @NonNull
  public final ImageView targetClean;

  @NonNull
  public final TextView targetContent;

  @NonNull
  public final TextView targetLangv;

  @NonNull
  public final TextView translateAction;

  @NonNull
  public final ImageView translateBack;

  @NonNull
  public final CardView translateCard;

  /**
   * Parameters follow the order in which inflate finds the views, so a new view must be added at
   * the same position both in the lookups and in this parameter list.
   */
  public ActivityDeepTranslateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnSwitch, @NonNull ImageView deepSrcCopy,
      @NonNull ImageView deepSrcSound, @NonNull ImageView deepSrcStore,
      @NonNull ImageView deepTargetCopy, @NonNull ImageView deepTargetSound,
      @NonNull ImageView deepTargetStore, @NonNull TextView deepTranslate,
      @NonNull ImageView srcClean, @NonNull EditText srcContent, @NonNull TextView srcLangv,
      @NonNull CardView srcPand, @NonNull ImageView targetClean,
      @NonNull TextView targetContent, @NonNull TextView targetLangv,
      @NonNull CardView targetPand, @NonNull TextView translateAction,
      @NonNull ImageView translateBack, @NonNull CardView translateCard) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.deepSrcCopy = deepSrcCopy;
    this.deepSrcSound = deepSrcSound;
    this.deepSrcStore = deepSrcStore;
    this.deepTargetCopy = deepTargetCopy;
    this.deepTargetSound = deepTargetSound;
    this.deepTranslate = deepTranslate;
    this.srcClean = srcClean;
    this.srcContent = srcContent;
    this.srcLangv = srcLangv;
    this.targetClean = targetClean;
    this.targetContent = targetContent;
    this.targetLangv = targetLangv;
    this.translateAction = translateAction;
    this.translateBack = translateBack;
    this.translateCard = translateCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeepTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is not attached; the caller attaches getRoot itself.
    View rootView = inflater.inflate(R.layout.activity_deep_translate, null, false);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first null decides which id is reported, so reordering these lookups changes which
      // view the error names when several are absent.
      id = R.id.btn_switch;
      ImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.deep_src_copy;
      ImageView deepSrcCopy = ViewBindings.findChildViewById(rootView, id);
      if (deepSrcCopy == null) {
        break missingId;
      }

      id = R.id.deep_src_sound;
      ImageView deepSrcSound = ViewBindings.findChildViewById(rootView, id);
      if (deepSrcSound == null) {
        break missingId;
      }

      id = R.id.deep_src_store;
      ImageView deepSrcStore = ViewBindings.findChildViewById(rootView, id);
      if (deepSrcStore == null) {
        break missingId;
      }

      id = R.id.deep_target_copy;
      ImageView deepTargetCopy = ViewBindings.findChildViewById(rootView, id);
      if (deepTargetCopy == null) {
        break missingId;
      }

      id = R.id.deep_target_sound;
      ImageView deepTargetSound = ViewBindings.findChildViewById(rootView, id);
      if (deepTargetSound == null) {
        break missingId;
      }

      id = R.id.deep_target_store;
      ImageView deepTargetStore = ViewBindings.findChildViewById(rootView, id);
      if (deepTargetStore == null) {
        break missingId;
      }

      id = R.id.deep_translate;
      TextView deepTranslate = ViewBindings.findChildViewById(rootView, id);
      if (deepTranslate == null) {
        break missingId;
      }

      id = R.id.src_clean;
      ImageView srcClean = ViewBindings.findChildViewById(rootView, id);
      if (srcClean == null) {
        break missingId;
      }

      id = R.id.src_content;
      // findChildViewById is generic, so if the layout placed a view of another class at
      // src_content, this assignment would throw a ClassCastException rather than the missing-view
      // error.
      EditText srcContent = ViewBindings.findChildViewById(rootView, id);
      if (srcContent == null) {
        break missingId;
      }

      id = R.id.src_langv;
      TextView srcLangv = ViewBindings.findChildViewById(rootView, id);
      if (srcLangv == null) {
        break missingId;
      }

      id = R.id.src_pand;
      // The cards are required too; a layout lacking src_pand or target_pand fails here just like
      // one lacking a button.
      CardView srcPand = ViewBindings.findChildViewById(rootView, id);
      if (srcPand == null) {
        break missingId;
      }

      id = R.id.target_clean;
      ImageView targetClean = ViewBindings.findChildViewById(rootView, id);
      if (targetClean == null) {
        break missingId;
      }

      id = R.id.target_content;
      TextView targetContent = ViewBindings.findChildViewById(rootView, id);
      if (targetContent == null) {
        break missingId;
      }

      id = R.id.target_langv;
      TextView targetLangv = ViewBindings.findChildViewById(rootView, id);
      if (targetLangv == null) {
        break missingId;
      }

      id = R.id.target_pand;
      CardView targetPand = ViewBindings.findChildViewById(rootView, id);
      if (targetPand == null) {
        break missingId;
      }

      id = R.id.translate_action;
      TextView translateAction = ViewBindings.findChildViewById(rootView, id);
      if (translateAction == null) {
        break missingId;
      }

      id = R.id.translate_back;
      ImageView translateBack = ViewBindings.findChildViewById(rootView, id);
      if (translateBack == null) {
        break missingId;
      }

      id = R.id.translate_card;
      CardView translateCard = ViewBindings.findChildViewById(rootView, id);
      if (translateCard == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is anything other than a
      // LinearLayout.
      return new ActivityDeepTranslateBinding((LinearLayout) rootView, btnSwitch, deepSrcCopy,
          deepSrcSound, deepSrcStore, deepTargetCopy, deepTargetSound, deepTargetStore,
          deepTranslate, srcClean, srcContent, srcLangv, srcPand, targetClean, targetContent,
          targetLangv, targetPand, translateAction, translateBack, translateCard);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
