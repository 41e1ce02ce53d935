/*
 * Inflates the activity_init layout, checks that its three ids resolve under the root, and returns
 * a binding whose fields are the ConstraintLayout root and initProgress. If any id is absent,
 * inflate ends with a NullPointerException naming it.
 */
package translate.oc.cat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.deep.translator.text.voice.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityInitBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearProgressIndicator initProgress;

  public ActivityInitBinding(ConstraintLayout rootView, ImageView imageView,
      LinearProgressIndicator initProgress, TextView textView) {
    this.rootView = rootView;
    this.initProgress = initProgress;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityInitBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_init, null, false);
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast to the Material LinearProgressIndicator requires the layout to declare that
      // class, or a subclass, at init_progress.
      id = R.id.init_progress;
      LinearProgressIndicator initProgress =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (initProgress == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ActivityInitBinding((ConstraintLayout) rootView, imageView, initProgress,
          textView);
    }
    // If imageView is present but init_progress is absent, id holds init_progress when the block
    // is left, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
