/*
 * Room DAO for the deep_trans_history table, which stores History rows.
 */
package translate.oc.cat.taget

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface DeepHistoryDao {

    /**
     * Re-emits the whole list, highest id first, on each table change.
     */
    @Query("SELECT * FROM deep_trans_history order by id desc")
    fun getAll(): Flow<List<History>>

    /**
     * An existing id overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(word: History)

    @Delete
    fun del(word: History)

}
