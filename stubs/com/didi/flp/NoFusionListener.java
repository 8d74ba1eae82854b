// Stand-in for the fused-location kit's callback for fixes left unfused (outside code).
package com.didi.flp;

public interface NoFusionListener {
    void onNoFusion();
}
