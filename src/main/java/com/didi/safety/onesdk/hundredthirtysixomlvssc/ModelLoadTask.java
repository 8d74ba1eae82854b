/*
 * A Runnable that, when run, has the detector load the model for one stage. It carries the stage
 * and request id to the callback that handles the result.
 */
package com.didi.safety.onesdk.hundredthirtysixomlvssc;

class ModelLoadTask implements Runnable {
	final OneSdkDetector detector;

	final int stage;

	final int requestId;

	ModelLoadTask(final OneSdkDetector detector, final int stage, final int requestId) {
		this.detector = detector;
		this.stage = stage;
		this.requestId = requestId;
	}

	@Override
	public void run() {
		OneSdkDetector.loadModel(detector, stage, new ModelLoadCallback(this));
	}
}
