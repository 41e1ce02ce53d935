/*
 * Room entity for one language entry in deep_trans_langv, with its DAO nested inside the class.
 * localName is not read from the stored field. Its getter searches the JVM's available locales for
 * one whose language code equals localLanCode.
 */
package translate.oc.cat.taget

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query

import java.util.Locale

import kotlinx.coroutines.flow.Flow

@Keep
@Entity(tableName = "deep_trans_langv")
class TransLang {

    @Dao
    interface DeepTranslateDao {

        /**
         * Returns a Flow that re-emits on each change, while getAllList returns a one-off
         * snapshot.
         */
        @Query("SELECT * FROM deep_trans_langv order by id desc")
        fun getAll(): Flow<List<TransLang>>

        @Query("SELECT * FROM deep_trans_langv order by id desc")
        fun getAllList(): MutableList<TransLang>

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insertAll(search: List<TransLang>)

        /**
         * This is an insert with REPLACE, so a matching id overwrites that row, while id 0 adds a
         * new row instead of updating one.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun update(search: TransLang)

        /**
         * Returns null when no row has this code.
         */
        @Query("Select * from deep_trans_langv Where localLanCode=:lCode")
        fun queryByLC(lCode: String): TransLang?

        @Query("Select count(id) from deep_trans_langv")
        fun queryCount(): Int
    }

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    var langLoadState = 0

    var firebaseLanCode = 11

    var localLanCode = "en"

    // Display name of the first available locale whose language matches localLanCode
    var localName = "English"
        get() {
            // For example, with localLanCode "fr" this takes whichever "fr" locale comes first in
            // the list, so the name may include a country. The list is scanned on every read.
            val realLocal = enableLocalList.firstOrNull {
                it.language == localLanCode
            }
            // displayName is rendered in the device's default locale, and the raw code is returned
            // when no locale matches.
            return realLocal?.displayName ?: localLanCode
        }

    companion object {
        @Ignore
        @JvmField
        val enableLocalList = Locale.getAvailableLocales()
    }
}
