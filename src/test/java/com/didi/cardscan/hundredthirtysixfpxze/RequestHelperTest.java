package com.didi.cardscan.hundredthirtysixfpxze;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {

    @Test
    public void resultReachesTheCallbackOfItsRequestOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> results = new ArrayList<>();
        RequestHelper.of(activity).startActivityForResult(new Intent(Intent.ACTION_PICK), 7,
                (requestCode, resultCode, data) -> results.add(resultCode));

        InlineFragment fragment = (InlineFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("INLINE_ACTIVITY_RESULT_FRAGMENT");
        fragment.onActivityResult(7, Activity.RESULT_OK, null);
        fragment.onActivityResult(7, Activity.RESULT_OK, null);
        assertEquals(1, results.size());
        assertEquals(Activity.RESULT_OK, (int) results.get(0));
    }
}
