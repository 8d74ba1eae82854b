package com.didi.sdk.foundation.qrscan;

import android.os.Bundle;
import android.widget.TextView;

/** The QR scanner page that the app opens: the scanner with the caller's prompt under it. */
public class CaptureActivity extends CaptureExtendActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = findViewById(R.id.qrscan_hint);
        hint.setText(getIntent().getStringExtra("scan_msg"));
    }
}
