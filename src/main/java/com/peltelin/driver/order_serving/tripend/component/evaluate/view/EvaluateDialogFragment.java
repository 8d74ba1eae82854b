/*
 * Shows a bottom-anchored dialog where a driver rates a finished trip by picking tags and
 * optionally typing a comment, or reviews a rating already given. Arguments read in onCreate
 * decide the mode: an evaluation flag of 0 binds editable tags, a question, an input box and a
 * submit button, while any other value shows the chosen tags and text read-only. Tag selections
 * and typed text come back through listener callbacks into shared fields that decide whether
 * submit is enabled. Submitting sends the comment, selected tags, order id and state through
 * EvaluateRequest, and a successful reply notifies the submit listener and dismisses the dialog.
 * Starting and dismissing the dialog post EventBus events that pause and resume a countdown
 * elsewhere.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.sdk.tools.widgets.KfTextView;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.OrderServingTracker;
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse;
import com.peltelin.driver.order_serving.tripend.component.evaluate.adapter.EvaluateGridLayoutManager;
import com.peltelin.driver.order_serving.tripend.component.evaluate.adapter.EvaluateAdapter;
import com.peltelin.driver.order_serving.tripend.component.evaluate.adapter.GridSpacingItemDecoration;
import com.peltelin.driver.order_serving.tripend.component.evaluate.listener.TagSelectListener;
import com.peltelin.driver.order_serving.tripend.component.evaluate.listener.SubmitListener;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.ContentEvaluate;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.CountdownStatusChange;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateTag;
import com.peltelin.driver.order_serving.tripend.component.evaluate.request.EvaluateRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own listener for clicks, tag selection and input changes, so every callback updates
 * the same fields.
 */
public class EvaluateDialogFragment extends DialogFragment implements View.OnClickListener, TagSelectListener, InputCommentView.ContentChangeListener {
    private static final String TAG = "DialogEvaluateFragment";
    private View rootView;
    private EvaluateContentView contentView;
    private LinearLayout commentingArea;
    private KfTextView questionText;
    private InputCommentView inputView;
    private KfTextView chosenContentText;
    private KfTextView submitBtn;
    private AppCompatImageView submitLoading;
    private View placeHolder;
    private RecyclerView tagRecycler;
    private EvaluateAdapter tagAdapter;
    private SubmitListener submitListener;
    /**
     * Deserialized in onCreate and read by every bind method; it must be present, since
     * parseArguments dereferences it immediately.
     */
    private ContentEvaluate contentEvaluate;
    private String orderId;
    private int isEvaluated; // 0:未评价
    private boolean isPositive; // stateEvaluate 为 3 时，无需选择或输入即可提交
    private ImageView cancelBtn;
    /**
     * Recomputed from the adapter on every tag toggle, so it stays true while at least one tag
     * remains selected.
     */
    private boolean hasSelectedTags = false;
    /**
     * Mirrors the input view's current text, which onContentChanged replaces whole each time; its
     * content is what gets submitted.
     */
    private final StringBuilder contentBuilder = new StringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are parsed here, before any view exists, so the mode and data are ready when
        // onViewCreated binds.
        parseArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.KFBottomDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.hh_main_fragment_dialog_evaluate);
        // 点击外面不消失
        dialog.setCanceledOnTouchOutside(false);
        // The window becomes a full-width sheet pinned to the bottom with a transparent
        // background, so only the layout's own drawn area shows.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM; // 设置靠底部
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度持平
            layoutParams.windowAnimations = R.style.KFBottomDialogAnimStyle;
            window.setAttributes(layoutParams);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent and not attached, so no container supplies layout params;
        // the DialogFragment places this view into the dialog itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.hh_main_fragment_dialog_evaluate, null, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Only 0 means not yet evaluated; any other value takes the read-only path.
        if (isEvaluated == 0) { // 未评价
            bindUnevaluatedViews();
        } else { // 已评价
            showEvaluatedState();
        }
    }

    /**
     * Requires arguments carrying "is_evaluated", "order_id" and a serializable "data_evaluate"; a
     * missing bundle or data object throws a NullPointerException here. An absent "is_evaluated"
     * key reads as 0 and selects the editable mode.
     */
    private void parseArguments() {
        Bundle arguments = getArguments();
        isEvaluated = arguments.getInt("is_evaluated");
        orderId = arguments.getString("order_id");
        contentEvaluate = (ContentEvaluate) arguments.getSerializable("data_evaluate");
        isPositive = contentEvaluate.stateEvaluate == 3;
    }

    private void initViews(View view) {
        cancelBtn = view.findViewById(R.id.cancel_btn);
        contentView = view.findViewById(R.id.view_evaluate_content);
        questionText = view.findViewById(R.id.tv_evaluate_question);
        tagRecycler = view.findViewById(R.id.view_recycler);
        inputView = view.findViewById(R.id.view_input);
        chosenContentText = view.findViewById(R.id.tv_input_evaluated);
        submitBtn = view.findViewById(R.id.tv_submit);
        submitLoading = view.findViewById(R.id.iv_submitint);
        placeHolder = view.findViewById(R.id.view_place_holder);
        commentingArea = view.findViewById(R.id.dialog_evaluate_commenting_area);
    }

    private void bindUnevaluatedViews() {
        bindContentState();
        // After every layout pass a posted runnable gives the commenting area a weight of 1 within
        // its LinearLayout parent; the listener stays registered, so this repeats on each pass.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) commentingArea.getLayoutParams();
                        layoutParams.weight = 1;
                    }
                });
            }
        });

        // Editable mode offers the full tag list, while the read-only branch binds chosenTagList
        // instead.
        bindTagList(contentEvaluate.tagList);
        if (!StringUtils.isEmpty(contentEvaluate.enquireText)) {
            questionText.setText(contentEvaluate.enquireText);
            questionText.setVisibility(View.VISIBLE);
        } else {
            questionText.setVisibility(View.GONE);
        }
        submitBtn.setVisibility(View.VISIBLE);
        submitBtn.setOnClickListener(this);
        // Called after the click listener is set, so in a negative state the button starts
        // disabled until a tag or text arrives.
        updateSubmitEnabled();
        if (!StringUtils.isEmpty(contentEvaluate.submitBtnText)) {
            submitBtn.setText(contentEvaluate.submitBtnText);
        }

        // Only a value of exactly 1 shows the free-text input; otherwise no text can be entered,
        // and in a negative state only tag selection can enable submit.
        if (contentEvaluate.isWriteEntranceAppear == 1) {
            if (!StringUtils.isEmpty(contentEvaluate.hintText)) {
                inputView.setHint(contentEvaluate.hintText);
            }
            inputView.setOnContentChangeListener(this);
            inputView.setVisibility(View.VISIBLE);
            // The input view's layout-change callback is used only for tracking, reporting the
            // hint text.
            inputView.setLayoutChangeListener(this::onInputLayoutChanged);
        } else {
            inputView.setVisibility(View.GONE);
        }

        chosenContentText.setVisibility(View.GONE);
        placeHolder.setVisibility(View.GONE);
    }

    private void onInputLayoutChanged() {
        OrderServingTracker.trackCommentMoreClick(contentEvaluate.hintText);
    }

    private void showEvaluatedState() {
        bindContentState();
        bindTagList(contentEvaluate.chosenTagList);

        submitBtn.setVisibility(View.GONE);
        inputView.setVisibility(View.GONE);
        questionText.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(contentEvaluate.chosenContent)) {
            chosenContentText.setText(contentEvaluate.chosenContent);
            chosenContentText.setVisibility(View.VISIBLE);
        } else {
            chosenContentText.setVisibility(View.GONE);
        }
        // The placeholder is shown only in read-only mode and stays hidden in editable mode.
        placeHolder.setVisibility(View.VISIBLE);
    }

    private void bindContentState() {
        cancelBtn.setOnClickListener(this);
        contentView.setIcon(contentEvaluate.stateEvaluate, contentEvaluate.iconUnchoseUrl);
        contentView.setContentText(contentEvaluate.explainText);
        // State 3, the positive state that allows an empty submission, gets one text colour and
        // every other state gets the other; a colour resource id is passed, not a resolved colour.
        int textColor = contentEvaluate.stateEvaluate == 3 ? R.color.color_FA6528 : R.color.color_FE2D21;

        contentView.setContentTextColor(textColor);
    }

    /**
     * A null or empty list hides the grid and leaves tagAdapter unassigned, so tag callbacks can
     * only arrive once an adapter exists.
     */
    private void bindTagList(List<EvaluateTag> tagList) {
        if (tagList == null || tagList.isEmpty()) {
            tagRecycler.setVisibility(View.GONE);
            return;
        }
        // Two-column grid; the same column count goes to the spacing decoration with a 10dp gap so
        // spacing matches the columns.
        EvaluateGridLayoutManager layoutManager = new EvaluateGridLayoutManager(getContext(), 2);
        tagAdapter = new EvaluateAdapter(getContext(), isEvaluated);
        tagAdapter.setData(tagList);
        tagAdapter.setListener(this);
        tagRecycler.setLayoutManager(layoutManager);
        tagRecycler.setAdapter(tagAdapter);
        tagRecycler.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen._10_dp)));
    }

    /**
     * In a negative state submit needs a selected tag or non-empty text; in the positive state the
     * button is enabled whatever the input. Example: negative state, no tags, text "late" gives
     * length 4 and enables it; deleting the text gives length 0 and disables it.
     */
    public void updateSubmitEnabled() {
        if (isPositive) {
            submitBtn.setEnabled(hasSelectedTags || contentBuilder.length() > 0 || true);
        } else {
            submitBtn.setEnabled(hasSelectedTags || contentBuilder.length() > 0);
        }
    }

    private void submitEvaluate() {
        // Guards the click path so a disabled button never sends a request.
        if (!submitBtn.isEnabled()) {
            return;
        }

        // Swaps the button for a spinner and shows a global loading indicator; both callbacks undo
        // this, and the hidden button cannot be pressed again while the request is in flight.
        showSubmitLoading();

        // tagAdapter is only assigned by bindTagList when the list is non-empty; with an empty or
        // null tagList an empty selection is sent instead.
        new EvaluateRequest().submitSatisfaction(contentBuilder.toString(), tagAdapter != null ? tagAdapter.getSelectedTags() : new ArrayList<>(), orderId, contentEvaluate.stateEvaluate, new NetCallback() {
            @Override
            public void onReceiveResponse(String s, Object resp) {
               // The reply is cast to NTripDetailResponse; handleResponse treats a null body or a
               // non-zero errno as failure.
               handleResponse(s, (NTripDetailResponse) resp);
            }

            @Override
            public void onReceiveError(String s, BaseNetResponse baseNetResponse) {
                hideSubmitLoading();
                // Transport errors always show the generic network message, and errno and errmsg
                // are logged only when a response object came back.
                ToastManager.getInstance().showToast(R.string.hh_main_driver_sdk_local_err_network);
                if (baseNetResponse != null) {
                    Logger.getInstance().log(TAG, "dPostFeedbackSatisfaction errno = " + baseNetResponse.errno
                            + ". errmsg = " + baseNetResponse.errmsg);
                }
            }

            public void handleResponse(String s, NTripDetailResponse resp) {
                hideSubmitLoading();
                if (resp == null || resp.errno != 0) {
                    showSubmitError(resp);
                    return;
                }
                // On errno 0 the listener is told before the dialog closes, and dismissal then
                // posts the countdown-resume event through onDismiss.
                if (submitListener != null) {
                    submitListener.onSubmitCommit();
                }
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });
    }

    /**
     * With a response, its own errmsg is shown and logged; with none, the generic network text is
     * shown instead.
     */
    private void showSubmitError(BaseNetResponse resp) {
        if (resp != null) {
            ToastManager.getInstance().showToast(resp.errmsg);

            Logger.getInstance().log(TAG, "dPostFeedbackSatisfaction errno = " + resp.errno
                    + ". errmsg = " + resp.errmsg);
        } else {
            ToastManager.getInstance().showToast(R.string.hh_main_driver_sdk_local_err_network);
        }
    }

    /**
     * Each call must be matched by hideSubmitLoading, which both request callbacks perform.
     */
    private void showSubmitLoading() {
        ApiNavigator.getInstance().showLoading(getActivity(), "", false);

        submitBtn.setVisibility(View.GONE);
        submitLoading.setVisibility(View.VISIBLE);
    }

    private void hideSubmitLoading() {
        ApiNavigator.getInstance().hideLoading(getActivity());

        submitBtn.setVisibility(View.VISIBLE);
        submitLoading.setVisibility(View.GONE);
    }

    @Override
    public void onTagSelected(EvaluateTag tag, boolean selected) {
        // Uses the adapter's current selection count rather than the toggled tag, so deselecting
        // one of two tags leaves a size of 1 and keeps hasSelectedTags true.
        hasSelectedTags = tagAdapter.getSelectedTags().size() > 0;
        updateSubmitEnabled();
    }

    @Override
    public void onContentChanged(CharSequence s) {
        // Clearing before appending keeps the builder equal to the latest text instead of
        // accumulating every change.
        contentBuilder.setLength(0);
        contentBuilder.append(s);
        updateSubmitEnabled();
    }

    /**
     * Optional; when unset, a successful submit still dismisses the dialog.
     */
    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onClick(View v) {
        // cancel_btn closes without submitting, while tv_submit attempts a submit and then tracks
        // the click with the configured button text.
        switch (v.getId()) {
            case R.id.cancel_btn:
                OrderServingTracker.trackCommentCloseClick();
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                break;
            case R.id.tv_submit:
                submitEvaluate();
                OrderServingTracker.trackCommentSubmitClick(contentEvaluate.submitBtnText);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted on every start, including a restart when the host returns to the foreground,
        // asking subscribers to pause a countdown while the dialog is visible.
        EventBus.getDefault().post(new CountdownStatusChange("COUNTDOWN_PAUSE_RELATED"));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Paired with onStart: every dismissal, whether by cancel button, successful submit or
        // otherwise, resumes the countdown.
        EventBus.getDefault().post(new CountdownStatusChange("COUNTDOWN_RESUME_RELATED"));
    }
}
