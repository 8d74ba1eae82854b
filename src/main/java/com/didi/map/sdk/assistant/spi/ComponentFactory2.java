/*
 * Service provider interface whose implementation builds a Component from a Context, a name and an
 * extras Bundle.
 */
package com.didi.map.sdk.assistant.spi;

import android.content.Context;
import android.os.Bundle;

import com.didi.map.sdk.assistant.orange.Component;
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

@ServiceProviderInterface
public interface ComponentFactory2 {

    Component create(Context context, String name, Bundle extras);
}
