/*
 * Keeps one Room database per process for the poi_db table, built lazily from the application
 * context; migrations 1→2 and 2→3 each add a non-null text column so older stores upgrade in
 * place.
 */
package com.torridex.driving.passenger.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 3 is the end of the migration chain, so raising it needs another Migration added to the
 * builder.
 */
@Database(entities = [PoiItemEntity::class], version = 3, exportSchema = false)
abstract class PoiDataBase : RoomDatabase() {

    abstract fun poiDao(): PoiItemDao

    companion object {
        /**
         * Volatile lets the unlocked read in getDatabase see an instance another thread has
         * published.
         */
        @Volatile
        private var INSTANCE: PoiDataBase? = null

        /**
         * Existing rows receive the column default, so they satisfy NOT NULL and match the
         * entity's non-null cityName.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE poi_db ADD COLUMN city_name TEXT NOT NULL DEFAULT '' ")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE poi_db ADD COLUMN ad_name TEXT NOT NULL DEFAULT '' ")
            }
        }

        fun getDatabase(context: Context): PoiDataBase {
            return INSTANCE ?: synchronized(this) {
                // A thread that waited for the lock finds the instance the first one built.
                INSTANCE?.let { return it }
                val builder = Room.databaseBuilder(context.applicationContext, PoiDataBase::class.java, "poi_db")
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                builder.build().also { INSTANCE = it }
            }
        }
    }
}
