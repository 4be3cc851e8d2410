/*
 * Binds a ChatMessageEntity to Room's INSERT OR REPLACE statement for chat_messages. It fills the
 * nine placeholders in the same order as the column list. A key collision replaces the old row,
 * which matches the REPLACE strategy on insertMessages.
 */
package com.daltedex.stepup.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class ChatMessageEntityInsertAdapter : EntityInsertAdapter<ChatMessageEntity>()
 {
  /**
   * The column order here fixes the bind indexes below, so adding or moving a column means
   * renumbering every bind.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `chat_messages` (`userId`,`friendId`,`date`,`dateText`,`text`,`messagesJson`,`summary`,`more`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: ChatMessageEntity) {
    // The three primary-key columns are non-null, so they bind directly.
    statement.bindText(1, entity.userId)
    statement.bindText(2, entity.friendId)
    statement.bindText(3, entity.date)
    // Each nullable text column binds SQL NULL when absent, because bindText takes a non-null
    // String.
    val _tmpdateText: String? = entity.dateText
    if (_tmpdateText == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpdateText)
    }
    val _tmptext: String? = entity.text
    if (_tmptext == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmptext)
    }
    val _tmpmessagesJson: String? = entity.messagesJson
    if (_tmpmessagesJson == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpmessagesJson)
    }
    val _tmpsummary: String? = entity.summary
    if (_tmpsummary == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpsummary)
    }
    val _tmpmore: String? = entity.more
    if (_tmpmore == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpmore)
    }
    // The timestamp is stored as an INTEGER column.
    statement.bindLong(9, entity.updatedAt)
  }
}
