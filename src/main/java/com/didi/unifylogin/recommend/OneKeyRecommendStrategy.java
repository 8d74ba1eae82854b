/*
 * Decides whether a phone number is ready for one-key login and reports the outcome through the
 * entry's callback. start checks the cases in order: with no OneKeyLogin the fallback reports
 * failure, an already fetched non-empty phone gives RESULT_PRE_PHONE, a fetch still running is
 * awaited, and otherwise failure is reported. While waiting, a timer task and a get-phone listener
 * race; the timedOut and phoneReported flags, set while holding this strategy's monitor, let only
 * the first of them report, and that one clears the listener. Results reach the callback through
 * finish, which posts to the UI thread.
 */
package com.didi.unifylogin.recommend;

import android.text.TextUtils;

import com.didi.thirdpartylogin.base.RecordResult2;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.unifylogin.utils.LoginLog;

import java.util.Timer;
import java.util.TimerTask;

class OneKeyRecommendStrategy extends RecommendStrategy {

    private static final String TAG = "OneKeyRecommendStrategy";

    /**
     * Set by the timer task when it wins the race; the listener then returns without reporting.
     */
    private boolean timedOut = false;

    /** Set by the listener when it reports; both flags are only changed while holding this strategy. */
    private boolean phoneReported = false;

    public OneKeyRecommendStrategy(OneKeyRecommendEntry entry) {
        super(entry);
    }

    @Override
    void start() {
        // May be null, in which case there is no fetch to check and fallback reports failure.
        final com.didi.thirdpartylogin.base.onekey.OneKeyLogin oneKeyLogin = RecordResult2.getOneKeyLogin();
        if (oneKeyLogin == null) {
            LoginLog.write(TAG + "->oneKeyLogin is null");
            fallback();
        } else {
            OneKeyPhoneModel preResult = oneKeyLogin.getPrePhoneModel();
            // 已有预取phone
            if (preResult != null && !TextUtils.isEmpty(preResult.getPhone())) {
                LoginLog.write(TAG + "->has pre phone");
                finish(OneKeyRecommendEntry.RESULT_PRE_PHONE);
            }

            // 正在预取phone，等待回调
            else {
                // A fetch is still running, so wait for its listener, but for at most TIMEOUT_MS.
                if (oneKeyLogin.isGettingPhone()) {
                    LoginLog.write(TAG + "->isGettingPhone");
                    
                    final TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own thread, so finish() is what moves the result
                            // to the UI thread.
                            // Set before finish() under the lock, so only one of timer and
                            // listener can report.
                            synchronized (OneKeyRecommendStrategy.this) {
                                if (phoneReported) {
                                    return;
                                }
                                timedOut = true;
                            }
                            LoginLog.write(TAG + "->getting phone timeout");
                            finish(OneKeyRecommendEntry.RESULT_FAILED);
                            oneKeyLogin.clearGetPhoneListener();
                        }
                    };
                    // Each waiting strategy gets its own Timer and so its own background thread;
                    // the listener cancels it when the fetch finishes first.
                    final Timer timer = new Timer();
                    timer.schedule(timerTask, OneKeyRecommendEntry.TIMEOUT_MS);
                    
                    oneKeyLogin.setGetPhoneListener(new com.didi.thirdpartylogin.base.onekey.GetPhoneListener() {

                        @Override
                        public void onGetPhoneFinish() {
                            // After a timeout the callback already has RESULT_FAILED, so a late
                            // finish is dropped; the timer clears the listener in that case.
                            synchronized (OneKeyRecommendStrategy.this) {
                                if (timedOut) {
                                    return;
                                }
                                phoneReported = true;
                            }
                            if (!timedOut) {
                                timer.cancel();
                                boolean phoneAvailable = oneKeyLogin.isPhoneAvailable();
                                LoginLog.write("isGettingPhone " + phoneAvailable);
                                // Maps availability onto result codes: true gives 1, which is
                                // RESULT_PRE_PHONE, and false gives 0, which is RESULT_FAILED.
                                finish(phoneAvailable ? 1 : 0);
                                // Detaches this listener once the result has been reported.
                                oneKeyLogin.clearGetPhoneListener();
                            }
                        }

                        // Only onGetPhoneFinish reports a result; this callback and onGetPhoneFail
                        // do nothing here.
                        @Override
                        public void onGetPhoneSuccess(OneKeyPhoneModel phoneModel) {
                            
                        }

                        @Override
                        public void onGetPhoneFail(String timeoutMsg) {
                            
                        }
                    });
                } 
                
                // 即没手机号也不获取手机号
                else {
                    // No phone and no fetch in progress, so there is nothing to wait for.
                    finish(OneKeyRecommendEntry.RESULT_FAILED);
                }
            }
        }
    }

    @Override
    void fallback() {
        // Used when no OneKeyLogin is available; reports failure with a null message.
        finish(OneKeyRecommendEntry.RESULT_FAILED);
    }

}
