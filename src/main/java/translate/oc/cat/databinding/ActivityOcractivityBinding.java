/*
 * Inflates the activity_ocractivity layout under a FrameLayout root and binds its views, including
 * the custom AutoFitSurfaceView, to final fields. inflate requires six ids to resolve, in order,
 * before it calls the constructor. The first id that fails to resolve is reported by resource name
 * in a NullPointerException.
 */
package translate.oc.cat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.deep.translator.text.voice.R;

import translate.oc.cat.utils.view.AutoFitSurfaceView;

public final class ActivityOcractivityBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView deepAction;

  public final ImageView deepImg;

  /**
   * Typed as the framework ProgressBar, so the layout may use it or any subclass at
   * pick_media_progress.
   */
  public final ProgressBar pickMediaProgress;

  public final AutoFitSurfaceView surfaceView;

  public final ImageView translateBack;

  public ActivityOcractivityBinding(FrameLayout rootView,
      ImageView deepAction, ImageView deepImg, ProgressBar pickMediaProgress,
      AutoFitSurfaceView surfaceView, ImageView translateBack,
      TextView translateTitle) {
    this.rootView = rootView;
    this.deepAction = deepAction;
    this.deepImg = deepImg;
    this.pickMediaProgress = pickMediaProgress;
    this.surfaceView = surfaceView;
    this.translateBack = translateBack;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityOcractivityBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_ocractivity, null, false);
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.deep_action;
      ImageView deepAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deepAction == null) {
        break missingId;
      }

      id = R.id.deep_img;
      ImageView deepImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deepImg == null) {
        break missingId;
      }

      id = R.id.pick_media_progress;
      ProgressBar pickMediaProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pickMediaProgress == null) {
        break missingId;
      }

      id = R.id.surface_view;
      // This cast requires the layout to declare AutoFitSurfaceView or a subclass at surface_view;
      // a plain SurfaceView there throws ClassCastException during inflate.
      AutoFitSurfaceView surfaceView = (AutoFitSurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.translate_back;
      ImageView translateBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (translateBack == null) {
        break missingId;
      }

      // translate_title is checked last. A layout lacking only this id passes the other five
      // lookups and then fails with translate_title in the message.
      id = R.id.translate_title;
      TextView translateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (translateTitle == null) {
        break missingId;
      }

      return new ActivityOcractivityBinding((FrameLayout) rootView, deepAction, deepImg,
          pickMediaProgress, surfaceView, translateBack, translateTitle);
    }
    // break exits as soon as a lookup fails, so later ids are never checked and only the id held
    // at that moment is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
