/*
 * Binds a native ad layout whose root is a NativeAdView. inflate creates it, adds it to a parent
 * if asked, then checks that the app icon, body, call-to-action, headline and media children all
 * exist before it returns a binding. The binding exposes only the NativeAdView root, which getRoot
 * returns. If any child is missing, it throws a NullPointerException naming the first missing id.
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class DeepMidNativeAdViewBinding implements ViewBinding {
    public final NativeAdView rootView;

    /**
     * The five child views match the lookup results in inflate but are not stored; only the root
     * is kept.
     */
    public DeepMidNativeAdViewBinding(NativeAdView rootView, ImageView adAppIcon, TextView adBody, TextView adCallToAction, TextView adHeadline, MediaView adMedia) {
        this.rootView = rootView;
    }

    public static DeepMidNativeAdViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent and leaves the adding to the next line. attachToParent true requires a non-null
        // parent, because addView is called on it.
        View view = inflater.inflate(R.layout.deep_mid_native_ad_view, parent, false);
        if (attachToParent)
            parent.addView(view);
        // id is reassigned before each of the five lookups. If, say, ad_headline is absent, the
        // chain stops there and the message names ad_headline without ad_media being checked.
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
                    if (adHeadline != null) {
                        MediaView adMedia;
                        id = R.id.ad_media;
                        adMedia = (MediaView)ViewBindings.findChildViewById(view, R.id.ad_media);
                        if (adMedia != null)
                            return new DeepMidNativeAdViewBinding((NativeAdView)view, adAppIcon, adBody, adCallToAction, adHeadline, adMedia);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DeepMidNativeAdViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
