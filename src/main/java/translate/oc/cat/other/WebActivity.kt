/*
 * Shows the privacy policy page in an in-app web view, with a back button.
 */
package translate.oc.cat.other

import android.webkit.WebViewClient

import translate.oc.cat.BaseActivity
import translate.oc.cat.databinding.ActivityWebBinding

class WebActivity : BaseActivity<ActivityWebBinding>() {
    override fun initView() {
        // A plain client keeps link navigation inside the web view rather than handing it to an
        // external browser.
        root.deepWeb.webViewClient = object : WebViewClient() {}
        root.translateTitle.text = "Privacy"
        root.deepWeb.loadUrl("https://app-policy.example/Policy/")
        root.translateBack.setOnClickListener { backFun() }
    }

    override fun bindingViewClass() = ActivityWebBinding::class.java
}
