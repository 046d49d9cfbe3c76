/*
 * Turns a per-item key function into an index-based key lookup over a fixed list.
 */
package com.cybetro.whatsappsaver.jetpackcompose.ui.anonym

class PhoneListItemKey<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
