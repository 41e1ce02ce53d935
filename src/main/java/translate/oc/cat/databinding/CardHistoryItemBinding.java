/*
 * Wraps a layout whose root is a CardView and keeps a scroll area, four image views and a text
 * view from inside it as public final fields. bind does the work: it looks up each child by id in
 * a fixed order and either builds the binding or throws, naming the first id it could not find.
 * inflate creates the layout with no parent and hands it to bind, and getRoot returns the card.
 */
package translate.oc.cat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.deep.translator.text.voice.R;

public final class CardHistoryItemBinding implements ViewBinding {
    public final CardView rootView;

    public final NestedScrollView cardTextAre;

    public final ImageView deepTargetCopy;

    public final ImageView deepTargetSound;

    public final ImageView deepTargetStore;

    public final ImageView targetClean;

    public final TextView targetContent;

    /**
     * The last argument gets the same CardView that bind passes as rootView, and no field keeps
     * it.
     */
    public CardHistoryItemBinding(CardView rootView, NestedScrollView cardTextAre, ImageView deepTargetCopy, ImageView deepTargetSound, ImageView deepTargetStore, ImageView targetClean, TextView targetContent, CardView targetPand) {
        this.rootView = rootView;
        this.cardTextAre = cardTextAre;
        this.deepTargetCopy = deepTargetCopy;
        this.deepTargetSound = deepTargetSound;
        this.deepTargetStore = deepTargetStore;
        this.targetClean = targetClean;
        this.targetContent = targetContent;
    }

    /**
     * Precondition: rootView must be the root of this layout and must be a CardView, or the cast
     * near the end throws ClassCastException after every lookup has succeeded.
     */
    public static CardHistoryItemBinding bind(View rootView) {
        // id is set before each lookup, so when a lookup returns null it still holds that view's
        // id for the error message. For example, if card_text_are exists but deep_target_copy does
        // not, the chain stops at the second check and the exception names deep_target_copy.
        int id = R.id.card_text_are;
        NestedScrollView cardTextAre = (NestedScrollView)ViewBindings.findChildViewById(rootView, R.id.card_text_are);
        if (cardTextAre != null) {
            ImageView deepTargetCopy;
            id = R.id.deep_target_copy;
            deepTargetCopy = (ImageView)ViewBindings.findChildViewById(rootView, R.id.deep_target_copy);
            if (deepTargetCopy != null) {
                ImageView deepTargetSound;
                id = R.id.deep_target_sound;
                deepTargetSound = (ImageView)ViewBindings.findChildViewById(rootView, R.id.deep_target_sound);
                if (deepTargetSound != null) {
                    ImageView deepTargetStore;
                    id = R.id.deep_target_store;
                    deepTargetStore = (ImageView)ViewBindings.findChildViewById(rootView, R.id.deep_target_store);
                    if (deepTargetStore != null) {
                        ImageView targetClean;
                        id = R.id.target_clean;
                        targetClean = (ImageView)ViewBindings.findChildViewById(rootView, R.id.target_clean);
                        if (targetClean != null) {
                            TextView targetContent;
                            id = R.id.target_content;
                            targetContent = (TextView)ViewBindings.findChildViewById(rootView, R.id.target_content);
                            if (targetContent != null) {
                                CardView cardView = (CardView)rootView;
                                return new CardHistoryItemBinding(cardView, cardTextAre, deepTargetCopy, deepTargetSound, deepTargetStore, targetClean, targetContent, cardView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message points at the
        // exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardHistoryItemBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied until the caller adds
        // the view to a container.
        View view = inflater.inflate(R.layout.card_history_item, null, false);
        return bind(view);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
