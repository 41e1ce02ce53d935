/*
 * Pairs an integer source type with a TransLang, which defaults to a new "en" entry.
 */
package translate.oc.cat.taget

import androidx.annotation.Keep

@Keep
data class TranslateUnit(
    var srcType: Int = 0,
    var transLang: TransLang = TransLang()
) {
    companion object {
        const val TARGET = 2
    }
}
