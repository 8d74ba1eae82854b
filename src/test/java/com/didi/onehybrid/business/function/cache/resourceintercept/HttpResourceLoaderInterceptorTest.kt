package com.didi.onehybrid.business.function.cache.resourceintercept

import com.didi.onehybrid.business.function.cache.resource.CacheWebResource
import com.peltelin.driver.testing.FileServer
import com.peltelin.driver.testing.InterceptChain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A page's resource is loaded over HTTP once and answered from its record after; a failed load goes down the chain. */
@RunWith(RobolectricTestRunner::class)
class HttpResourceLoaderInterceptorTest {

    @Test
    fun loadsOnceThenAnswersFromRecord() {
        val server = FileServer("/res/", "page.css", "p{}".toByteArray())
        try {
            repeat(2) {
                val chain = InterceptChain(server.url("page.css"))
                val resource = HttpResourceLoaderInterceptor().intercept(chain) as CacheWebResource
                assertEquals(false, chain.proceeded)
                assertEquals(200, resource.getStatusCode())
                assertEquals("text/css", resource.getMimeType())
                assertEquals(3, resource.source)
                assertEquals("p{}", resource.getData()!!.reader().readText())
            }
            assertEquals(1, server.requests.get())

            val missing = InterceptChain(server.url("gone.css"))
            assertNull(HttpResourceLoaderInterceptor().intercept(missing))
            assertEquals(true, missing.proceeded)
        } finally {
            server.stop()
        }
    }
}
