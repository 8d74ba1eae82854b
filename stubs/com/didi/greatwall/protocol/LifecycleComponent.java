/*
 * Stand-in for the verification-flow kit's protocol (not served by any registry): a component
 * that follows the page lifecycle.
 */
package com.didi.greatwall.protocol;

public interface LifecycleComponent extends Component {

    void onStart();

    void onResume();

    void onPause();

    void onStop();
}
