/*
 * Inflates the activity_web layout under a LinearLayout root and binds its WebView, back image and
 * title text to final fields. inflate requires all three ids before calling the constructor;
 * otherwise it throws a NullPointerException naming the first one it could not find.
 */
package translate.oc.cat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.deep.translator.text.voice.R;

public final class ActivityWebBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final WebView deepWeb;

  public final ImageView translateBack;

  public final TextView translateTitle;

  public ActivityWebBinding(LinearLayout rootView, WebView deepWeb,
      ImageView translateBack, TextView translateTitle) {
    this.rootView = rootView;
    this.deepWeb = deepWeb;
    this.translateBack = translateBack;
    this.translateTitle = translateTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_web, null, false);
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.deep_web;
      // Checked first, so a layout lacking deep_web is reported as deep_web even if the other two
      // ids are also absent.
      WebView deepWeb = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (deepWeb == null) {
        break missingId;
      }

      id = R.id.translate_back;
      ImageView translateBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (translateBack == null) {
        break missingId;
      }

      id = R.id.translate_title;
      TextView translateTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (translateTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The root cast requires the layout's
      // root element to be a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, deepWeb, translateBack, translateTitle);
    }
    // getResourceName returns the full package:type/entry name, for example one ending in
    // ":id/translate_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
