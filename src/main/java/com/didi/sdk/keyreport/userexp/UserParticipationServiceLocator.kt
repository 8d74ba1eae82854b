/*
 * Gives callers one shared participation locator: getInstance creates a
 * DefaultUserParticipationServiceLocator on first use and returns it afterwards, and
 * getUserParticipationRepository builds a UserEXPRepository from a Context.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.repository.UserEXPRepository

abstract class UserParticipationServiceLocator {

    abstract fun getUserParticipationRepository(context: Context): UserEXPRepository

    companion object {

        private var currentInstance: UserParticipationServiceLocator? = null

        fun getInstance(): UserParticipationServiceLocator {
            if (currentInstance == null) {
                currentInstance = DefaultUserParticipationServiceLocator()
            }
            return currentInstance!!
        }
    }
}
