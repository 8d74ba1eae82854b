// The fragment library's (androidx.fragment) calls under the hidden names the waypoint
// page gives them, handed on to the library: whether the manager's state is saved, a transaction
// begun, a fragment put in a container, the transaction committed. In the page's package, as its
// calls import nothing for them.
package com.sdk.address.waypointV6

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

fun FragmentManager.hundredthirtysixbdqcy(): Boolean = isStateSaved

fun FragmentManager.hundredthirtysixfpxze(): FragmentTransaction = beginTransaction()

fun FragmentTransaction.hundredthirtysixfpxze(containerViewId: Int, fragment: Fragment): FragmentTransaction =
    replace(containerViewId, fragment)

fun FragmentTransaction.hundredthirtysixomlvssc(): Int = commit()
