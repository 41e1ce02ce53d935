/*
 * Base for screens built on view binding. onCreate inflates the binding, sets it as the content
 * and only then calls initView, so subclasses can use root there.
 */
package translate.oc.cat

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/** Inflates the binding that bindingViewClass() names, shows it and calls initView(). */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var root: VB

    abstract fun bindingViewClass(): Class<VB>

    abstract fun initView()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls the binding class's static inflate(LayoutInflater) by reflection; getMethod throws
        // if the class has no such method.
        root = bindingViewClass().getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        setContentView(root.root)
        initView()
    }

    fun backFun() {
        onBackPressed()
    }
}
