/*
 * Wraps a layout that has only a FrameLayout root and needs no child lookups. The three-argument
 * inflate attaches to a parent if asked, and the one-argument form creates the view detached.
 */
package translate.oc.cat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.deep.translator.text.voice.R;

import java.util.Objects;

public final class ThemeDialogBinding implements ViewBinding {
    public final FrameLayout rootView;

    public ThemeDialogBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static ThemeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.theme_dialog, parent, false);
        if (attachToParent)
            parent.addView(root);
        // If the inflater returned null, this throws NullPointerException with the message
        // "rootView" before the FrameLayout cast is reached.
        Objects.requireNonNull(root, "rootView");
        return new ThemeDialogBinding((FrameLayout)root);
    }

    public static ThemeDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
