/*
 * Builds a binding for a dialog layout rooted at a CardView. It checks that four children exist
 * and keeps the action text view and the cross image view as fields. The three-argument inflate
 * creates the view, does every lookup itself, and either returns the binding or throws, naming the
 * first absent id. The one-argument form forwards with no parent and attachToParent false.
 */
package translate.oc.cat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.deep.translator.text.voice.R;

public final class CommonDialogBinding implements ViewBinding {
    public final CardView rootView;

    public final TextView cardAction;

    public final ImageView cardCross;

    /**
     * Only rootView, cardAction and cardCross are stored. The content and icon views are still
     * checked for presence by inflate before this constructor runs.
     */
    public CommonDialogBinding(CardView rootView, TextView cardAction, TextView cardContent, ImageView cardCross, ImageView cardIcon) {
        this.rootView = rootView;
        this.cardAction = cardAction;
        this.cardCross = cardCross;
    }

    public static CommonDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.common_dialog, null, false);
        if (attachToParent)
            throw null;
        // Lookups run in the order card_action, card_content, card_cross, card_icon. id tracks the
        // current one, so the exception reports the first view that is missing; for example, a
        // layout without card_cross fails with card_cross even if card_icon is also absent.
        int id = R.id.card_action;
        TextView cardAction = (TextView)ViewBindings.findChildViewById(view, R.id.card_action);
        if (cardAction != null) {
            TextView cardContent;
            id = R.id.card_content;
            cardContent = (TextView)ViewBindings.findChildViewById(view, R.id.card_content);
            if (cardContent != null) {
                ImageView cardCross;
                id = R.id.card_cross;
                cardCross = (ImageView)ViewBindings.findChildViewById(view, R.id.card_cross);
                if (cardCross != null) {
                    ImageView cardIcon;
                    id = R.id.card_icon;
                    cardIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.card_icon);
                    if (cardIcon != null)
                        return new CommonDialogBinding((CardView)view, cardAction, cardContent, cardCross, cardIcon);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CommonDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
