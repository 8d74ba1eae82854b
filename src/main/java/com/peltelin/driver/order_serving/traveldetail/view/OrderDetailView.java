/*
 * Inflates a trip's order card and fills it from an OrderInfo: passenger and contact buttons,
 * addresses, operation buttons, departure time, price and tags. setOrderInfo is the entry point
 * and runs the bind steps in a fixed order. Most steps hide their views when a value is empty, but
 * some return early and leave earlier content. Operation buttons are laid out in rows of equal
 * cells, and their clicks go to the presenter from setPresenter. An operation with a positive
 * countdown gets a guide popup whose text is updated every second by the shared countDownTimer.
 * Both the timer and the popup are stopped when the view is detached.
 */
package com.peltelin.driver.order_serving.traveldetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.CallManager;
import com.didi.sdk.business.api.ImManager;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.view.contact.ContactButtonBinder;
import com.didi.sdk.foundation.im.ImUnReadMsgCountView;
import com.didi.sdk.foundation.tools.ExtFunUtilKt;
import com.didi.sdk.tools.utils.LocalCountDownTimer;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.sdk.tools.widgets.GuidePop;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.tag.TagFlowLayout;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailContract;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse.Operation;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse.OrderDetail;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse.OrderInfo;
import com.peltelin.driver.util.CryptoUtils;
import com.peltelin.driver.util.OrderTracker;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailView extends LinearLayout {

	/**
	 * Cells per option row. bindOptions picks ONE_SLOT, TWO_SLOTS or THREE_SLOTS from the number
	 * of operations.
	 */
	private final static int ONE_SLOT = 1;
	private final static int TWO_SLOTS = 2;
	private final static int THREE_SLOTS = 3;
	private final static int FOUR_SLOTS = 4;

	private final static int SINGLE_SLOT = 1;
	private final static int DOUBLE_SLOTS = 2;

	private static final String TAG = "OrderDetailView";

    private KfTextView passengerTv;

    private NetImageView passengerHeaderIv;

    private KfTextView tagTv;

    private View fromIcon;
    
    private KfTextView fromAddressTv;

    private KfTextView stopoverTv;

    private View toIcon;

    private KfTextView toTv;

    private LinearLayout optionsContainer;


    private ImageView phoneBtn;

    private ImageView imLayoutBtn;

    private ImUnReadMsgCountView imUnreadCountView;

    private View imLayout;

    private ImageView preOrderTimeIcon;

    private KfTextView preOrderTimeTv;

    private KfTextView priceTv;

    private TagFlowLayout tagLayout;

    private KfTextView.OnClickListener imClickListener;

    private KfTextView.OnClickListener phoneClickListener;

    private View addressLayout;

    private LinearLayout priceContainer;

    private TravelDetailContract.Presenter presenter;

    /**
     * Id from the last setOrderInfo call. The IM and phone click listeners read this field when
     * clicked, not when built, so a later bind changes the id they report.
     */
    private String orderId;

    /**
     * Last popup built by showCountdownGuide. It is dismissed when replaced, when its countdown
     * finishes and on detach, but it is not set back to null.
     */
    private GuidePop guidePop = null;

    /**
     * Timer started by startCountdown. There is only one, so the latest popup's countdown cancels
     * any earlier one.
     */
    private LocalCountDownTimer spareTimer;

	/**
	 * Each constructor calls initViews, so every view field is set before any bind method runs.
	 */
	public OrderDetailView(Context context) {
		super(context);
		initViews(context);
	}

	public OrderDetailView(Context context,AttributeSet attr) {
		super(context,attr);
		initViews(context);
	}

	public OrderDetailView(Context context,AttributeSet attr,int defAttr) {
		super(context,attr,defAttr);
		initViews(context);
	}

	public OrderDetailView(Context context,AttributeSet attr,int defAttr,int defAttrRes) {
		super(context,attr,defAttr,defAttrRes);
		initViews(context);
	}

	private LocalCountDownTimer countDownTimer = null;

	/**
	 * Inflates the card layout as children of this view and caches its children. A bind method
	 * that reaches an id missing from the layout would find a null field.
	 */
	private void initViews(Context context) {
        inflate(context, R.layout.hh_main_travel_detail_order_info_layout, this);
        passengerTv = findViewById(R.id.travel_detail_order_passenger);
        passengerHeaderIv = findViewById(R.id.travel_detail_order_passenger_header_iv);
        tagTv = findViewById(R.id.travel_detail_order_tag_tv);
        fromIcon = findViewById(R.id.travel_detail_order_info_address_from_icon);
        fromAddressTv = findViewById(R.id.travel_detail_order_info_address_from_txt);
        stopoverTv = findViewById(R.id.travel_detail_order_info_address_stopover_txt);
        toIcon = findViewById(R.id.travel_detail_order_info_address_to_icon);
        toTv = findViewById(R.id.travel_detail_order_info_address_to_txt);
        optionsContainer = findViewById(R.id.travel_detail_order_info_options);

        phoneBtn = findViewById(R.id.travel_detail_order_info_phone_btn);

        imLayoutBtn = findViewById(R.id.travel_detail_order_info_im_layout_btn);

        imUnreadCountView = findViewById(R.id.travel_detail_order_info_im_layout_new_messsage);

        imLayout = findViewById(R.id.travel_detail_order_info_im_layout);

        addressLayout = findViewById(R.id.travel_detail_order_info_address_layout);

        preOrderTimeIcon = findViewById(R.id.travel_detail_pre_order_time_icon);

        preOrderTimeTv = findViewById(R.id.travel_detail_pre_order_time_tv);

        priceContainer = findViewById(R.id.travel_detail_order_price_container);

        priceTv = findViewById(R.id.travel_detail_order_price_tv);

        tagLayout = findViewById(R.id.travel_detail_tfl_tag_flow_layout);
	}

	/**
	 * A null orderInfo returns at once and leaves the previous content on screen.
	 */
	public void setOrderInfo(final OrderInfo orderInfo, String orderId) {
		if (orderInfo == null) {
			return;
		}

		OrderDetailView.this.orderId = orderId;
		bindPassenger(orderInfo);

        bindAddress(orderInfo);

		bindOptions(orderInfo);

        bindDepartureTime(orderInfo);

        bindPrice(orderInfo);

        bindTags(orderInfo);
	}

	/**
	 * When both from and to are empty, the whole address block is hidden, and a stopover text is
	 * not shown even if it has one.
	 */
	private void bindAddress(OrderInfo orderInfo) {
		if (orderInfo != null && orderInfo.order_detail != null) {
			if (StringUtils.isEmpty(orderInfo.order_detail.from) && StringUtils.isEmpty(orderInfo.order_detail.to)) {
                addressLayout.setVisibility(GONE);
                return;
            }
			addressLayout.setVisibility(VISIBLE);

			if (!StringUtils.isEmpty(orderInfo.order_detail.from)) {
				fromAddressTv.setText(orderInfo.order_detail.from);
				fromAddressTv.setVisibility(VISIBLE);
				fromIcon.setVisibility(VISIBLE);
			} else {
                // Views hidden here are made visible again when a later bind has a value.
                fromAddressTv.setVisibility(GONE);
                fromIcon.setVisibility(GONE);
            }

			// The stopover line is shown or hidden on its own, whatever the from and to values
			// are.
			if (!StringUtils.isEmpty(orderInfo.order_detail.stopoverPointText)) {
                stopoverTv.setText(orderInfo.order_detail.stopoverPointText);
                stopoverTv.setVisibility(VISIBLE);
            } else {
                stopoverTv.setVisibility(GONE);
            }

			if (!StringUtils.isEmpty(orderInfo.order_detail.to)) {
				toTv.setText(orderInfo.order_detail.to);
				toTv.setVisibility(VISIBLE);
				toIcon.setVisibility(VISIBLE);
			} else {
                toTv.setVisibility(GONE);
                toIcon.setVisibility(GONE);
            }
		}
	}

	/**
	 * Without order_detail or passenger nothing is changed, including the phone and IM buttons
	 * bound further down. This guard also gives bindImButton a non-null passenger.
	 */
	private void bindPassenger(OrderInfo orderInfo) {
		if (orderInfo == null
        || orderInfo.order_detail == null
        || orderInfo.passenger == null) {
        return;
    }

        passengerTv.setText(orderInfo.passenger.nickname);

        if (!StringUtils.isEmpty(orderInfo.getPassengerAvatar())){
            passengerHeaderIv.setImageUrl(orderInfo.getPassengerAvatar());
            passengerHeaderIv.setVisibility(VISIBLE);
        } else {
            passengerHeaderIv.setVisibility(GONE);
        }

        if (!StringUtils.isEmpty(orderInfo.orderTagDesc)){
            tagTv.setVisibility(VISIBLE);
            tagTv.setText(orderInfo.orderTagDesc);
        } else {
            tagTv.setVisibility(GONE);
        }

        bindOrderAndIm(orderInfo);
	}

	private void bindOrderAndIm(OrderInfo orderInfo) {
        if (orderInfo == null || orderInfo.order_detail == null) {
            return;
        }

        // OrderCache decides, per order id, whether the phone button is hidden. bindImButton
        // relies on the order_detail check above.
        bindPhoneButton(orderInfo, OrderCache.getInstance().shouldHidePhone(orderInfo.order_detail.oid));

        bindImButton(orderInfo);
    }

    private void bindDepartureTime(OrderInfo orderInfo) {
        if (orderInfo == null || orderInfo .order_detail == null) {
            return;
        }

		OrderDetail orderDetail = orderInfo.order_detail;

        // The clock icon and the time text are always shown or hidden together.
        if (StringUtils.isEmpty(orderDetail.orderDepartureTime)) {
            preOrderTimeIcon.setVisibility(GONE);
            preOrderTimeTv.setVisibility(GONE);
        } else {

            preOrderTimeIcon.setVisibility(VISIBLE);
            preOrderTimeTv.setVisibility(VISIBLE);

            preOrderTimeTv.setText(orderDetail.orderDepartureTime);
        }
    }

    private void bindPrice(OrderInfo orderInfo) {
        // A null priceInfo returns without touching priceContainer, so its earlier visibility
        // stays.
        if (orderInfo == null || orderInfo.priceInfo == null) {
            return;
        }

        if (StringUtils.isEmpty(orderInfo.priceInfo.getPriceTitle())) {
            priceContainer.setVisibility(GONE);
        } else {
            priceContainer.setVisibility(VISIBLE);
            priceTv.setVisibility(VISIBLE);
			priceTv.setText(StringUtils.getSpannableText(orderInfo.priceInfo.getPriceTitle(), 26,
					getResources().getColor(R.color.color_000000), true));
			// The typeface comes from CryptoUtils.loadTypeface and is applied after the styled
			// text is set.
			priceTv.setTypeface(CryptoUtils.loadTypeface());
        }
    }

    private void bindTags(OrderInfo orderInfo) {
        if (orderInfo == null || orderInfo.tagList == null || orderInfo.tagList.isEmpty()) {
            tagLayout.setVisibility(GONE);
            return;
        }

        tagLayout.setVisibility(VISIBLE);
        // The tag layout gets a new list holding the same tags, not orderInfo's own list.
        ArrayList tags = new ArrayList<>(orderInfo.tagList);
        tagLayout.setTags(tags);
    }

	private void bindImButton(final OrderInfo orderInfo) {
		// IM is offered only when the IM manager is enabled and both the session id and the
		// passenger id are non-zero. Otherwise the IM layout is gone.
		if (ImManager.getInstance().isImEnabled()
		        && orderInfo.order_detail.sid != 0
		        && orderInfo.passenger.passenger_id != 0) {
			imClickListener = new KfTextView.OnClickListener() {
				@Override
				public void onClick(View view) {
					// order_detail is checked again at click time, because the listener holds
					// orderInfo itself.
					if (orderInfo.order_detail != null) {
						OrderTracker.trackImMoreClick("order_serving_more", orderInfo.order_detail.oid,
								orderId,
								orderInfo.order_detail.status);
						presenter.startIm(orderInfo);
						Logger.getInstance().info("travel detail call im,oid=" + orderInfo.order_detail.oid);
					}
				}
			};

			// The unread count is linked to the IM session only when the control info does not
			// mark the button hidden.
			if (!ContactButtonBinder.isHidden(orderInfo.imControlInfo)) {
				imUnreadCountView.setSessionId(ImManager.getInstance().getSessionId(orderInfo));

			}

			// ContactButtonBinder.bind applies the control info and the click listener to the
			// layout. The Runnable it receives does nothing here.
			ContactButtonBinder.bind(imLayout, imClickListener, orderInfo.imControlInfo, new Runnable() {
				@Override
				public void run() {
				}
			});
        } else {
            imLayout.setVisibility(GONE);
        }
	}

    private void bindPhoneButton(final OrderInfo orderInfo, boolean hidePhone) {
        if (orderInfo == null || hidePhone) {
            phoneBtn.setVisibility(GONE);
            // Without the phone button the IM button needs its own right margin
            LinearLayout.LayoutParams lp = (LayoutParams) imLayout.getLayoutParams();
            // The margin is a raw pixel value, not a dimension resource.
            lp.rightMargin = 18;
            imLayout.setLayoutParams(lp);
        } else {

            // A listener is built only for type-one control info. In any other case
            // phoneClickListener keeps its previous value, which is null on the first bind, and
            // that value is passed to bind.
            if (ContactButtonBinder.isTypeOne(orderInfo.phoneControlInfo)) {


				phoneClickListener = new OnClickListener() {
					@Override
					public void onClick(View view) {

							OrderTracker.trackPhoneMoreClick("order_serving_more", orderInfo.order_detail.oid, orderId,
									orderInfo.order_detail.status);
							presenter.callPhone(orderInfo.order_detail.oid);
							Logger.getInstance().info("travel detail call phone,oid=" + orderInfo.order_detail.oid);
					}
				};
            }

            ContactButtonBinder.bind(phoneBtn,phoneClickListener,orderInfo.phoneControlInfo, new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

	private void bindOptions(OrderInfo orderInfo) {
		// These guards return before removeAllViews, so old rows stay when operations is null.
		if (orderInfo == null || orderInfo.order_detail == null || orderInfo.operations == null) {
			return;
		}

		// Old rows are removed so that a rebind replaces the buttons instead of adding more.
		optionsContainer.removeAllViews();
		final int opSize = orderInfo.operations.size();

		// Buttons per row: 1 for a single operation, 2 for two or four, otherwise 3
		final int opJust = opSize == 1 ? ONE_SLOT
				: opSize == 2 || opSize == 4 ? TWO_SLOTS
				: THREE_SLOTS;

		// For 5 operations opJust is 3. Rows start at 0 and 3, and the counts are min(5,3)-0=3 and
		// min(5,6)-3=2. For 4 operations there are two rows of 2. For 0 the loop does not run and
		// the container stays empty.
		for (int opSt = 0; opSt < opSize; opSt += opJust) {
			addOptionRow(orderInfo,
					orderInfo.order_detail.oid,orderInfo.operations,
					opSt,Math.min(opSize, opSt + opJust) - opSt,opJust);
		}
	}

	private void addOptionRow(OrderInfo info,
	                          String oid,
	                          List<Operation> operations,
	                          int opStart,int opCnt, int opJust) {
		// A width of 0 with weight 1 gives every cell in the row, filler included, an equal share
		// of its width.
		LinearLayout.LayoutParams spLp = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT,1.0f);

		LinearLayout optRow = new LinearLayout(getContext());
		optRow.setOrientation(LinearLayout.HORIZONTAL);
		optRow.setVerticalGravity(Gravity.CENTER_VERTICAL);

		// A row that is not full also gets a divider after its last button
		optRow.setShowDividers(opCnt == opJust ? LinearLayout.SHOW_DIVIDER_MIDDLE
				: LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
		optRow.setDividerDrawable(getResources().getDrawable(R.drawable.hh_main_divider_travel_detail_card_btn_divider));
		optRow.setDividerPadding(getResources().getDimensionPixelSize(R.dimen.hh_main_travel_detail_options_divider_padding));

		final KfTextView[] rowOpViews = new KfTextView[opJust];
		for (int j = 0, k = opStart; j < opJust; ++ j,++ k) {
			// The first opCnt cells are real buttons taken from opStart onward. The rest are
			// INVISIBLE placeholders that keep their space, so the buttons of a short row line up
			// with the full rows above.
			if (j < opCnt) {
				final Operation op = operations.get(k);
				rowOpViews[j] = (KfTextView)View.inflate(getContext(),
						R.layout.hh_main_travel_detail_common_textview,
						null);

				if (StringUtils.isEmpty(op.subTitle)) {
					rowOpViews[j].setText(op.title);
				} else {
					// The title and subtitle share one text, split by a newline, and only the
					// subtitle part is highlighted.
					rowOpViews[j].setText(StringUtils.getHighlightText(op.title + "\n" + op.subTitle,
							op.subTitle,
							getContext().getResources().getColor(R.color.color_7f00ff),
							0.75f));
				}

				// The presenter is passed in now, so setPresenter must come before setOrderInfo
				// for these buttons to reach it.
				rowOpViews[j].setOnClickListener(new TravelDetailFragment.OperationClickListener(op, presenter, oid));

				showCountdownGuide(rowOpViews[j],op);
			} else {
				rowOpViews[j] = new KfTextView(getContext());
				rowOpViews[j].setVisibility(INVISIBLE);
			}

			optRow.addView(rowOpViews[j],spLp);
		}

		// Each row fills the width, and its height comes from the options-height dimension.
		optionsContainer.addView(optRow,new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT
				,getResources().getDimensionPixelSize(R.dimen.hh_main_travel_detail_card_options_height)));
	}

	public void setPresenter(TravelDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

	@Override
	protected void onDetachedFromWindow() {
		// The countdown is stopped and the popup dismissed here so that neither keeps running
		// after the view leaves the window.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		if (guidePop != null) {
			guidePop.dismiss();
		}

		super.onDetachedFromWindow();
	}

	private void showCountdownGuide(final KfTextView anchor, final NTripInfoResponse.Operation operation) {
		// Zero or negative time left means no popup.
		if (operation.countdownLeftTime <= 0) {
			return;
		}

		// The popup waits for the anchor's first layout so that the anchor has a position to show
		// against.
		anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself first, so each call builds and shows at most one
				// popup.
				anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				// Initial text shows the full countdownLeftTime. startCountdown updates it from
				// the first tick on.
				String text = getResources().getString(R.string.hh_main_serial_no_responsibility_cancel_time, operation.countdownLeftTime);

				// The field holds only the last popup built, so an earlier popup is dismissed
				// before it is replaced.
				if (guidePop != null) {
					guidePop.dismiss();
				}
				guidePop = new GuidePop.Builder()
						.setText(text)
						.setBackgroundRes(R.drawable.hh_main_shape_order_detail_guide_pop_bg)
						.setTextSize(ExtFunUtilKt.getDimen(R.dimen._12sp))
						.setWidth(ExtFunUtilKt.getDimen(R.dimen._240_dp))
						.setOffsetX(ExtFunUtilKt.getDimen(R.dimen._19_dp))
						.setOffsetY(ExtFunUtilKt.getDimen(R.dimen._8_dp))
						.setPaddingLeft(ExtFunUtilKt.getDimen(R.dimen._6_dp))
						.setPaddingRight(ExtFunUtilKt.getDimen(R.dimen._8_dp))
						.setPaddingTop(ExtFunUtilKt.getDimen(R.dimen._6_dp))
						.setCancelable(false)
						.setFocusable(false)
						.setArrowRes(R.drawable.hh_main_icon_trip_info_detail_guide_pop_arrow)
						.setGravity(Gravity.START | Gravity.BOTTOM)
						.setTextListener(new GuidePop.TextListener() {
							@Override
							public void onBindText(TextView textView) {
								// The countdown starts when the popup binds its text view, and the
								// timer writes into that same view.
								startCountdown(textView, operation.countdownLeftTime);
							}
						})
						.setMarginBottom(ExtFunUtilKt.getDimen(R.dimen._4_dp))
						.build(getContext());

				int arrowGravityMargin = ExtFunUtilKt.getDimen(R.dimen._15_dp);
				int x = ExtFunUtilKt.getDimen(R.dimen._8_dp);
				// Shows the popup against the anchor, passing the arrow margin and an x offset.
				guidePop.show(anchor, arrowGravityMargin, x);
			}
		});

	}

	/**
	 * Cancels any running timer before replacing it, so only the newest popup's text is updated.
	 */
	private void startCountdown(TextView textView, int countdownLeftTime) {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// Seconds become milliseconds with a one-second tick. For example, 90 gives a 90000 ms
		// timer.
		countDownTimer = new LocalCountDownTimer(countdownLeftTime * 1000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                setTimeText(millisUntilFinished);
            }

            public void setTimeText(long millisUntilFinished) {
                // Adding 1 to the whole seconds rounds up. A first tick near 89999 ms shows 90,
                // and a tick at 400 ms shows 1, not 0.
                int leftSecond = (int) ((millisUntilFinished / 1000) + 1);
                textView.setText(getResources().getString(R.string.hh_main_serial_no_responsibility_cancel_time, leftSecond));
            }

            @Override
            public void onFinish() {
                // Dismisses whatever popup guidePop holds when the timer finishes, which is the
                // one built most recently.
                guidePop.dismiss();
            }
        }.start();
	}

}
