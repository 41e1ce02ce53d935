/*
 * Function object that opens CountryLaunguageActivity, passing the unit's srcType as the "srcType"
 * extra that decides which language side the pick updates.
 */
package translate.oc.cat

import android.content.Intent
import translate.oc.cat.taget.TranslateUnit

class StartCountryActivityAction(private val context: BaseActivity<*>, val translateUnit: TranslateUnit) : () -> Unit {
    override fun invoke() {
        context.startActivity(
                Intent(context, CountryLaunguageActivity::class.java).apply {
                    putExtra("srcType", translateUnit.srcType)
                }
        )
    }
}
