/*
 * Shows a toast whose content view and placement come from a DataEntity config, and drops any show
 * within 100 ms of the previous one. When DialogInfoManager holds an unfinished activity on
 * Lollipop or later, show() builds window parameters from the config's alignment and margins,
 * applies the shared toast background color and schedules removal through the handler. From
 * Android 7.1.1 (N_MR1) the view then goes through the platform Toast; on earlier versions it is
 * added straight to the WindowManager. Otherwise the content view is shown as a wrap-content
 * platform toast. mParams and mWindowManager are rebuilt by init() on each show and then edited by
 * the later steps.
 */
package com.didi.sdk.util.toast.custom;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.logging.LAYOUT_ID;
import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.util.DataEntity;
import com.didi.sdk.view.dialog.DialogInfoManager;
import com.didi.sdk.view.dialog.ToastViewStyle;
import com.peltelin.driver.util.SystemHookUtil;

public class DToast extends Toast {

    private LAYOUT_ID mLogger = LoggerFactory.getLogger("DToast");

    /**
     * toast context
     */
    private Context appContext;

    /**
     * toast handler
     */
    private Handler mHandler;


    /**
     * Message code the handler treats as a request to detach the toast view; sendRemoveMessage
     * cancels any pending one first, so only the latest removal stays queued.
     */
    private final int DEFAULT_MESSAGE_WHAT = 100;
    private final int DEFAULT_MESSAGE_WHAT_ALT = 100;

    /**
     * A show within this many milliseconds of the previous accepted call is dropped; for example,
     * calls at 0 ms and 60 ms keep only the first.
     */
    private final long MIN_SHOW_INTERVAL = 100;

    /**
     * Set before any layout work, so a show that later throws still counts toward the interval.
     */
    private long lastShowTime = 0;
    private boolean showing = false;

    /**
     * toast 的窗口参数
     */
    WindowManager.LayoutParams mParams;

    /**
     * toast woindow manager
     */
    WindowManager mWindowManager;

    /**
     * toast 的属性entity
     */
    private DataEntity config;

    /**
     * 构造函数
     *
     * @param context ctx
     * @param config  config
     */
    public DToast(Context context, DataEntity config) {
        super(context);
        // The handler binds to the Looper of the constructing thread, so the toast must be built
        // on a thread that has one.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == DEFAULT_MESSAGE_WHAT) {
                    mLogger.RecordResult2("process DEFAULT_MESSAGE_WHAT");
                    // obj is the one-element array built by sendRemoveMessage.
                    View view = (View) ((Object[]) msg.obj)[0];

                    showing = false;
                    try {
                        // Removes the view only while it is attached to a window; an
                        // IllegalArgumentException from a view the WindowManager no longer knows
                        // is swallowed.
                        if (view.getParent() != null && view.getWindowToken() != null) {
                            mWindowManager.removeView(view);
                        }
                    } catch (IllegalArgumentException e) {
                    }
                }
                return false;
            }
        });
        // The application context keeps this toast from holding an activity.
        appContext = context.getApplicationContext();
        this.config = config;
    }

    @Override
    public void show() {

        if (System.currentTimeMillis() - lastShowTime < MIN_SHOW_INTERVAL) {
            return;
        }

        try {
            lastShowTime = System.currentTimeMillis();
            DialogInfoManager dialogInfoManager = DialogInfoManager.getInstance();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && dialogInfoManager.getActivityHolder() != null
                    && dialogInfoManager.getActivityHolder().getActivity() != null
                    && !dialogInfoManager.getActivityHolder().getActivity().isFinishing()) {
                dialogInfoManager.getActivityHolder().getActivity();

                mLogger.RecordResult2("show()");

                // buildLayoutParams calls init(), which replaces mWindowManager and mParams, so it
                // must run before the removal and setupAnimation below, which read them.
                mParams = buildLayoutParams();
                final View view = getContentView();
                // Detaches an earlier showing of the same content view, because adding a view that
                // is already attached fails.
                try {
                    if (view.getParent() != null && view.getWindowToken() != null) {
                        mWindowManager.removeView(view);
                    }
                } catch (IllegalArgumentException e) {
                }

                // May overwrite the gravity chosen above with CENTER, and schedules the removal
                // message.
                setupAnimation(getContentView());
                applyBackground(view);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    View contentView = getContentView();
                    contentView.setLayoutParams(mParams);
                    setGravity(mParams.gravity, 0, 0);
                    setView(contentView);
                    super.show();
                } else {
                    // Before N_MR1 the view is its own TYPE_TOAST window and leaves only when the
                    // handler message removes it.
                    mWindowManager.addView(view, mParams);
                }
            } else {
                View view = getContentView();
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                setView(view);
                super.show();
            }

        } catch (Exception e) {
            // Any failure while showing is logged and the toast is skipped.
            mLogger.RecordResult2("toast error:" + e.getMessage());
        }
    }

    /**
     * Starts from init() defaults and changes gravity by alignment: the three fill variants take
     * full width and add FILL_HORIZONTAL, the bottom variants replace gravity with BOTTOM, the top
     * variants add TOP and CENTER_HORIZONTAL, and CENTER adds CENTER. A null align gives CENTER; a
     * null config keeps the defaults.
     */
    private WindowManager.LayoutParams buildLayoutParams() {
        init();
        if (config != null) {
            if (config.getAlign() != null) {
                if (config.getAlign() == (DataEntity.Align.FILL_BOTTOM_HORIZONTAL)
                        || config.getAlign() == (DataEntity.Align.FILL_HORIZONTAL)
                        || config.getAlign() == (DataEntity.Align.FILL_TOP_HORIZONTAL)) {
                    mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    mParams.gravity = (mParams.gravity | Gravity.FILL_HORIZONTAL);
                } else {
                    mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }

                if (config.getAlign() == (DataEntity.Align.BOTTON)
                        || config.getAlign() == DataEntity.Align.FILL_BOTTOM_HORIZONTAL) {
                    // Plain assignment drops the FILL_HORIZONTAL bit set above, so
                    // FILL_BOTTOM_HORIZONTAL ends with gravity BOTTOM only.
                    mParams.gravity = Gravity.BOTTOM;
                    if (config.getMargin() != null) {
                        mParams.verticalMargin = config.getMargin().verticalMargin;
                        mParams.horizontalMargin = config.getMargin().horizontalMargin;
                    }

                } else if (config.getAlign() == (DataEntity.Align.TOP)
                        || config.getAlign() == (DataEntity.Align.FILL_TOP_HORIZONTAL)) {
                    mParams.gravity = (mParams.gravity | Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    if (config.getMargin() != null) {
                        mParams.verticalMargin = config.getMargin().verticalMargin;
                        mParams.horizontalMargin = config.getMargin().horizontalMargin;
                    }
                } else if (config.getAlign() == DataEntity.Align.CENTER) {
                    mParams.gravity = (mParams.gravity | Gravity.CENTER);
                }
            } else {
                mParams.gravity = Gravity.CENTER;
            }
        }
        return mParams;
    }

    /**
     * With an animation style, removal is queued after 1000 or 600 ms plus the handler's 2000 or
     * 1500 ms, giving 3000 ms for LENGTH_LONG and 2100 ms otherwise. With none, the default style
     * and CENTER gravity are used and removal follows after 2000 or 1500 ms.
     */
    private void setupAnimation(View view) {
        if (config.getAnimationStyle() != 0) {
            mParams.windowAnimations = config.getAnimationStyle();
        } else {
            //不需要动画
            mParams.windowAnimations = R.style.toast_style;
            mParams.gravity = Gravity.CENTER;
        }

        if (config.getAnimationStyle() != 0) {
            // 延迟后再发送移除消息
            getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendRemoveMessage(getContentView());
                }
            }, getDuration() == Toast.LENGTH_LONG ? 1000 : 600);
        } else {
            sendRemoveMessage(view);
        }
    }


    @SuppressWarnings("ResourceType")
    public void init() {
        // The window manager is taken from the application context, not an activity.
        mWindowManager = (WindowManager) SystemHookUtil.getSystemService(appContext,Context.WINDOW_SERVICE);
        mParams = new WindowManager.LayoutParams();
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // The window never takes focus or touches, so input reaches the screen beneath.
        mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // 背景透明
        mParams.format = PixelFormat.TRANSLUCENT;
        // The base gravity that the TOP and CENTER cases in buildLayoutParams OR their bits onto.
        mParams.gravity = Gravity.TOP;
    }

    /**
     * 内容的背景style封装
     *
     * @param toastView 内容view
     */
    private void applyBackground(View toastView) {
        ToastViewStyle toastStyle = DialogInfoManager.getInstance().getToastStyle();
        if (toastStyle != null ) {
            // A color of 0 counts as unset, so the view keeps its own background.
            if( toastStyle.getBackgroundStyle() != null && toastStyle.getBackgroundStyle().getColor() != 0){
                toastView.setBackgroundColor(toastStyle.getBackgroundStyle().getColor());
            }
        }
    }


    /**
     * 发送remove 消息
     *
     * @param view 待移除的view target
     */
    private void sendRemoveMessage(View view) {
        mLogger.RecordResult2("send Message DEFAULT_MESSAGE_WHAT");
        // Cancelling the pending message restarts the hide timer on every show.
        mHandler.removeMessages(DEFAULT_MESSAGE_WHAT);

        Message msg = mHandler.obtainMessage();
        Object[] removeObject = new Object[1];
        removeObject[0] = view;
        msg.obj = removeObject;
        msg.what = DEFAULT_MESSAGE_WHAT;
        mHandler.sendMessageDelayed(msg, getDuration() == Toast.LENGTH_LONG ? 2000 : 1500);
    }

    private View getContentView() {
        // config must be non-null here and in setupAnimation, which read it without a check.
        return config.getContentView();
    }
}
