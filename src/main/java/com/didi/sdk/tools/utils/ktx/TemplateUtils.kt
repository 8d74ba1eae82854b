package com.didi.sdk.tools.utils.ktx

/** Fills a server text template: its `%s` takes the value given. */
object TemplateUtils {
    @JvmStatic
    fun fillTemplate(template: String?, value: String?): String {
        if (template.isNullOrEmpty()) return ""
        return template.replace("%s", value ?: "")
    }
}
