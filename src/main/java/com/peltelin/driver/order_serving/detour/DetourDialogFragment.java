package com.peltelin.driver.order_serving.detour;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse.NOrderFinishData.BargainInterceptInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.util.FinishOrderUtil;

/**
 * The confirmation that a finish answer asks for when it hits a detour strategy: the answer's two
 * offers (left and right), each sending the finish again with the strategy type and that offer's
 * button token and select type.
 */
public class DetourDialogFragment extends DialogFragment {
    private static final String KEY_INFO = "detour_info";
    private static final String KEY_ORDER = "detour_order";
    private static final String KEY_FINISH_ARGS = "detour_finish_args";

    public static DetourDialogFragment newInstance(BargainInterceptInfo info, NOrderInfo order, Bundle finishArgs) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_INFO, info);
        args.putSerializable(KEY_ORDER, order);
        args.putBundle(KEY_FINISH_ARGS, finishArgs);
        DetourDialogFragment fragment = new DetourDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final BargainInterceptInfo info = (BargainInterceptInfo) requireArguments().getSerializable(KEY_INFO);
        setCancelable(false);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(info.title)
                .setMessage(describe(info.leftData) + "\n\n" + describe(info.rightData))
                .setNegativeButton(info.leftData.buttonText, (d, which) -> finishAgain(info, info.leftData))
                .setPositiveButton(info.rightData.buttonText, (d, which) -> finishAgain(info, info.rightData))
                .create();
    }

    private static String describe(BargainInterceptInfo.CommonData offer) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{offer.content, offer.price, offer.tips}) {
            if (part != null && !part.isEmpty()) {
                sb.append(sb.length() > 0 ? "\n" : "").append(part);
            }
        }
        return sb.toString();
    }

    private void finishAgain(BargainInterceptInfo info, BargainInterceptInfo.CommonData offer) {
        NOrderInfo order = (NOrderInfo) requireArguments().getSerializable(KEY_ORDER);
        new FinishOrderUtil(requireActivity(), order, null, requireArguments().getBundle(KEY_FINISH_ARGS),
                info.strategyType, offer.buttonToken, offer.selectType).finishOrder();
    }
}
