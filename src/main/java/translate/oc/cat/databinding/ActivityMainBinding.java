/*
 * Inflates the activity_main layout, whose root is a DrawerLayout, and exposes its child views as
 * final fields. inflate checks fourteen ids in a fixed order. If each one resolves, the views go
 * to the constructor; otherwise the first unresolved id is turned into its resource name and
 * thrown as a NullPointerException. The constructor does no checking of its own, and getRoot
 * returns the drawer root for the caller to attach.
 */
package translate.oc.cat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.deep.translator.text.voice.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * inflate casts the layout root to DrawerLayout, so changing the root element's type breaks at
   * that cast rather than at a lookup.
   */
  public final DrawerLayout rootView;

  public final LinearLayout deepCamera;

  public final LinearLayout deepCollection;

  public final LinearLayout deepHistory;

  public final ImageView deepHomeOption;

  public final ImageView deepNetOption;

  public final LinearLayout deepTranslate;

  public final LinearLayout deepVoice;

  public final CardView mainCard;

  public final TextView privacyPriv;

  public final TextView rateUsDeep;

  public final TextView shareDeep;

  public final LinearLayout slidePlane;

  /**
   * Parameters follow the same order as the lookups in inflate. privacyPriv, rateUsDeep and
   * shareDeep are three TextView parameters in a row, so swapping them in the call still compiles.
   */
  public ActivityMainBinding(DrawerLayout rootView, LinearLayout deepCamera,
      LinearLayout deepCollection, LinearLayout deepHistory,
      ImageView deepHomeOption, ImageView deepNetOption,
      LinearLayout deepTranslate, LinearLayout deepVoice,
      ImageView imageView3, CardView mainCard, TextView privacyPriv,
      TextView rateUsDeep, TextView shareDeep, LinearLayout slidePlane,
      TextView textView2) {
    this.rootView = rootView;
    this.deepCamera = deepCamera;
    this.deepCollection = deepCollection;
    this.deepHistory = deepHistory;
    this.deepHomeOption = deepHomeOption;
    this.deepNetOption = deepNetOption;
    this.deepTranslate = deepTranslate;
    this.deepVoice = deepVoice;
    this.mainCard = mainCard;
    this.privacyPriv = privacyPriv;
    this.rateUsDeep = rateUsDeep;
    this.shareDeep = shareDeep;
    this.slidePlane = slidePlane;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, this returns the unattached DrawerLayout itself.
    View rootView = inflater.inflate(R.layout.activity_main, null, false);
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Every lookup below must succeed before the constructor is reached, including imageView3 and
    // textView2. If deep_home_option and slide_plane are both absent, only deep_home_option is
    // named, because its check comes first.
    missingId: {
      id = R.id.deep_camera;
      LinearLayout deepCamera = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deepCamera == null) {
        break missingId;
      }

      id = R.id.deep_collection;
      LinearLayout deepCollection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deepCollection == null) {
        break missingId;
      }

      id = R.id.deep_history;
      LinearLayout deepHistory = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deepHistory == null) {
        break missingId;
      }

      id = R.id.deep_home_option;
      ImageView deepHomeOption = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deepHomeOption == null) {
        break missingId;
      }

      id = R.id.deep_net_option;
      ImageView deepNetOption = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deepNetOption == null) {
        break missingId;
      }

      id = R.id.deep_translate;
      LinearLayout deepTranslate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deepTranslate == null) {
        break missingId;
      }

      id = R.id.deep_voice;
      LinearLayout deepVoice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deepVoice == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.main_card;
      CardView mainCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.privacy_priv;
      TextView privacyPriv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPriv == null) {
        break missingId;
      }

      id = R.id.rate_us_deep;
      TextView rateUsDeep = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateUsDeep == null) {
        break missingId;
      }

      id = R.id.share_deep;
      TextView shareDeep = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareDeep == null) {
        break missingId;
      }

      id = R.id.slide_plane;
      LinearLayout slidePlane = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (slidePlane == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found, so every argument passed is non-null.
      return new ActivityMainBinding((DrawerLayout) rootView, deepCamera, deepCollection,
          deepHistory, deepHomeOption, deepNetOption, deepTranslate, deepVoice, imageView3, mainCard,
          privacyPriv, rateUsDeep, shareDeep, slidePlane, textView2);
    }
    // getResourceName expands the failing id to its full package:type/entry name, for example one
    // ending in ":id/deep_home_option".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
