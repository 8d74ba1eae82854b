package com.didi.sdk.view.picker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A picker shown from the bottom: a header, a wheel of the injected choices and a bottom view. The
 * subclass confirms the choice (confirmSelection) and hears it in onSelectConfirm.
 */
public abstract class FreePicker<T> extends DialogFragment {

    protected View rootView;
    private View headerView;
    private View bottomView;
    private PickerStyle pickerStyle;
    private IPickerDataInject<T> dataInject;
    private List<T> data = Collections.emptyList();
    private final List<NumberPickerView> pickerViews = new ArrayList<>();

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }

    public void setPickerStyle(PickerStyle pickerStyle) {
        this.pickerStyle = pickerStyle;
    }

    public void setPickerData(IPickerDataInject<T> dataInject) {
        this.dataInject = dataInject;
    }

    public List<NumberPickerView> getPickerViews() {
        return pickerViews;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.picker_layout_free_picker, container, false);
        initView();
        return rootView;
    }

    /** Puts the header, the wheel and the bottom view in the panel and gives it its style. */
    protected void initView() {
        addTo(R.id.picker_header, headerView);
        addTo(R.id.picker_bottom, bottomView);
        List<T> injected = dataInject == null ? null : dataInject.getData(null);
        data = injected == null ? Collections.<T>emptyList() : injected;
        List<String> texts = new ArrayList<>();
        for (T item : data) {
            texts.add(String.valueOf(item));
        }
        NumberPickerView wheel = new NumberPickerView(rootView.getContext());
        wheel.setTexts(texts);
        pickerViews.clear();
        pickerViews.add(wheel);
        ((ViewGroup) rootView.findViewById(R.id.time_picker)).addView(wheel,
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (pickerStyle != null) {
            rootView.setPadding(pickerStyle.padding, pickerStyle.padding, pickerStyle.padding, pickerStyle.padding);
            Drawable background = pickerStyle.backgroundResId == 0 ? null
                    : ContextCompat.getDrawable(rootView.getContext(), pickerStyle.backgroundResId);
            if (background instanceof GradientDrawable) {
                background = background.mutate();
                ((GradientDrawable) background).setCornerRadius(pickerStyle.cornerRadius);
            }
            rootView.setBackground(background);
        }
    }

    private void addTo(int containerId, View view) {
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ((ViewGroup) rootView.findViewById(containerId)).addView(view);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The chosen index of each wheel. */
    public int[] getSelectIndexes() {
        int[] indexes = new int[pickerViews.size()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = pickerViews.get(i).getValue();
        }
        return indexes;
    }

    /** Hands the chosen items and their indexes to onSelectConfirm. */
    protected void confirmSelection() {
        int[] indexes = getSelectIndexes();
        List<T> chosen = new ArrayList<>();
        for (int index : indexes) {
            if (index < data.size()) {
                chosen.add(data.get(index));
            }
        }
        if (!chosen.isEmpty()) {
            onSelectConfirm(chosen, indexes);
        }
    }

    protected abstract void onSelectConfirm(List<T> columnData, int[] columnIndex);
}
