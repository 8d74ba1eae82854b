/*
 * Declares one operation that turns a given string into another string.
 */
package com.sdk.address.address.confirm.search.page.map

interface ITextStrategy {

    fun transform(text: String): String

}
