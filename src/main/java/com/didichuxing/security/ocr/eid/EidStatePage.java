/*
 * Drives one eID reading screen through error, guide and reading states by showing, hiding,
 * placing and labelling views it looks up in init, so init must run before any other method. The
 * guide state starts a repeating keyframe loop on the main handler that slides the ID-card picture
 * from beside the phone picture onto it, then down in two steps, and reveals the reaction region
 * at each resting position. The loop shares the state field and a generation counter with the rest
 * of the class, and changing either ends it on its next tick. The back arrow and the retry button
 * forward clicks to the listener and the presenter.
 */
package com.didichuxing.security.ocr.eid;

import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.business.detect.DetectPresenter;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.dfbasesdk.thread.MainHandler;
import com.didichuxing.dfbasesdk.utils.DisplayUtils;
import com.didichuxing.saimageloader.SAImageLoader;
import com.didichuxing.security.ocr.R;

import java.util.LinkedList;
import java.util.List;

/**
 *用于eID场景的状态页面
 *包含状态：（1）错误状态；（2）引导状态；（3）读取中状态
 */
public class EidStatePage extends DetectView implements View.OnClickListener {

    private TextView titleText;
    private TextView contentText;
    private TextView subContentText;
    private Button operatorTip;
    private ImageView waitGifView;
    private ImageView idCardImage;
    private ImageView phoneImage;
    private View reactionRegion;
    /**
     * Set in init by casting the presenter, so init throws if the presenter is not an
     * IdCardDetectPresenter.
     */
    private IdCardDetectPresenter detectPage;

    /**
     * Values held in state and returned by getState and getGuideState.
     */
    public final int STATE_NONE = -1;
    public final int STATE_ERROR = 0;
    public final int STATE_GUIDE = 1;
    public final int STATE_READING = 2;

    private int state = STATE_NONE;
    /**
     * Raised by each animate call; a running loop compares the value it captured with this one and
     * stops once a newer loop has started.
     */
    private int animationGeneration;

    @Override
    public void init(FragmentActivity activity, DetectPresenter presenter) {
        super.init(activity, presenter);

        detectPage = (IdCardDetectPresenter) presenter;
        titleText = (TextView) findView(R.id.tv_title);
        contentText = (TextView) findView(R.id.tv_content);
        subContentText = (TextView) findView(R.id.tv_sub_content);
        operatorTip = (Button) findView(R.id.tv_operator_tip);
        operatorTip.setText(R.string.safety_onesdk_eid_can_not_found_nfc);
        operatorTip.setOnClickListener(this);
        operatorTip.setVisibility(View.VISIBLE);
        findView(R.id.iv_back).setOnClickListener(this);
        waitGifView = (ImageView)findView(R.id.iv_wait_gif);
        waitGifView.setVisibility(View.VISIBLE);
        idCardImage = (ImageView)findView(R.id.iv_idcard);
        idCardImage.setVisibility(View.GONE);
        // If the card view's layout params are not FrameLayout params, the cast throws, the error
        // is swallowed and the card keeps its layout margin.
        try {
            FrameLayout.LayoutParams layoutParamsI = (FrameLayout.LayoutParams) idCardImage.getLayoutParams();
            layoutParamsI.rightMargin = getPhoneMargin();
            idCardImage.setLayoutParams(layoutParamsI);
        }catch(Throwable e) {

        }
        phoneImage = (ImageView)findView(R.id.iv_phone);
        phoneImage.setVisibility(View.GONE);
        reactionRegion = findView(R.id.reaction_region);
        reactionRegion.setVisibility(View.GONE);
    }

    @Override
    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
    }

    /**
     * A running guide loop sees the changed state on its next tick and posts no more ticks.
     */
    public void resetState(){
        state = STATE_NONE;
    }

    /**
     * 错误状态
     */
    public void showErrorState(String errorMessage, String gifUrl){
        state = STATE_ERROR;

        operatorTip.setText(R.string.safety_onesdk_eid_can_not_found_nfc);
        operatorTip.setEnabled(true);
        operatorTip.setVisibility(View.VISIBLE);
        subContentText.setVisibility(View.GONE);

        // A null or empty message falls back to the default prompt about placing the card on the
        // phone's back.
        if (TextUtils.isEmpty(errorMessage)) {
            contentText.setText(activity.getResources().getString(R.string.safety_onesdk_eid_place_idcard_in_phone_back));
        } else {
            contentText.setText(errorMessage);
        }
        waitGifView.setVisibility(View.VISIBLE);
        idCardImage.setVisibility(View.GONE);
        phoneImage.setVisibility(View.GONE);
        reactionRegion.setVisibility(View.GONE);

        // With no URL the wait view keeps whatever image it already shows.
        if (!TextUtils.isEmpty(gifUrl)) {
            loadImage(gifUrl);
        }
    }

    /**
     * 引导状态
     */
    public void showGuideState(String errorMessage){
        state = STATE_GUIDE;

        operatorTip.setText(R.string.safety_onesdk_eid_find_nfc_follow_guide);
        // Disabled in the guide state, so tapping it cannot trigger a retry while the animation
        // runs.
        operatorTip.setEnabled(false);
        operatorTip.setVisibility(View.VISIBLE);
        subContentText.setVisibility(View.GONE);

        if (TextUtils.isEmpty(errorMessage)) {
            contentText.setText(activity.getResources().getString(R.string.safety_onesdk_eid_place_idcard_in_phone_back));
        } else {
            contentText.setText(errorMessage);
        }

        waitGifView.setVisibility(View.GONE);

        // （1）显示身份证图，隐藏reactionRegion; （2）并以动画逐渐改变身份证图的位置
        FrameLayout.LayoutParams layoutParamsI = (FrameLayout.LayoutParams) idCardImage.getLayoutParams();
        // Matches the first keyframe (phone margin, top 0), so the loop starts without a jump.
        layoutParamsI.topMargin = 0;
        layoutParamsI.rightMargin = getPhoneMargin();
        idCardImage.setLayoutParams(layoutParamsI);
        idCardImage.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams layoutParamsP = (FrameLayout.LayoutParams) phoneImage.getLayoutParams();
        // The phone picture sits 24dp lower here than in the reading state, where its top margin
        // is 0.
        layoutParamsP.topMargin = DisplayUtils.dp2px(24);
        phoneImage.setLayoutParams(layoutParamsP);
        phoneImage.setVisibility(View.VISIBLE);

        reactionRegion.setVisibility(View.GONE);

        // Each call posts a new loop, and earlier loops stop on their next tick.
        startAnimation();
    }

    /**
     * Right margin that puts the card's right edge at the left edge of a horizontally centred
     * phone picture: half the free width plus the phone's width, e.g. width 1080px and phone 400px
     * give 340 + 400 = 740.
     */
    private int getPhoneMargin() {
        Display metrics = activity.getWindowManager().getDefaultDisplay();
        float phoneWidth = metrics.getWidth();
        float phoneImageWidth = activity.getResources().getDimension(R.dimen.eid_phone_width);
        return (int)((phoneWidth - phoneImageWidth) / 2f + phoneImageWidth);
    }

    /**
     * Right margin that centres the card horizontally, e.g. width 1080px and card 600px give (1080
     * - 600) / 2 = 240.
     */
    private int getIdCardMargin() {
        Display metrics = activity.getWindowManager().getDefaultDisplay();
        float phoneWidth = metrics.getWidth();
        float idCardImageWidth = activity.getResources().getDimension(R.dimen.eid_idcard_width);
        return (int)((phoneWidth - idCardImageWidth) / 2f);
    }

    /**
     * One point of the timeline: time in milliseconds from the loop's start, margins in pixels.
     */
    private static class Keyframe {
        long time;
        int rightMargin;
        int topMargin;
        public Keyframe(long time, int rightMargin, int topMargin) {
            this.time = time;
            this.rightMargin = rightMargin;
            this.topMargin = topMargin;
        }
    }

    /**
     * Expects a non-empty list in ascending time whose first entry is at 0; the last entry's time
     * is the length of one cycle.
     */
    private void animate(final List<Keyframe> keyframes, final int targetState) {
        final int generation = ++animationGeneration;
        Runnable runnable = new Runnable() {
            // Captured once when the runnable is built, so the card margin and start time are not
            // recomputed on later ticks.
            FrameLayout.LayoutParams layoutParamsI = (FrameLayout.LayoutParams) idCardImage.getLayoutParams();
            long startTime = System.nanoTime();
            long totalDuration = keyframes.get(keyframes.size() - 1).time;
            int idCardMargin = getIdCardMargin();

            @Override
            public void run() {
                // This check is what ends the loop: once the state changes or a newer loop
                // starts, no further tick is posted.
                if (targetState != state || generation != animationGeneration) {
                    return;
                }

                // The next tick is posted before this one's work, giving roughly one tick per 15ms
                // until the check above returns early.
                MainHandler.get().postDelayed(this, 15);

                long elapsedTime = System.nanoTime() - startTime;
                long time = elapsedTime / 1000000;
                // Past the end of a cycle the clock restarts and this tick shows the final frame,
                // so the timeline repeats for as long as the state holds.
                if (time > totalDuration) {
                    startTime = System.nanoTime();
                    time = keyframes.get(keyframes.size() - 1).time;
                }

                int rightMargin = keyframes.get(0).rightMargin;
                int topMargin = keyframes.get(0).topMargin;
                // Finds the first segment whose end time is at or after now and interpolates
                // linearly, e.g. at 1350ms between (1000, top 0) and (1700, top 84px) the ratio is
                // 350 / 700 = 0.5, giving top 42px.
                for (int i = 0; i < keyframes.size() - 1; i++) {
                    Keyframe fr1 = keyframes.get(i);
                    Keyframe fr2 = keyframes.get(i + 1);
                    if (time <= fr2.time) {
                        float ratio = (float) (time - fr1.time) / (float) (fr2.time - fr1.time);
                        rightMargin = (int) (fr1.rightMargin + (fr2.rightMargin - fr1.rightMargin) * ratio);
                        topMargin = (int) (fr1.topMargin + (fr2.topMargin - fr1.topMargin) * ratio);
                        break;
                    }
                }

                layoutParamsI.rightMargin = rightMargin;
                layoutParamsI.topMargin = topMargin;
                idCardImage.setLayoutParams(layoutParamsI);

                // Equal margins in each hold segment yield exact values, so the region appears
                // only while the card rests centred at top 0, 28dp or 56dp, each time 26dp, 48dp
                // or 76dp down; while the card moves it is hidden.
                if (STATE_GUIDE == targetState && rightMargin == idCardMargin) {
                    if (topMargin == 0) {
                        FrameLayout.LayoutParams layoutParamsReactionRegion = (FrameLayout.LayoutParams) reactionRegion.getLayoutParams();
                        layoutParamsReactionRegion.topMargin = DisplayUtils.dp2px(26);
                        reactionRegion.setLayoutParams(layoutParamsReactionRegion);
                        reactionRegion.setVisibility(View.VISIBLE);
                    } else if (topMargin == DisplayUtils.dp2px(28)) {
                        FrameLayout.LayoutParams layoutParamsReactionRegion = (FrameLayout.LayoutParams) reactionRegion.getLayoutParams();
                        layoutParamsReactionRegion.topMargin = DisplayUtils.dp2px(48);
                        reactionRegion.setLayoutParams(layoutParamsReactionRegion);
                        reactionRegion.setVisibility(View.VISIBLE);
                    } else if (topMargin == DisplayUtils.dp2px(56)) {
                        FrameLayout.LayoutParams layoutParamsReactionRegion = (FrameLayout.LayoutParams) reactionRegion.getLayoutParams();
                        layoutParamsReactionRegion.topMargin = DisplayUtils.dp2px(76);
                        reactionRegion.setLayoutParams(layoutParamsReactionRegion);
                        reactionRegion.setVisibility(View.VISIBLE);
                    } else {
                        reactionRegion.setVisibility(View.GONE);
                    }

                } else {
                    reactionRegion.setVisibility(View.GONE);
                }
            }
        };
        // The first tick runs on the main handler's next turn rather than here.
        MainHandler.get().post(runnable);
    }

    public int getState() {
        return state;
    }

    /**
     * 读取中状态
     */
    public void showReadingState(){
        // Leaving the guide state makes any running loop stop on its next tick.
        state = STATE_READING;

        operatorTip.setVisibility(View.GONE);
        subContentText.setText(R.string.safety_onesdk_eid_not_move_idcard);
        subContentText.setVisibility(View.VISIBLE);
        contentText.setText(R.string.safety_onesdk_eid_reading);
        waitGifView.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParamsI = (FrameLayout.LayoutParams) idCardImage.getLayoutParams();
        layoutParamsI.topMargin = 0;
        // The card is placed centred over the phone at the top, matching the loop's first resting
        // position.
        layoutParamsI.rightMargin = getIdCardMargin();
        idCardImage.setLayoutParams(layoutParamsI);
        idCardImage.setVisibility(View.VISIBLE);

        FrameLayout.LayoutParams layoutParamsP = (FrameLayout.LayoutParams) phoneImage.getLayoutParams();
        layoutParamsP.topMargin = 0;
        phoneImage.setLayoutParams(layoutParamsP);
        phoneImage.setVisibility(View.VISIBLE);

        reactionRegion.setVisibility(View.GONE);
    }

    /**
     * Only loads into the wait view; callers set its visibility.
     */
    private void loadImage(String url) {
        SAImageLoader.with(activity).load(url).into(waitGifView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.onesdk_eid_activity_layout;
    }

    @Override
    public void setTitle(String title) {
        // A null or empty title falls back to the default page title.
        titleText.setText(TextUtils.isEmpty(title) ? activity.getResources().getString(R.string.safety_onesdk_eid_default_page_title) : title);
    }

    @Override
    public int getContainerId() {
        return R.id.detect_layout_container;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow exits through the listener; the button asks the presenter to capture
        // again.
        if (R.id.iv_back == id) {
            listener.exit();
        } else if (R.id.tv_operator_tip == id) {
            detectPage.retryCapture();
        }
    }

    /**
     * One 3000ms cycle: 700ms sliding onto the phone, then 300ms hold, 700ms down to 28dp, 300ms
     * hold, 700ms down to 56dp, 300ms hold.
     */
    private void startAnimation() {
        int phoneMargin = getPhoneMargin();
        int idCardMargin = getIdCardMargin();

        float topMargin1 = DisplayUtils.dp2px(28);
        float topMargin2 = DisplayUtils.dp2px(56);

        // Entries must stay in ascending time, since animate searches segments in list order.
        List<Keyframe> keyframeList = new LinkedList<>();
        keyframeList.add(new Keyframe(0, phoneMargin, 0));
        keyframeList.add(new Keyframe(700, idCardMargin, 0));
        keyframeList.add(new Keyframe(1000, idCardMargin, 0));
        keyframeList.add(new Keyframe(1700, idCardMargin, (int)topMargin1));
        keyframeList.add(new Keyframe(2000, idCardMargin, (int)topMargin1));
        keyframeList.add(new Keyframe(2700, idCardMargin, (int)topMargin2));
        keyframeList.add(new Keyframe(3000, idCardMargin, (int)topMargin2));
        animate(keyframeList, STATE_GUIDE);
    }

    /** The page's state as the reading presenter reads it. */
    public int getGuideState() {
        // Returns the same value as getState.
        return state;
    }

    /** Stops the guide animation as the page goes. */
    public void release() {
        resetState();
    }

    /** What the card is, shown as the page's content. */
    public void setCardImgDesc(String cardImgDesc) {
        // An empty description leaves the current content text unchanged.
        if (!TextUtils.isEmpty(cardImgDesc)) {
            contentText.setText(cardImgDesc);
        }
    }

    /** The guide with its hint, and the card's outline picture when there is one. */
    public void setHintAndOutline(String hint, String outlineUrl) {
        showGuideState(hint);
        if (!TextUtils.isEmpty(outlineUrl)) {
            // The outline replaces the card picture, and no method here sets that image back
            // afterwards.
            SAImageLoader.with(activity).load(outlineUrl).into(idCardImage);
        }
    }

    /**
     * Returns the same id as getContainerId.
     */
    public int getFragmentContainerId() {
        return getContainerId();
    }
}
