/*
 * Stand-in for the verification-flow kit's protocol (not served by any registry): a component
 * that shows itself while it runs.
 */
package com.didi.greatwall.protocol;

public interface VisibleComponent extends Component {

    void start();

    void resume();

    void pause();

    void stop();
}
