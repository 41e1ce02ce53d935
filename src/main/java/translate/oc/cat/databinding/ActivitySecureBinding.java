/*
 * Inflates the activity_secure layout and binds seven child views to final fields under a
 * LinearLayoutCompat root; two of them are the custom types MonitorView and StatebleButton.
 * inflate runs the lookups in a fixed order and constructs the binding only when all succeed.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 * The constructor stores each argument as given, with no null checks.
 */
package translate.oc.cat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.deep.translator.text.voice.R;

import translate.oc.cat.utils.view.MonitorView;
import translate.oc.cat.utils.view.StatebleButton;

public final class ActivitySecureBinding implements ViewBinding {
  /**
   * Cast from the plain View returned by inflate, so a different root element type fails with
   * ClassCastException.
   */
  public final LinearLayoutCompat rootView;

  public final TextView deepVDownload;

  public final TextView deepVUpload;

  public final MonitorView monitorView;

  /**
   * The view at state_btn must be a StatebleButton or a subclass for the cast in inflate to
   * succeed.
   */
  public final StatebleButton stateBtn;

  public final ImageView stateIcon;

  public final ImageView translateBack;

  public final FrameLayout vAds;

  /**
   * Parameter order matches the lookup order in inflate. deepVDownload and deepVUpload are both
   * TextView, and stateIcon and translateBack are both ImageView, so swapping either pair still
   * compiles.
   */
  public ActivitySecureBinding(LinearLayoutCompat rootView,
      TextView deepVDownload, TextView deepVUpload, MonitorView monitorView,
      StatebleButton stateBtn, ImageView stateIcon,
      ImageView translateBack, FrameLayout vAds) {
    this.rootView = rootView;
    this.deepVDownload = deepVDownload;
    this.deepVUpload = deepVUpload;
    this.monitorView = monitorView;
    this.stateBtn = stateBtn;
    this.stateIcon = stateIcon;
    this.translateBack = translateBack;
    this.vAds = vAds;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivitySecureBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_secure, null, false);
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.deep_v_download;
      TextView deepVDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deepVDownload == null) {
        break missingId;
      }

      id = R.id.deep_v_upload;
      TextView deepVUpload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deepVUpload == null) {
        break missingId;
      }

      id = R.id.monitor_view;
      MonitorView monitorView = (MonitorView) ViewBindings.findChildViewById(rootView, id);
      if (monitorView == null) {
        break missingId;
      }

      id = R.id.state_btn;
      StatebleButton stateBtn = (StatebleButton) ViewBindings.findChildViewById(rootView, id);
      if (stateBtn == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.translate_back;
      ImageView translateBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (translateBack == null) {
        break missingId;
      }

      // v_ads is the last lookup. If every earlier view is present and v_ads is absent, id equals
      // v_ads when break runs, and that name is reported.
      id = R.id.v_ads;
      FrameLayout vAds = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vAds == null) {
        break missingId;
      }

      return new ActivitySecureBinding((LinearLayoutCompat) rootView, deepVDownload, deepVUpload,
          monitorView, stateBtn, stateIcon, translateBack, vAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
