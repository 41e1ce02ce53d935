/*
 * Singleton observable holding the source and target translation languages; assigning either one
 * notifies every registered observer.
 */
package translate.oc.cat.manager

import java.util.Observable

import translate.oc.cat.taget.TransLang

object TranslateObserver : Observable() {
    var sourceLangv: TransLang = TransLang()
        set(value) {
            field = value
            setChanged()
            notifyObservers()
        }

    var targetLangv: TransLang = TransLang()
        set(value) {
            field = value
            setChanged()
            notifyObservers()
        }

    /**
     * The swap makes two assignments, so observers are notified twice.
     */
    fun switchLanguage() {
        val tmp = sourceLangv
        sourceLangv = targetLangv
        targetLangv = tmp
    }
}
