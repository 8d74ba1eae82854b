// Stand-in for the navigation kit's Kotlin extension (navigation-fragment-ktx 2.3.5, not served by
// the registry): a fragment's NavController, found through the served NavHostFragment.
@file:JvmName("FragmentKt")

package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
