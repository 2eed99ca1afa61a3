/*
 * Room database with four entity tables, each read and written through its own DAO. Room generates
 * this abstract class's implementation and the accessor bodies that hand out the DAOs.
 */
package com.belvetra.maas.app.data.datasource.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.belvetra.maas.app.data.datasource.local.dao.AlmDao
import com.belvetra.maas.app.data.datasource.local.dao.OnBoardingDao
import com.belvetra.maas.app.data.datasource.local.dao.ProfileDao
import com.belvetra.maas.app.data.datasource.local.dao.TuLlaveDao
import com.belvetra.maas.app.data.datasource.local.entity.AlmEntity
import com.belvetra.maas.app.data.datasource.local.entity.OnBoardingEntity
import com.belvetra.maas.app.data.datasource.local.entity.ProfileEntity
import com.belvetra.maas.app.data.datasource.local.entity.TuLlaveEntity

/**
 * Adding or removing an entity, or changing its columns, needs a higher version and a migration,
 * or Room fails to open an existing database.
 */
@Database(
    entities = [
        OnBoardingEntity::class,
        ProfileEntity::class,
        TuLlaveEntity::class,
        AlmEntity::class
    ],
    version = 1
)
abstract class MaasAppDatabase : RoomDatabase() {
    abstract fun onboardingDao(): OnBoardingDao
    abstract fun profileDao(): ProfileDao
    abstract fun tullaveDao(): TuLlaveDao
    abstract fun AlmDao( ): AlmDao
}
