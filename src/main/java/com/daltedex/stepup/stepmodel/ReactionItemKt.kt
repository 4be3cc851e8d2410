@file:JvmName("ReactionItemKt")

package com.daltedex.stepup.stepmodel

/**
 * Converts a list of ReactionItem to a Map<String, List<String>> (emoji → users).
 */
fun List<ReactionItem>.toReactionsMap(): LinkedHashMap<String, List<String>> {
    val map = linkedMapOf<String, List<String>>()
    for (item in this) {
        // If an emoji repeats, the later item's users replace the earlier ones, but the key keeps
        // its first position. An empty list gives an empty map.
        map[item.emoji] = item.users
    }
    return map
}
