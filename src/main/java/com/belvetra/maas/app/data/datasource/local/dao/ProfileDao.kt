/*
 * Saves ProfileEntity rows and reads back only the one at id 0.
 */
package com.belvetra.maas.app.data.datasource.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvetra.maas.app.data.datasource.local.entity.ProfileEntity

@Dao
interface ProfileDao {
    /**
     * REPLACE overwrites an existing row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addJson(profileEntity: ProfileEntity)

    @Query("SELECT * FROM ProfileEntity where id = 0")
    fun getProfileJson(): ProfileEntity?
}
