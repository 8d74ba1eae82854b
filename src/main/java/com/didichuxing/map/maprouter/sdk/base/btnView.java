/*
 * The map router kit's button area: the callback through which a view asks the map page to put a
 * bubble up over the map or take it down; the router view's page lifecycle and its presenter.
 */
package com.didichuxing.map.maprouter.sdk.base;

import android.os.Bundle;
import android.view.View;

public class btnView {

    public interface Callback {
        void addBubble(View bubble);

        void removeBubble(View bubble);
    }

    /** The router view's presenter, as a holder of the view hands it on. */
    public interface Presenter extends MapRouterContract.Presenter {
    }

    /** The router view's page lifecycle. */
    public interface Lifecycle {
        void onCreate(Bundle bundle);

        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();

        Presenter getPresenter();
    }
}
