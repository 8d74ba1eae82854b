/*
 * Stand-in for the MultiType list library's Kotlin extensions (a third party's module that no registry
 * here serves): picking an item's binder by its Kotlin class.
 */
package me.drakeet.multitype

import kotlin.reflect.KClass

fun <T> OneToManyEndpoint<T>.withKClassLinker(classLinker: (position: Int, t: T) -> KClass<out ItemViewBinder<T, *>>) {
    withClassLinker { position, t -> classLinker(position, t).java }
}
