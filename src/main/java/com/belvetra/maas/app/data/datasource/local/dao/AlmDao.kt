package com.belvetra.maas.app.data.datasource.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvetra.maas.app.data.datasource.local.entity.AlmEntity

@Dao
interface AlmDao {
    /**
     * The entity id defaults to 0, so REPLACE overwrites the one stored row instead of adding
     * another.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addJson(almEntity: AlmEntity)

    /**
     * Reads only the fixed row that addJson writes, or null while none is stored.
     */
    @Query("SELECT * FROM AlmEntity where id = 0")
    fun getAlmJson(): AlmEntity?
}
