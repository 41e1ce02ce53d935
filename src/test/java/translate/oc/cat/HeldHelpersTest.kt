/*
 * Pins the behaviour of helper methods reached through the aliased cardview and recyclerview
 * resource classes. These are the argument rules of CardColor.zzc and zza, the integer mixing of
 * CardDimen.zza, and the typed Bundle reads and writes of RecyclerDimen.
 */
package translate.oc.cat

import android.os.Bundle
import com.google.android.gms.internal.ads.zzffg
import com.google.android.gms.internal.ads.zzffi
import com.google.android.gms.internal.ads.zzffj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import androidx.cardview.`R$color` as CardColor
import androidx.cardview.`R$dimen` as CardDimen
import androidx.recyclerview.`R$dimen` as RecyclerDimen

class HeldHelpersTest : AppTest() {
    @Test
    fun impressionOwnerRules() {
        // zzc rejects a NONE first argument with this exact message. With a NATIVE first argument
        // it rejects either later argument being DEFINED_BY_JAVASCRIPT. The two calls after the
        // assertions are combinations it accepts.
        assertEquals("Impression owner is none",
            assertThrows(IllegalArgumentException::class.java) { CardColor.zzc(zzffj.NONE, null, null) }.message)
        assertThrows(IllegalArgumentException::class.java) { CardColor.zzc(zzffj.NATIVE, zzffg.DEFINED_BY_JAVASCRIPT, null) }
        assertThrows(IllegalArgumentException::class.java) { CardColor.zzc(zzffj.NATIVE, null, zzffi.DEFINED_BY_JAVASCRIPT) }
        CardColor.zzc(zzffj.JAVASCRIPT, zzffg.DEFINED_BY_JAVASCRIPT, zzffi.DEFINED_BY_JAVASCRIPT)
        CardColor.zzc(zzffj.NATIVE, zzffg.HTML_DISPLAY, zzffi.BEGIN_TO_RENDER)
        // When the first argument is null, zza throws IllegalArgumentException with the second
        // argument as its message.
        assertEquals("no value", assertThrows(IllegalArgumentException::class.java) { CardColor.zza(null, "no value") }.message)
    }

    @Test
    fun bitsAreMixedAsMurmurThreeDoes() {
        // Zero maps to zero. The other outputs are pinned values, so any change to the mixing
        // steps shows up here.
        assertEquals(listOf(0, -1017931171, 1783854075, -1141985264), listOf(0, 1, 42, -1).map { CardDimen.zza(it) })
    }

    @Test
    fun bundleValuesAreReadAndStoredByType() {
        val bundle = Bundle().apply { putInt("count", 3) }
        // A missing key yields the default. A present value is returned when it is an instance of
        // the requested class, so an Integer passes as Number but fails as String with the message
        // checked below.
        assertEquals("fallback", RecyclerDimen.zzb(bundle, "missing", String::class.java, "fallback"))
        assertEquals(3, RecyclerDimen.zzb(bundle, "count", Number::class.java, 0))
        val wrong = assertThrows(IllegalStateException::class.java) { RecyclerDimen.zzb(bundle, "count", String::class.java, "") }
        assertEquals("Invalid conditional user property field type. 'count' expected [java.lang.String] but was [java.lang.Integer]", wrong.message)

        // zza stores under the key "value" according to the number's type: a Double as a double, a
        // Long as a long, and an Integer as its string.
        RecyclerDimen.zza(bundle, 1.5)
        assertEquals(1.5, bundle.getDouble("value"), 0.0)
        RecyclerDimen.zza(bundle, 7L)
        assertEquals(7L, bundle.getLong("value"))
        RecyclerDimen.zza(bundle, 5)
        assertEquals("5", bundle.getString("value"))
    }
}
