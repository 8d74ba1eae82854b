package com.didichuxing.divideo.act;

import androidx.fragment.app.FragmentActivity;

/**
 * The video kit's player page, whose uploads its ViewUploader sends.
 */
public class DiVideoPlayerActivity extends FragmentActivity {
}
