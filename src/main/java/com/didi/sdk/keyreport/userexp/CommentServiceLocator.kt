/*
 * Gives callers one shared comment locator: getInstance creates a DefaultCommentServiceLocator on
 * first use and returns it afterwards, and getCommentRepository turns a Context into a comment
 * repository.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.repository.UserExpCommentRepository

abstract class CommentServiceLocator {

    abstract fun getCommentRepository(context: Context): UserExpCommentRepository

    companion object {

        private var currentInstance: CommentServiceLocator? = null

        fun getInstance(): CommentServiceLocator {
            if (currentInstance == null) {
                currentInstance = DefaultCommentServiceLocator()
            }
            return currentInstance!!
        }
    }
}
