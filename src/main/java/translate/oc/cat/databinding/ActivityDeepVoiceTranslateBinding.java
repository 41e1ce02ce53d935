/*
 * Wraps the activity_deep_voice_translate layout in a binding that exposes its child views as
 * typed final fields. The static inflate method builds the view tree without a parent and looks up
 * each required id in a fixed order. If every lookup succeeds, it passes the views to the
 * constructor; otherwise it throws an exception naming the first id it could not find. The
 * constructor only assigns fields, so all lookup and checking happen in inflate. getRoot returns
 * the LinearLayout root that every field sits under.
 */
package translate.oc.cat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.deep.translator.text.voice.R;

public final class ActivityDeepVoiceTranslateBinding implements ViewBinding {
  /**
   * inflate casts the layout root to LinearLayout, so a layout whose root element is another type
   * fails with ClassCastException before any field is set.
   */
  public final LinearLayout rootView;

  public final ImageView btnSwitch;

  public final ImageView deepSrcCopy;

  public final ImageView deepSrcSound;

  public final ImageView deepSrcStore;

  public final ImageView deepTargetCopy;

  public final ImageView deepTargetSound;

  public final ImageView srcClean;

  public final EditText srcContent;

  public final TextView srcLangv;

  public final ImageView targetClean;

  public final TextView targetContent;

  public final TextView targetLangv;

  public final ImageView translateBack;

  public final ImageView voiceImg;

  public final FrameLayout voiceTrigger;

  /**
   * The constructor does no null checks of its own; inflate calls it only after every lookup has
   * returned a view.
   */
  public ActivityDeepVoiceTranslateBinding(LinearLayout rootView,
      ImageView btnSwitch, ImageView deepSrcCopy,
      ImageView deepSrcSound, ImageView deepSrcStore,
      ImageView deepTargetCopy, ImageView deepTargetSound,
      ImageView deepTargetStore, ImageView srcClean,
      EditText srcContent, TextView srcLangv, CardView srcPand,
      ImageView targetClean, TextView targetContent,
      TextView targetLangv, CardView targetPand,
      ImageView translateBack, ImageView voiceImg,
      FrameLayout voiceTrigger) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.deepSrcCopy = deepSrcCopy;
    this.deepSrcSound = deepSrcSound;
    this.deepSrcStore = deepSrcStore;
    this.deepTargetCopy = deepTargetCopy;
    this.deepTargetSound = deepTargetSound;
    this.srcClean = srcClean;
    this.srcContent = srcContent;
    this.srcLangv = srcLangv;
    this.targetClean = targetClean;
    this.targetContent = targetContent;
    this.targetLangv = targetLangv;
    this.translateBack = translateBack;
    this.voiceImg = voiceImg;
    this.voiceTrigger = voiceTrigger;
  }

  /**
   * Returns the root instance that inflate created. Because it was inflated with a null parent, it
   * has no parent until the caller attaches it.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityDeepVoiceTranslateBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the unattached root view itself,
    // and the root element's layout_ attributes are not turned into layout params here.
    View rootView = inflater.inflate(R.layout.activity_deep_voice_translate, null, false);
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Each break skips the constructor call and falls through to the error path, with id still
    // holding the resource that failed. Checks run in the order written, so if both deep_src_copy
    // and voice_img are absent, only deep_src_copy is reported.
    missingId: {
      id = R.id.btn_switch;
      // findChildViewById returns null when no view with this id exists under the root. The cast
      // assumes the view found is an ImageView, so a different widget at this id throws
      // ClassCastException instead of the missing-view error.
      ImageView btnSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.deep_src_copy;
      ImageView deepSrcCopy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deepSrcCopy == null) {
        break missingId;
      }

      id = R.id.deep_src_sound;
      ImageView deepSrcSound = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deepSrcSound == null) {
        break missingId;
      }

      id = R.id.deep_src_store;
      ImageView deepSrcStore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deepSrcStore == null) {
        break missingId;
      }

      id = R.id.deep_target_copy;
      ImageView deepTargetCopy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deepTargetCopy == null) {
        break missingId;
      }

      id = R.id.deep_target_sound;
      ImageView deepTargetSound = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deepTargetSound == null) {
        break missingId;
      }

      id = R.id.deep_target_store;
      ImageView deepTargetStore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deepTargetStore == null) {
        break missingId;
      }

      id = R.id.src_clean;
      ImageView srcClean = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (srcClean == null) {
        break missingId;
      }

      id = R.id.src_content;
      EditText srcContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (srcContent == null) {
        break missingId;
      }

      id = R.id.src_langv;
      TextView srcLangv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (srcLangv == null) {
        break missingId;
      }

      // The CardView lookups gate construction too: an absent src_pand or target_pand aborts
      // inflate just like any other id.
      id = R.id.src_pand;
      CardView srcPand = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (srcPand == null) {
        break missingId;
      }

      id = R.id.target_clean;
      ImageView targetClean = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (targetClean == null) {
        break missingId;
      }

      id = R.id.target_content;
      TextView targetContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (targetContent == null) {
        break missingId;
      }

      id = R.id.target_langv;
      TextView targetLangv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (targetLangv == null) {
        break missingId;
      }

      id = R.id.target_pand;
      CardView targetPand = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (targetPand == null) {
        break missingId;
      }

      id = R.id.translate_back;
      ImageView translateBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (translateBack == null) {
        break missingId;
      }

      id = R.id.voice_img;
      ImageView voiceImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (voiceImg == null) {
        break missingId;
      }

      id = R.id.voice_trigger;
      FrameLayout voiceTrigger = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (voiceTrigger == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. Several adjacent parameters
      // share the ImageView type, so a swapped argument here would still compile.
      return new ActivityDeepVoiceTranslateBinding((LinearLayout) rootView, btnSwitch, deepSrcCopy,
          deepSrcSound, deepSrcStore, deepTargetCopy, deepTargetSound, deepTargetStore, srcClean,
          srcContent, srcLangv, srcPand, targetClean, targetContent, targetLangv, targetPand,
          translateBack, voiceImg, voiceTrigger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required id fail during inflate with its full
    // resource name, such as one ending in ":id/deep_src_copy", rather than at the first use of a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
