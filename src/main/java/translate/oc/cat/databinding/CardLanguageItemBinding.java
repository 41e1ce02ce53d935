/*
 * Binds a CardView layout that holds a text view and an image view. bind looks up both children
 * and returns a binding that holds them as fields, inflate creates the layout with no parent and
 * passes it to bind, and getRoot returns the card.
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

public final class CardLanguageItemBinding implements ViewBinding {
    public final CardView rootView;

    public final TextView deep;

    public final ImageView deepIcon;

    public CardLanguageItemBinding(CardView rootView, TextView deep, ImageView deepIcon) {
        this.rootView = rootView;
        this.deep = deep;
        this.deepIcon = deepIcon;
    }

    public static CardLanguageItemBinding bind(View rootView) {
        // id follows the current lookup, so if deep is found but deep_icon is not, the exception
        // message names deep_icon.
        int id = R.id.deep;
        TextView deep = (TextView)ViewBindings.findChildViewById(rootView, R.id.deep);
        if (deep != null) {
            ImageView deepIcon;
            id = R.id.deep_icon;
            deepIcon = (ImageView)ViewBindings.findChildViewById(rootView, R.id.deep_icon);
            if (deepIcon != null)
                return new CardLanguageItemBinding((CardView)rootView, deep, deepIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardLanguageItemBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the card starts detached and its layout_ attributes are ignored
        // until it is added to a container.
        View view = inflater.inflate(R.layout.card_language_item, null, false);
        return bind(view);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
