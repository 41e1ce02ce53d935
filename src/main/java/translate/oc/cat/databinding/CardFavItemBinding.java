/*
 * Binds the card_fav_item layout, a CardView holding a TextView and an ImageView, to final fields.
 * Unlike the other bindings here, the lookups live in bind, so it also works on a view that is
 * already inflated. inflate just inflates without a parent and delegates to bind.
 */
package translate.oc.cat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.deep.translator.text.voice.R;

public final class CardFavItemBinding implements ViewBinding {
  public final CardView rootView;

  public final TextView deep;

  public final ImageView deepIcon;

  public CardFavItemBinding(CardView rootView, TextView deep,
      ImageView deepIcon) {
    this.rootView = rootView;
    this.deep = deep;
    this.deepIcon = deepIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CardFavItemBinding inflate(LayoutInflater inflater) {
    // Both paths share bind, so a layout missing an id throws the same NullPointerException either
    // way.
    return bind(inflater.inflate(R.layout.card_fav_item, null, false));
  }

  /**
   * rootView is cast to CardView, so it must be the root of a card_fav_item tree; a view lacking
   * these ids fails a lookup.
   */
  public static CardFavItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.deep;
      TextView deep = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deep == null) {
        break missingId;
      }

      id = R.id.deep_icon;
      ImageView deepIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deepIcon == null) {
        break missingId;
      }

      return new CardFavItemBinding((CardView) rootView, deep, deepIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
