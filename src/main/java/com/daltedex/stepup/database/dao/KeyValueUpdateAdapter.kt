/*
 * Updates the key_value row found by the entity's key; the key fills both the SET and WHERE
 * placeholders, so in effect only the value changes.
 */
package com.daltedex.stepup.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.daltedex.stepup.database.entity.KeyValueEntity

internal class KeyValueUpdateAdapter : EntityDeleteOrUpdateAdapter<KeyValueEntity>() {
  protected override fun createQuery(): String =
      "UPDATE OR REPLACE `key_value` SET `key` = ?,`value` = ? WHERE `key` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: KeyValueEntity) {
    statement.bindText(1, entity.key)
    statement.bindText(2, entity.`value`)
    statement.bindText(3, entity.key)
  }
}
