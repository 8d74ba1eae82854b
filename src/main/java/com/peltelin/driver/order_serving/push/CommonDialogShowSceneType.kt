/*
 * Scene codes matched against a common-dialog push's type; the annotation is source-only.
 */
package com.peltelin.driver.order_serving.push

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class CommonDialogShowSceneType {
    companion object {
        const val SCENE_TYPE_PICK_UP = 1 // 去接乘客时弹
    }
}
