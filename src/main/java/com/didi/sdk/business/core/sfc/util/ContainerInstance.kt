package com.didi.sdk.business.core.sfc.util

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.didi.sdk.business.core.sfc.home.interfaces.IContainerObserver
import java.util.concurrent.CopyOnWriteArrayList

/** A context container's observers while the container lives: they hear the results of the pages it opened. */
class ContainerInstance(owner: LifecycleOwner) {

    private val observers = CopyOnWriteArrayList<IContainerObserver>()

    init {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) observers.clear()
        })
    }

    fun addObserver(observer: IContainerObserver) {
        observers.addIfAbsent(observer)
    }

    fun removeObserver(observer: IContainerObserver) {
        observers.remove(observer)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        observers.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
