package com.daltedex.stepup.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Key/Value table for tiny bits of state.
 */
@Entity(tableName = "key_value")
data class KeyValueEntity(
    @PrimaryKey val key: String,
    val value: String
)
