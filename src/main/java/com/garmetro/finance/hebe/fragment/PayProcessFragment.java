/*
 * Runs a payment and shows its progress in a single state view. Once the view exists, it reads the
 * pay parameters from the HebePayManager singleton and asks a PayRequester, which calls back into
 * this fragment, to create the order. A created order then triggers a result query. The stage code
 * in each callback picks which state and retry action to show: retrying order creation re-sends
 * the pay request, while retrying a query only re-queries. Success, failure and closing each
 * finish the activity and report the outcome to the manager.
 */
package com.garmetro.finance.hebe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garmetro.finance.hebe.HebePayKfParams;
import com.garmetro.finance.hebe.HebePayManager;
import com.garmetro.finance.hebe.R;
import com.garmetro.finance.hebe.net.response.HebePayResult;
import com.garmetro.finance.hebe.net.response.HebeUnifyResponse;
import com.garmetro.finance.hebe.presenter.PayRequester;
import com.garmetro.finance.hebe.util.ActivityChecker;
import com.garmetro.finance.hebe.util.Tracker2;
import com.garmetro.finance.hebe.view.HebePayStatusListener;
import com.garmetro.finance.hebe.view.state.HebeStateView;

import java.util.Map;

public class PayProcessFragment extends BaseFragment implements View.OnClickListener, HebePayStatusListener {

    private HebeStateView stateView;
    private HebePayKfParams payParams;
    /**
     * Created in initPay. Every retry listener uses it, so all callbacks assume initPay has
     * already run.
     */
    private PayRequester requester;

    public static PayProcessFragment newInstance() {
        return new PayProcessFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hebe_fragment_pay_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Tracker2.trackEvent("fin_pay_xzyf_yfpay_process_sw", new Map[0]);
        // Views must be bound before initPay, because the requester's callbacks write to
        // stateView.
        initViews(view);
        initPay();
    }

    private void initViews(View view) {
        stateView = (HebeStateView) view.findViewById(R.id.hebe_stateView);

        view.findViewById(R.id.hebe_close).setOnClickListener(this);
    }

    private void initPay() {
        // The manager's params are cast to HebePayKfParams, so any other type throws
        // ClassCastException. A null value leaves the pay request unsent.
        payParams = (HebePayKfParams) HebePayManager.getInstance().getPayParams();

        requester = new PayRequester(this);

        // The discount provider must be set through setDiscountProvider before the view is
        // created. Otherwise no request is sent and the screen stays as inflated.
        if (discountProvider != null && payParams != null) {
            // The actual amount is narrowed to int, which drops any fraction, and is passed as
            // both amount arguments. The trailing argument is null.
            requester.requestPay((int) payParams.getActualAmount(), (int) payParams.getActualAmount(), discountProvider.getDiscountType(), null);
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks that arrive after the activity is gone are ignored.
        if (!ActivityChecker.isActivityAlive(activity)) return;

        if (v.getId() == R.id.hebe_close) {
            activity.overridePendingTransition(0, R.anim.hebe_anim_bottom_out);
            activity.finish();

            // Cancel is reported only from the close button, after the activity has been asked to
            // finish.
            HebePayManager.getInstance().notifyPayCancel();
        }
    }

    @Override
    public void onLoading(int which) {
        stateView.showState((byte) 16, getResources().getString(R.string.hebe_paying), null);
    }

    @Override
    public void onPayResult(HebeUnifyResponse response, int which) {
        // 2: order created, 3: pay result queried
        if (which == 2) {
            requester.queryPayResult();
        } else if (which == 3) {
            HebePayResult data = (HebePayResult) response.data;
            // Result values other than SUCCESS and FAIL change nothing, so the current state stays
            // on screen.
            if ("SUCCESS".equals(data.getPayResultEnum())) {
                stateView.showState((byte) 17, "", null);
                // The success state stays visible for 2000 ms before finishRunnable closes the
                // page.
                stateView.postDelayed(finishRunnable, 2000);

                Tracker2.trackEvent("fin_pay_xzyf_yfpay_success_sw", new Map[0]);

            } else if ("FAIL".equals(data.getPayResultEnum())) {
                stateView.showState((byte) 20, activity.getResources().getString(R.string.hebe_pay_result_failure), new HebeStateView.OnStateClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }

                        activity.finish();
                        activity.overridePendingTransition(0, R.anim.hebe_anim_bottom_out);

                        HebePayManager.getInstance().notifyPayFailed(new String[0]);
                    }
                });
            }
        }
    }

    @Override
    public void onPayFailed(HebeUnifyResponse response, int which) {
        // The server message is shown only for a failed query. A failed order creation shows the
        // fixed failure text instead.
        String errorMsg = response.errorMsg;
        if (which == 2) {
            stateView.showState((byte) 20, activity.getResources().getString(R.string.hebe_pay_result_failure), new HebeStateView.OnStateClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }

                    activity.finish();
                    activity.overridePendingTransition(0, R.anim.hebe_anim_bottom_out);
                    HebePayManager.getInstance().notifyPayFailed(new String[0]);
                }
            });
        } else if (which == 3) {
            Tracker2.trackEvent("fin_pay_xzyf_yfpay_fail_sw", new Map[0]);

            // Retrying here re-queries the existing order rather than creating a new one.
            stateView.showState((byte) 18, errorMsg, new HebeStateView.OnStateClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker2.trackEvent("fin_pay_xzyf_fail_repaybutton_ck", new Map[0]);
                    requester.queryPayResult();
                }
            });
        }
    }

    @Override
    public void onNetError(int which) {
        // This event is logged for every stage, including stages other than 2 and 3, which show
        // nothing.
        Tracker2.trackEvent("fin_pay_xzyf_yfpay_fail_sw", new Map[0]);

        if (which == 2) {
            stateView.showState((byte) 19, "", new HebeStateView.OnStateClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-sends the original pay request, so the retry needs the same params and
                    // provider that initPay used.
                    if (payParams != null && discountProvider != null) {

                        Tracker2.trackEvent("fin_pay_xzyf_fail_repaybutton_ck", new Map[0]);
                        requester.requestPay((int) payParams.getActualAmount(), (int) payParams.getActualAmount(), discountProvider.getDiscountType(), null);
                    }
                }
            });
        } else if (which == 3) {
            stateView.showState((byte) 19, "", new HebeStateView.OnStateClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker2.trackEvent("fin_pay_xzyf_fail_repaybutton_ck", new Map[0]);
                    requester.queryPayResult();
                }
            });
        }
    }

    @Override
    public void onPayTimeout() {
        stateView.setVisibility(View.VISIBLE);
        stateView.showState((byte) 18, getResources().getString(R.string.hebe_pay_timeout), new HebeStateView.OnStateClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the requester's query count first, then queries again.
                requester.resetQueryCount();
                requester.queryPayResult();
            }
        });
    }

    @Override
    public void onPayClosed() {

    }

    // Closes the page after a successful payment.
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {

            // The 2000 ms delay can outlast the activity. In that case the runnable does nothing,
            // and success is never reported to the manager.
            if (!ActivityChecker.isActivityAlive(activity)) return;

            activity.finish();
            activity.overridePendingTransition(0, R.anim.hebe_anim_bottom_out);
            HebePayManager.getInstance().notifyPaySuccess();
        }
    };

}
