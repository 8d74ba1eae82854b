/*
 * Wraps the one-key share library. The first time this object is used, it sets DefaultShareView as
 * the share view in the shared ShareConfig, and each method then builds or forwards share data to
 * the library. The popup menu switches that shared view to PopupShareView for just one showShare
 * call and then puts the default back, so other calls keep the default view. showWXShare builds a
 * ShareInfo limited to the single platform it is given, and turns it into a mini program share
 * when extra data is supplied.
 */
package com.didi.sdk.foundation.share

import androidx.fragment.app.FragmentActivity
import com.didi.onekeyshare.DirectShareHelper
import com.didi.onekeyshare.ShareConfig
import com.didi.onekeyshare.ShareLauncher
import com.didi.onekeyshare.callback.ICallback
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.foundation.share.view.DefaultShareView
import com.didi.sdk.foundation.share.view.PopupShareView
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

object ShareManager {
    /**
     * Runs once, on first access to the object and before any of its methods, so every later
     * launcher call that does not change the view uses the default view.
     */
    init {
        //使用默认的分享视图配置
        ShareConfig.getInstance().setShareView(DefaultShareView())
    }

    /**
     * 直接分享到微信
     * @param activity
     * @param oneKeyShareInfo
     * @param callback
     */
    @JvmStatic
    @JvmOverloads
    fun shareToWxDirectly(activity: FragmentActivity,
                     oneKeyShareInfo: OneKeyShareInfo,
                     callback: ICallback.IPlatformShareCallback? = null) {
        // Skips the menu and shares straight away; the callback may be left null when the caller
        // needs no result.
        DirectShareHelper.shareDirectly(activity, oneKeyShareInfo, callback)
    }

    /**
     * 弹出分享菜单
     * @param activity
     * @param shareInfo
     */
    @JvmStatic
    fun showSharePopupMenu(activity: FragmentActivity?, shareInfo: ShareInfo) {
        val page = EventTracker.getInstance().getPageName(activity)
        val extra = HashMap<String, String>()
        extra["page"] = page
        // This replaces any extra already set on shareInfo instead of merging into it, so the page
        // name is the only extra entry.
        shareInfo.extra = extra
        // The popup view is set only for the next launch. Restoring the default right after
        // showShare keeps later shares on the default view.
        ShareConfig.getInstance().setShareView(PopupShareView())
        ShareLauncher.showShare(activity, shareInfo, null, null, null)
        ShareConfig.getInstance().setShareView(DefaultShareView())
    }

    /**
     * 微信分享
     * @param activity
     * @param title 标题
     * @param content 内容
     * @param url url
     * @param imageUrl 图片链接
     * @param extra 额外参数
     * @param platform 分享平台
     * @param callback
     */
    @JvmStatic
    fun showWXShare(activity: FragmentActivity?, title: String?,
                    content: String?,
                    url: String?,
                    imageUrl: String?,
                    extra: JSONObject?,
                    platform: SharePlatform,
                    callback: ICallback.IPlatformShareCallback?) {
        val platforms = ArrayList<SharePlatform>()
        platforms.add(platform)
        val info = ShareInfo()
        info.title = title
        info.content = content
        info.url = url
        info.imageUrl = imageUrl
        info.platforms = platforms
        // A null extra gives a normal share. A non-null one adds three mini program keys, where
        // absent keys get optString's default instead of null, and sets the type to miniApp.
        if (extra != null) {
            info.extra = HashMap<String, String>()
            info.extra["appId"] = extra.optString("appId")
            info.extra["path"] = extra.optString("path")
            info.extra["miniprogramType"] = extra.optString("miniprogramType")
            info.type = "miniApp"
        }
        // Unlike showSharePopupMenu, this call passes the caller's callback and leaves the current
        // share view as it is.
        ShareLauncher.showShare(activity, info, null, callback, null)
    }
}
