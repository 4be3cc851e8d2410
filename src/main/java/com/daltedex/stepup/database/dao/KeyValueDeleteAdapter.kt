/*
 * Deletes key_value rows matched by key alone: the entity's key fills the one placeholder, and its
 * value is never bound.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.KeyValueEntity

internal class KeyValueDeleteAdapter : EntityDeleteOrUpdateAdapter<KeyValueEntity>() {
  protected override fun createQuery(): String = "DELETE FROM `key_value` WHERE `key` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: KeyValueEntity) {
    statement.bindText(1, entity.key)
  }
}
