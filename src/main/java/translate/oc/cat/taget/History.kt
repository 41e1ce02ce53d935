/*
 * Room entity for one history entry, with content and transLan columns and a generated id.
 */
package translate.oc.cat.taget

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "deep_trans_history")
data class History(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var transLan: String,
    var content: String
)
