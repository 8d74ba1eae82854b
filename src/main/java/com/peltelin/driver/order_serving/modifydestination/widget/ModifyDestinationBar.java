/*
 * Renders a card that asks the driver about a destination change and passes the driver's answer to
 * a presenter. getView must run first: it inflates the layout, caches the card, content and button
 * views, and applies theme colours. showModifyDestination then uses those cached views to rebuild
 * the stopover and destination rows, the styled content text and the button slots. Button clicks
 * call the presenter's onAccept or onReject. updateCountDown, showLoading and hideLoading are
 * called from outside to show time and progress. The last bound button decides whether a countdown
 * label exists.
 */
package com.peltelin.driver.order_serving.modifydestination.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.view.tools.ButtonStyleUtils;
import com.didi.sdk.foundation.tools.ExtFunUtilKt;
import com.didi.sdk.tools.utils.ClickUtil;
import com.didi.sdk.tools.utils.ColorUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.loading.KfLoadingDialog;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;

import java.util.ArrayList;
import java.util.List;

class ModifyDestinationBar implements ModifyDestinationViewInterface {

    /**
     * Tag values stored on a bound button view: CONFIRM for highlighted entries, REFUSE for all
     * others.
     */
    private static final String REFUSE = "refuse";
    private static final String CONFIRM = "confirm";

    /**
     * Set through setPresenter. The click and dialog handlers call it without a null check, so it
     * must be set before any button can be clicked.
     */
    private ModifyDestinationPresenter presenter;

    private final Context context;
    private final ViewGroup parentView;
    private LinearLayout cardParentView;
    private KfTextView contentView;

    private LinearLayout buttonsView;
    /**
     * Button slots in display order, filled by getView; updateButtons binds the model's entries to
     * them by position.
     */
    private final List<KfTextView> buttonViews = new ArrayList<>();
    private KfTextView firstButton;
    private KfTextView secondButton;

    /**
     * The view and base label that updateCountDown rewrites on each tick; both are reset by every
     * bound button without show_count_down.
     */
    @Nullable
    private KfTextView countDownView;
    private String countDownText;

    /**
     * Dismissed and cleared by updateCountDown once time reaches zero, and cleared when a dialog
     * button is clicked.
     */
    @Nullable
    private DialogFragment dialog;

    /**
     * Created on the first showLoading call and reused after that.
     */
    @Nullable
    private KfLoadingDialog loading;

    ModifyDestinationBar(Context context, ViewGroup parentView) {
        this.parentView = parentView;
        this.context = context;
    }

    @Override
    public View getView() {
        // Inflated with attachToRoot false, so the caller must add the returned view to its
        // parent.
        View view = LayoutInflater.from(context).inflate(R.layout.hh_main_layout_sale_order_update_destination_bar, parentView, false);

        cardParentView = view.findViewById(R.id.modify_card_address_parent_view);
        contentView = view.findViewById(R.id.show_content);

        buttonsView = view.findViewById(R.id.buttons);
        firstButton = view.findViewById(R.id.first_button);
        secondButton = view.findViewById(R.id.second_button);

        ButtonStyleUtils.applyStyle(firstButton, R.drawable.hh_shape_bg_btn_normal, false, 3);
        buttonViews.add(firstButton);
        buttonViews.add(secondButton);
        // Custom themes tint the top of the card with a vertical gradient from the theme colour at
        // 10% alpha to white, with 12dp radii.
        if (!AccessKeyProvider.getInstance().isDefaultStyle()) {
            int primaryColor =  ColorUtil.getColorWithAlpha(AccessKeyProvider.getInstance().getThemeColor(), 0.1f);
            view.findViewById(R.id.card_top_bg_view).setBackground(ExtFunUtilKt.
                    applyGradient(new GradientDrawable(),
                            primaryColor,
                            Color.WHITE,
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            ExtFunUtilKt.getDimenFloat(R.dimen._12_dp),
                            ExtFunUtilKt.getDimenFloat(R.dimen._12_dp)));
        }
        // The second slot gets a flat fill of the theme colour at 10% alpha, because both gradient
        // stops are equal. Only the corner radius depends on the style: 25dp for custom themes and
        // 12dp for the default.
        int primaryColor =  ColorUtil.getColorWithAlpha(AccessKeyProvider.getInstance().getThemeColor(), 0.1f);
        if (!AccessKeyProvider.getInstance().isDefaultStyle()) {
            buttonViews.get(1).setBackground(ExtFunUtilKt.
                    applyGradient(new GradientDrawable(),
                            primaryColor,
                            primaryColor,
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            ExtFunUtilKt.getDimenFloat(R.dimen._25_dp),
                            ExtFunUtilKt.getDimenFloat(R.dimen._25_dp),
                            ExtFunUtilKt.getDimenFloat(R.dimen._25_dp),
                            ExtFunUtilKt.getDimenFloat(R.dimen._25_dp)));
        }
        else {
            buttonViews.get(1).setBackground(ExtFunUtilKt.
                    applyGradient(new GradientDrawable(),
                            primaryColor,
                            primaryColor,
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            ExtFunUtilKt.getDimenFloat(R.dimen._12_dp),
                            ExtFunUtilKt.getDimenFloat(R.dimen._12_dp),
                            ExtFunUtilKt.getDimenFloat(R.dimen._12_dp),
                            ExtFunUtilKt.getDimenFloat(R.dimen._12_dp)));
        }

        return view;
    }

    @Override
    public void setPresenter(ModifyDestinationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showModifyDestination(RequestModifyDestinationModel model) {
        // A null model leaves the current card and buttons unchanged.
        if (model == null) {
            return;
        }
        updateCardViews(model.stopoverPointCard, model.destinationPointCard, model.showContent);
        updateButtons(model.buttons, model.hookInfo);
    }

    private void updateCardViews(RequestModifyDestinationModel.StopoverPointCard stopoverPointCard, RequestModifyDestinationModel.DestinationPointCard destinationPointCard, String content) {
        // Rows are rebuilt from scratch on every update, so no stopover or destination row from an
        // earlier model remains.
        cardParentView.removeAllViews();
        boolean hasStopoverCard = false;
        if (stopoverPointCard != null && stopoverPointCard.hasContent()) {
            hasStopoverCard = true;
            String title = stopoverPointCard.title;
            // The stopover title is shown only once. After it is used on the subTitle1 row it is
            // cleared. Example: title "A", subTitle1 empty and subTitle2 "B" give a row with "A"
            // and an empty subtitle, then a row with no title and "B".
            if (!TextUtil.isEmpty(title) || !TextUtil.isEmpty(stopoverPointCard.subTitle1)) {
                ModifyDestinationCardItemView stopoverSubItemView = new ModifyDestinationCardItemView(context, title, stopoverPointCard.subTitle1, R.drawable.hh_modify_stopover_card_item_icon_circle);
                cardParentView.addView(stopoverSubItemView);
                title = "";
            }
            if (!TextUtil.isEmpty(stopoverPointCard.subTitle2)) {
                ModifyDestinationCardItemView stopoverSubItemView2 = new ModifyDestinationCardItemView(context, title, stopoverPointCard.subTitle2, R.drawable.hh_modify_stopover_card_item_icon_circle);
                cardParentView.addView(stopoverSubItemView2);
            }
        }
        if(destinationPointCard != null && destinationPointCard.hasContent()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 18dp gap separates the destination row from the stopover rows. hasStopoverCard
            // is set whenever the stopover card has content, even if no stopover row was added.
            if (hasStopoverCard) {
                params.topMargin = ExtFunUtilKt.dp2px(18);
            }
            else {
                params.topMargin = 0;
            }
            ModifyDestinationCardItemView destinationItemView = new ModifyDestinationCardItemView(context, destinationPointCard.title, destinationPointCard.subTitle, R.drawable.hh_modify_destination_card_item_icon_circle);
            cardParentView.addView(destinationItemView, params);
        }

        if (!TextUtil.isEmpty(content)) {
            // The content is shown only when it is non-empty, and TextUtil.highlightColor styles
            // it with the theme colour.
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(TextUtil.highlightColor(content, AccessKeyProvider.getInstance().getThemeColor()));
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    private void updateButtons(ArrayList<RequestModifyDestinationModel.InterceptDialogButtonInfo> buttons, DialogServiceProvider.DialogInfo hookInfo) {
        // With no entries the whole button row is hidden and no default button is shown.
        if (buttons == null || buttons.size() == 0) {
            buttonsView.setVisibility(View.GONE);
            return;
        }
        buttonsView.setVisibility(View.VISIBLE);

        int index = 0;
        boolean isBound = false;
        // Buttons are filled in order, one entry per view slot, so an entry with no text leaves its
        // slot hidden and the next entry goes to the next slot.
        // Example: entries [empty, "OK"] leave slot 0 hidden and bind "OK" to slot 1.
        for (int i = 0; i < buttonViews.size(); i++) {
            KfTextView button = buttonViews.get(i);
            RequestModifyDestinationModel.InterceptDialogButtonInfo buttonInfo;
            // When there are fewer entries than slots, get throws past the end, so the current
            // slot is hidden and the loop stops. Example: one entry and two slots bind slot 0 and
            // hide slot 1.
            try {
                buttonInfo = buttons.get(index);
            } catch (Exception e) {
                button.setVisibility(View.GONE);
                break;
            }
            if (bindButton(button, buttonInfo, hookInfo)) {
                isBound = true;
            }
            index++;
        }
        // If no entry had text, the first slot falls back to the default acknowledgement button.
        if (!isBound) {
            showDefaultButton();
        }
    }

    private boolean bindButton(KfTextView view, RequestModifyDestinationModel.InterceptDialogButtonInfo button, DialogServiceProvider.DialogInfo hookInfo) {
        // Returns whether the slot was bound. A null entry or empty text hides the slot and
        // returns false.
        if (button == null || TextUtil.isEmpty(button.text)) {
            view.setVisibility(View.GONE);
            return false;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(button.text);
        view.setTextColor(button.is_highlight ? AccessKeyProvider.getInstance().getThemeColor() : context.getResources().getColor(R.color.color_black));
        view.setTag(button.is_highlight ? CONFIRM : REFUSE);

        // Each bound button overwrites the countdown target. With entries [countdown "Wait", plain
        // "OK"] both fields end up null and no countdown is shown.
        if (button.show_count_down) {
            countDownText = button.text;
            countDownView = view;
        } else {
            countDownText = null;
            countDownView = null;
        }
        // The listener captures this entry, so a click acts on the entry bound in this call.
        view.setOnClickListener(v -> onButtonClick(button, v));
        return true;
    }

    private void onButtonClick(RequestModifyDestinationModel.InterceptDialogButtonInfo button, View v) {
        // Rapid repeat taps are dropped, so one tap gives the presenter a single call.
        if (ClickUtil.isFastClick()) {
            return;
        }

        // Highlighted entries call onReject and all others call onAccept.
        if (button.is_highlight) {
            presenter.onReject();
        } else {
            presenter.onAccept();
        }
    }

    private void showDefaultButton() {
        for (int i = 0; i < buttonViews.size(); i++) {
            KfTextView view = buttonViews.get(i);
            // Slot 0 shows the i_know string in the theme colour and every other slot is hidden.
            // No click listener is set here.
            if (i == 0) {
                view.setVisibility(View.VISIBLE);
                view.setText(context.getResources().getText(R.string.i_know));
                view.setTextColor(AccessKeyProvider.getInstance().getThemeColor());
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateCountDown(int time) {
        if (countDownView != null && !TextUtil.isEmpty(countDownText)) {
            // Negative times are clamped to zero: with the label "Accept", 12 gives "Accept 12s"
            // and -3 gives "Accept 0s". Only the label part is made bold.
            String content = countDownText + " " + Math.max(time, 0) + "s";
            SpannableString spannableString = new SpannableString(content);
            TextUtil.applyTargetTxtBoldStyle(spannableString, countDownText);
            countDownView.setText(spannableString);
        }
        // Once time reaches zero the tracked dialog is dismissed and the field is cleared, so a
        // later tick does not dismiss it again.
        if (time <= 0 && dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void showLoading() {
        if (loading == null) {
            loading = new KfLoadingDialog(context, null, false, true);
        }
        loading.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading never ran. The instance is kept for the next showLoading
        // call.
        if (loading != null) {
            loading.dismiss();
        }
    }

    private void showDialog(DialogServiceProvider.DialogInfo dialog) {
        // Without a context no dialog can be shown, so the change is accepted directly.
        if (context == null) {
            presenter.onAccept();
            return;
        }
        ApiNavigator.getInstance().showDialog(
                context, dialog, new DialogServiceProvider.DialogListener() {

                    @Override
                    public void onClick(int type, int pos, String url) {
                        // Only type 1 accepts. Every click clears the dialog field, reached
                        // through ModifyDestinationBar.this because the parameter named dialog
                        // hides it.
                        if (type == 1) {
                            presenter.onAccept();
                        }
                        ModifyDestinationBar.this.dialog = null;
                    }
                });
    }
}
