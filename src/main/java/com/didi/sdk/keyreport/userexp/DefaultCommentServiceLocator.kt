/*
 * Default comment locator: each call asks ServiceFactory for an RpcServiceComment client bound to
 * a fixed base address and wraps it in a new UserExpCommentRepository.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.ServiceFactory
import com.didi.sdk.keyreport.tools.RpcServiceComment
import com.didi.sdk.keyreport.userexp.repository.UserExpCommentRepository

class DefaultCommentServiceLocator : CommentServiceLocator() {

    override fun getCommentRepository(context: Context): UserExpCommentRepository {
        val dataSource = ServiceFactory.createCommentService(context, RpcServiceComment::class.java, "https://comment-api.example/")
        return UserExpCommentRepository(dataSource)
    }

}
