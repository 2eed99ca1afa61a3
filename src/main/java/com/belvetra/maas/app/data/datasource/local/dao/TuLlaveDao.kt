/*
 * Saves TuLlaveEntity rows and reads back only the one at id 0.
 */
package com.belvetra.maas.app.data.datasource.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvetra.maas.app.data.datasource.local.entity.TuLlaveEntity

@Dao
interface TuLlaveDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addJson(tuLlaveEntity: TuLlaveEntity)

    /**
     * Returns null while no row with id 0 is stored.
     */
    @Query("SELECT * FROM TuLlaveEntity where id = 0")
    fun getTuLlaveJson(): TuLlaveEntity?
}
