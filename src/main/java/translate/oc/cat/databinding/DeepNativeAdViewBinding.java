/*
 * Binds a native ad layout rooted at a NativeAdView and checks that the app icon, body,
 * call-to-action and headline children exist. Only the root is kept. inflate optionally attaches
 * the view to a parent, does the four lookups in order, and throws naming the first missing id.
 * The one-argument form creates the view detached.
 */
package translate.oc.cat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.deep.translator.text.voice.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class DeepNativeAdViewBinding implements ViewBinding {
    public final NativeAdView rootView;

    public DeepNativeAdViewBinding(NativeAdView rootView, ImageView adAppIcon, TextView adBody, TextView adCallToAction, TextView adHeadline) {
        this.rootView = rootView;
    }

    public static DeepNativeAdViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only. Adding happens on the next line and needs a
        // non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.deep_native_ad_view, parent, false);
        if (attachToParent)
            parent.addView(view);
        // As each lookup succeeds, id moves to the next one, so the error names the first child
        // that is not found.
        int id = R.id.ad_app_icon;
        ImageView adAppIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.ad_app_icon);
        if (adAppIcon != null) {
            TextView adBody;
            id = R.id.ad_body;
            adBody = (TextView)ViewBindings.findChildViewById(view, R.id.ad_body);
            if (adBody != null) {
                TextView adCallToAction;
                id = R.id.ad_call_to_action;
                adCallToAction = (TextView)ViewBindings.findChildViewById(view, R.id.ad_call_to_action);
                if (adCallToAction != null) {
                    TextView adHeadline;
                    id = R.id.ad_headline;
                    adHeadline = (TextView)ViewBindings.findChildViewById(view, R.id.ad_headline);
                    if (adHeadline != null)
                        return new DeepNativeAdViewBinding((NativeAdView)view, adAppIcon, adBody, adCallToAction, adHeadline);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DeepNativeAdViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The return type is narrowed to NativeAdView, so callers get the ad view's own type without a
     * cast.
     */
    @Override
    public NativeAdView getRoot() {
        return this.rootView;
    }
}
