/*
 * Room DAO for the deep_trans_favo table, which stores FavoriteItem rows.
 */
package translate.oc.cat.taget

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface DeepFavDao {

    /**
     * Room re-emits the whole list, highest id first, each time the table changes.
     */
    @Query("SELECT * FROM deep_trans_favo order by id desc")
    fun getAll(): Flow<List<FavoriteItem>>

    /**
     * An item whose id already exists overwrites that row, and id 0 gets a newly generated id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(word: FavoriteItem)

    /**
     * Returns null when no row has this exact content.
     */
    @Query("Select * from deep_trans_favo Where content=:content")
    fun queryByContent(content: String): FavoriteItem?

    @Delete
    fun del(word: FavoriteItem)

}
