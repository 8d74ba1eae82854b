/*
 * Is another decorView property reference over a bound PermissionDescUtil, identical in behaviour
 * to the other two. get and set pass through to the field, and owner, name and signature let
 * reflection identify it.
 */
package com.didi.sdk.keyreport.permission

import android.view.ViewGroup
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// 指向 PermissionDescUtil.decorView 的属性引用
internal class PermissionDescUtilShowPermissionDescClosure2x1 (util: PermissionDescUtil) : MutablePropertyReference0(util){


    override fun get(): Any? {
        return (receiver as PermissionDescUtil).decorView
    }

    /**
     * Only ViewGroup instances can be stored, since null or another type fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as PermissionDescUtil).decorView = value as ViewGroup
    }

    override val name: String
        get() = "decorView"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PermissionDescUtil::class.java)
    }

    override fun getSignature(): String {
        // Descriptor of the decorView getter, taking nothing and returning ViewGroup.
        return "getDecorView()Landroid/view/ViewGroup;"
    }
}
