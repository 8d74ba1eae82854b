package com.didi.onehybrid.business.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.onehybrid.android.wrapper.JsPromptResultWrapper;
import com.didi.onehybrid.android.wrapper.JsResultImpl;
import com.didi.onehybrid.api.core.IWebView;
import com.didi.onehybrid.api.wrapper.IJsResult;
import com.didi.onehybrid.business.function.FunctionItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MixWebChromeClientTest {

    @Test
    public void pageDialogsGoDownTheBoundItemsUntilOneAnswers() {
        List<String> seen = new ArrayList<>();
        FunctionItem logging = new FunctionItem() {
            @Override
            public boolean onJsAlert(IWebView view, String url, String message, IJsResult result) {
                seen.add("log:" + message);
                return super.onJsAlert(view, url, message, result);
            }
        };
        FunctionItem dialogs = new FunctionItem() {
            @Override
            public boolean onJsAlert(IWebView view, String url, String message, IJsResult result) {
                seen.add("dialog:" + message);
                result.confirm();
                return true;
            }
        };
        logging.next(dialogs);
        MixWebChromeClient client = new MixWebChromeClient();

        assertFalse("nothing bound: the page shows its own dialog",
                client.onJsAlert(null, "https://h5.example/a", "hi", new JsResultImpl(null)));
        assertFalse("nothing bound: the page shows its own prompt",
                client.onJsPrompt(null, "https://h5.example/a", "name?", "", new JsPromptResultWrapper(null)));

        client.bind(logging);
        assertTrue(client.onJsAlert(null, "https://h5.example/a", "hi", new JsResultImpl(null)));
        assertEquals(List.of("log:hi", "dialog:hi"), seen);
        assertFalse("a confirm no item takes is left to the page",
                client.onJsConfirm(null, "https://h5.example/a", "sure?", new JsResultImpl(null)));
        assertFalse("a prompt no item takes is left to the page",
                client.onJsPrompt(null, "https://h5.example/a", "name?", "", new JsPromptResultWrapper(null)));
    }
}
