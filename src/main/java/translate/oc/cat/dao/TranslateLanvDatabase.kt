/*
 * Holds a single shared Room database with history, language and favorite tables, and hands out
 * one DAO for each. getDatabase builds it lazily under a lock on the companion object, so every
 * caller in the process gets the same instance. Queries are allowed on the main thread.
 */
package translate.oc.cat.dao

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import translate.oc.cat.taget.DeepFavDao
import translate.oc.cat.taget.DeepHistoryDao
import translate.oc.cat.taget.FavoriteItem
import translate.oc.cat.taget.History
import translate.oc.cat.taget.TransLang

@Database(entities = [History::class, TransLang::class, FavoriteItem::class], version = 1, exportSchema = false)
abstract class TranslateLanvDatabase : RoomDatabase() {
    abstract fun translateLangvDao(): TransLang.DeepTranslateDao
    abstract fun translateHistoryDao(): DeepHistoryDao
    abstract fun translateFavDao(): DeepFavDao

    companion object {
        /**
         * Volatile makes a write done inside the lock visible to threads that read INSTANCE
         * outside it.
         */
        @Volatile
        private var INSTANCE: TranslateLanvDatabase? = null

        fun getDatabase(context: Context): TranslateLanvDatabase {
            var instance = INSTANCE
            if (instance == null) {
                synchronized(this) {
                    // 创建数据库实例
                    // INSTANCE is read again: another thread may have made it while this one waited.
                    instance = INSTANCE ?: Room.databaseBuilder(
                        context.applicationContext,
                        TranslateLanvDatabase::class.java,
                        "deep_translate"
                    )
                        .allowMainThreadQueries() // 允许在主线程进行数据库操作
                        .build()
                    INSTANCE = instance
                }
            }
            // Safe to assert non-null: either the first read found an instance, or the locked
            // block assigned one.
            return instance!!
        }
    }
}
