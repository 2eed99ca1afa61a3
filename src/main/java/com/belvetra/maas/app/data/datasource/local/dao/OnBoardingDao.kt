package com.belvetra.maas.app.data.datasource.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvetra.maas.app.data.datasource.local.entity.OnBoardingEntity

@Dao
interface OnBoardingDao {
    /**
     * The id defaults to 0, so each insert replaces the previous row rather than adding one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addJson(onBoardingEntity: OnBoardingEntity)

    /**
     * Reads only the single row kept at id 0, or null while none is stored.
     */
    @Query("SELECT * FROM OnBoardingEntity where id = 0")
    fun getOnBoardingJson(): OnBoardingEntity?
}
