package com.peltelin.driver.message.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;

/** The message box's page fetch: the tabs a page brings are kept, and a page that brings none gets them again. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxApiTest {

    private static PagerInfo fetch(Application app, int pageNo) {
        CompletableFuture<PagerInfo> page = new CompletableFuture<>();
        MessageBoxApi.fetch(app, 1, pageNo, 20, new NetRequestCallback<PagerInfo>() {
            @Override
            public void onReceiveResponse(String id, PagerInfo response) {
                page.complete(response);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                page.completeExceptionally(new AssertionError(error.errno + " " + error.errmsg));
            }
        });
        Await.await(page::isDone);
        return page.join();
    }

    @Test
    public void aPageWithoutTabsGetsTheTabsKeptFromTheLastOne() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            server.route("/dMessageBox/index", request -> "1".equals(request.param("page_no"))
                    ? "{\"errno\":0,\"data\":{\"list\":[],\"tabs\":[{},{}]}}"
                    : "{\"errno\":0,\"data\":{\"list\":[{\"msg_id\":\"m1\"}]}}");
            Application app = ApplicationProvider.getApplicationContext();
            ApplicationHolder.getInstance().setApplication(app);
            ApplicationInfo info = shadowOf(app.getPackageManager())
                    .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
            info.metaData.putString("com.didi.sdk.business.host.base", server.url() + "/");

            assertEquals(2, fetch(app, 1).data.mTabDatas.size());
            assertEquals(2, fetch(app, 2).data.mTabDatas.size());
        } finally {
            server.stop();
        }
    }
}
