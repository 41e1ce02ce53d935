/*
 * Holds the views of the activity_deep_result layout so callers can reach them without repeated
 * lookups. inflate inflates the layout without a parent and looks up five required children by id
 * in a fixed order. It builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package translate.oc.cat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.deep.translator.text.voice.R;

public final class ActivityDeepResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cityBar;

  @NonNull
  public final TextView cityContent;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final ImageView translateBack;

  @NonNull
  public final CardView vCard;

  public ActivityDeepResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cityBar, @NonNull TextView cityContent, @NonNull ImageView resultIcon,
      @NonNull ImageView translateBack, @NonNull CardView vCard) {
    this.rootView = rootView;
    this.cityBar = cityBar;
    this.cityContent = cityContent;
    this.resultIcon = resultIcon;
    this.translateBack = translateBack;
    this.vCard = vCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeepResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is not attached anywhere; the caller attaches getRoot
    // itself.
    View rootView = inflater.inflate(R.layout.activity_deep_result, null, false);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id the error reports when several are missing, with
      // city_bar checked first.
      id = R.id.city_bar;
      LinearLayout cityBar = ViewBindings.findChildViewById(rootView, id);
      if (cityBar == null) {
        break missingId;
      }

      id = R.id.city_content;
      TextView cityContent = ViewBindings.findChildViewById(rootView, id);
      if (cityContent == null) {
        break missingId;
      }

      id = R.id.result_icon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.translate_back;
      ImageView translateBack = ViewBindings.findChildViewById(rootView, id);
      if (translateBack == null) {
        break missingId;
      }

      id = R.id.v_card;
      CardView vCard = ViewBindings.findChildViewById(rootView, id);
      if (vCard == null) {
        break missingId;
      }

      return new ActivityDeepResultBinding((LinearLayout) rootView, cityBar, cityContent,
          resultIcon, translateBack, vCard);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
