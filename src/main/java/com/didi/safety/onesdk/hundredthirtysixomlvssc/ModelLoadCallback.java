/*
 * Receives the engine's model-load result for one ModelLoadTask and reports it to the owning
 * detector. It then either starts detection for the task's request id or reports a failure code to
 * that detector.
 */
package com.didi.safety.onesdk.hundredthirtysixomlvssc;

import com.didi.safety.onesdk.OneSdkCode;
import com.didi.safety.onesdk.effects.LogUtils;
import com.didichuxing.alphaonesdk.AlphaOneSdk;

class ModelLoadCallback implements AlphaOneSdk.ModelCallback {
	final ModelLoadTask owner;

	ModelLoadCallback(final ModelLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadResult(final int code, final String msg) {
		LogUtils.log("OneSDK", "\u6a21\u578b\u52a0\u8f7d code : "+ code +"  msg : "+msg);

		// 100000 means the model was loaded successfully
		owner.detector.onModelLoaded(code == 100000, owner.stage, code, msg);
		// The detector has already been told the stage and raw code through onModelLoaded.
		// Detection starts only on 100000 with a detect config set and the manager initialized.
		// Otherwise a successful load reports DETECT_NOT_READY, and any other code reports
		// MODEL_LOAD_FAILED.
		if (code == 100000) {
			if(OneSdkDetector.sDetectConfig != null && OneSdkManager.isInitialized()) {
				owner.detector.startDetect(owner.requestId);
			} else {
				OneSdkDetector.reportFailure(owner.detector, OneSdkCode.DETECT_NOT_READY);
			}

		} else {
			OneSdkDetector.reportFailure(owner.detector, OneSdkCode.MODEL_LOAD_FAILED);
		}
	}
}
