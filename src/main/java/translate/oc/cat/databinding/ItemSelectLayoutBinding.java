/*
 * Binds a layout rooted at a LinearLayout that holds a RecyclerView, a back image, a CardView and
 * a title text view, all stored as fields. Its only inflate always creates the view without a
 * parent, so the caller attaches the root itself. It looks up the four children in order and
 * throws, naming the first missing id.
 */
package translate.oc.cat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.deep.translator.text.voice.R;

public final class ItemSelectLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final RecyclerView langvList;

    public final ImageView translateBack;

    public final CardView translateCard;

    public final TextView translateTitle;

    public ItemSelectLayoutBinding(LinearLayout rootView, RecyclerView langvList, ImageView translateBack, CardView translateCard, TextView translateTitle) {
        this.rootView = rootView;
        this.langvList = langvList;
        this.translateBack = translateBack;
        this.translateCard = translateCard;
        this.translateTitle = translateTitle;
    }

    public static ItemSelectLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach option, the root's layout_ attributes are ignored until
        // the view is placed in a container.
        View view = inflater.inflate(R.layout.item_select_layout, null, false);
        int id = R.id.langv_list;
        RecyclerView langvList = (RecyclerView)ViewBindings.findChildViewById(view, R.id.langv_list);
        if (langvList != null) {
            ImageView translateBack;
            id = R.id.translate_back;
            translateBack = (ImageView)ViewBindings.findChildViewById(view, R.id.translate_back);
            if (translateBack != null) {
                CardView translateCard;
                id = R.id.translate_card;
                // translateCard is a CardView found inside the LinearLayout root and is separate
                // from it. If langv_list and translate_back are found but translate_card is not,
                // id equals R.id.translate_card and the message names that view.
                translateCard = (CardView)ViewBindings.findChildViewById(view, R.id.translate_card);
                if (translateCard != null) {
                    TextView translateTitle;
                    id = R.id.translate_title;
                    translateTitle = (TextView)ViewBindings.findChildViewById(view, R.id.translate_title);
                    if (translateTitle != null)
                        return new ItemSelectLayoutBinding((LinearLayout)view, langvList, translateBack, translateCard, translateTitle);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
