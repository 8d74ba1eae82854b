/*
 * Gives callers one shared car circle locator: getInstance creates a
 * DefaultCarCircleServiceLocator on first use and then keeps returning it, and
 * getCarCircleRepository turns a Context into a repository.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.repository.UserExpCarCircleRepository

abstract class CarCircleServiceLocator {

    abstract fun getCarCircleRepository(context: Context): UserExpCarCircleRepository

    companion object {

        private var currentInstance: CarCircleServiceLocator? = null

        fun getInstance(): CarCircleServiceLocator {
            if (currentInstance == null) {
                currentInstance = DefaultCarCircleServiceLocator()
            }
            // The assertion cannot fail here, since the branch above fills currentInstance
            // whenever it is null.
            return currentInstance!!
        }
    }
}
