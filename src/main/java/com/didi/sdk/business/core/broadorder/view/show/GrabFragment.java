package com.didi.sdk.business.core.broadorder.view.show;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.broadorder.BroadOrderCache;
import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.BroadOrderNoticeLayout;
import com.didi.sdk.business.core.broadorder.BroadOrderRetryHelper;
import com.didi.sdk.business.core.broadorder.R;
import com.didi.sdk.business.core.broadorder.databinding.FragmentBroadGrabOrderBinding;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.OrderCache;
import com.didi.sdk.business.core.broadorder.view.util.BroadOrderResultDispatcher;
import com.didi.sdk.business.core.orderselector.view.widgets.dialog.OrderGrabLoadingDialog;

/**
 * The grab card of a pulled broadcast order: the order, and its grab and decline buttons. A grab
 * strives for the order and a decline refuses it; each result goes to the order cache, whose
 * listeners (this card among them) hear it from the requests and from the pushes alike: an order
 * won goes to its serving page, one lost or cancelled shows its result card, one declined its
 * decline card.
 */
public class GrabFragment extends DialogFragment {

    private static final String ARG_ORDER = "order";

    // Its results go to the order cache, which tells its listeners.
    private final BroadOrderRetryHelper requests = new BroadOrderRetryHelper();
    private BroadOrder order;
    private FragmentBroadGrabOrderBinding binding;

    public static GrabFragment newInstance(BroadOrder order) {
        GrabFragment fragment = new GrabFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ORDER, order);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.HHBroadOrderCenterDialogTheme);
        setCancelable(false);
        order = (BroadOrder) requireArguments().getSerializable(ARG_ORDER);
        cache().addListener(cacheListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        binding = FragmentBroadGrabOrderBinding.inflate(inflater, container, false);
        binding.cardInfoView.bind(order);
        binding.grabButton.setText(getString(R.string.hh_broadorder_grab_order));
        binding.grabButton.setOrderId(order.getOid());
        binding.refuseButton.setText(getString(R.string.hh_broadorder_refuse_order));
        binding.refuseButton.setGrabColor(R.color.color_333333);
        binding.grabButton.setOnClickListener(v -> grab());
        binding.refuseButton.setOnClickListener(v -> refuse());
        return binding.getRoot();
    }

    /** The grab's request is out: its button shows the loading dots and the grab loading dialog shows over the card. */
    private void grab() {
        binding.grabButton.setState(3);
        binding.refuseButton.setState(3);
        binding.grabButton.setLoading(true);
        OrderGrabLoadingDialog.Companion.show(getChildFragmentManager(), order.mIsZhipaiOrder);
        requests.strive(order);
    }

    private void refuse() {
        binding.grabButton.setState(3);
        binding.refuseButton.setState(3);
        requests.refuse(order);
    }

    private final OrderCache.Listener cacheListener = new OrderCache.Listener() {
        @Override
        public void onStriveSucceed(BroadOrderStriveResult result) {
            if (!String.valueOf(order.getOid()).equals(result.getOrderID())) {
                return;
            }
            BroadOrderManager.getInstance().playOrderTts(null, R.raw.hh_broadorder_accept_succeed);
            BroadOrderNoticeLayout.showOrder(order);
        }

        @Override
        public void onOrderCanceled(BroadOrderStriveResult result) {
            showResult(result);
        }

        @Override
        public void onOrderCanceledFromPush(BroadOrderResultCancelled result) {
            showResult(BroadOrderResultCancelled.convertStriveResult(result));
        }

        @Override
        public void onOrderStrived(BroadOrderStriveResult result) {
            showResult(result);
        }

        @Override
        public void onStriveFailed(BroadOrderStriveResult result) {
            showResult(result);
        }

        @Override
        public void onStriveFinished(String oid) {
            if (!String.valueOf(order.getOid()).equals(oid)) {
                return;
            }
            dismissAllowingStateLoss();
        }

        @Override
        public void onRefuseSucceed(BroadOrderRefuseResponse response) {
            FragmentActivity activity = getActivity();
            dismissAllowingStateLoss();
            BroadOrderResultDispatcher.getInstance().showRefuseDialog(activity, response);
        }

        @Override
        public void onRefuseFailed(BroadOrderRefuseResponse response) {
            binding.grabButton.setState(1);
            binding.refuseButton.setState(1);
        }
    };

    private void showResult(BroadOrderStriveResult result) {
        if (!String.valueOf(order.getOid()).equals(result.getOrderID())) {
            return;
        }
        FragmentActivity activity = getActivity();
        dismissAllowingStateLoss();
        BroadOrderResultDispatcher.getInstance().showPkResultDialog(activity, result);
    }

    private static BroadOrderCache cache() {
        return BroadOrderManager.getInstance().getOrderHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requests.stop();
        cache().removeListener(cacheListener);
        BroadOrderNoticeLayout.onCardGone(this);
    }
}
