// The toggle kit's step of the push kit's start (the service registry lists it under
// PushInitializer): the toggle kit takes the app's context and starts fetching its toggles.
package com.didi.sdk.apollo;

import android.content.Context;

import com.didi.sdk.data.PushInitializer;
import com.didichuxing.apollo.sdk.Apollo;

public class ApolloInitializer implements PushInitializer {

    @Override
    public void initialize(Context context) {
        Apollo.setContext(context);
        Apollo.start();
    }
}
