/*
 * Binds a layout rooted at a FrameLayout that contains a LinearLayout, an image view and a text
 * view, all kept as fields. inflate builds the view, adds it to a parent if asked, looks up the
 * three children in order and throws naming the first one missing. The one-argument form forwards
 * a null parent and false, so the view is left detached.
 */
package translate.oc.cat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.deep.translator.text.voice.R;

public final class DeepVStateBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LinearLayout floatBtn;

    public final ImageView vStateIcon;

    public final TextView vStateTv;

    public DeepVStateBinding(FrameLayout rootView, LinearLayout floatBtn, ImageView vStateIcon, TextView vStateTv) {
        this.rootView = rootView;
        this.floatBtn = floatBtn;
        this.vStateIcon = vStateIcon;
        this.vStateTv = vStateTv;
    }

    public static DeepVStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand gives the root the parent's
        // layout params. A null parent is only allowed when attachToParent is false.
        View view = inflater.inflate(R.layout.deep_v_state, parent, false);
        if (attachToParent)
            parent.addView(view);
        // For example, if float_btn exists but v_state_icon does not, id holds R.id.v_state_icon
        // when the chain falls through, and the message names it.
        int id = R.id.float_btn;
        LinearLayout floatBtn = (LinearLayout)ViewBindings.findChildViewById(view, R.id.float_btn);
        if (floatBtn != null) {
            ImageView vStateIcon;
            id = R.id.v_state_icon;
            vStateIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.v_state_icon);
            if (vStateIcon != null) {
                TextView vStateTv;
                id = R.id.v_state_tv;
                vStateTv = (TextView)ViewBindings.findChildViewById(view, R.id.v_state_tv);
                if (vStateTv != null)
                    return new DeepVStateBinding((FrameLayout)view, floatBtn, vStateIcon, vStateTv);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DeepVStateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
