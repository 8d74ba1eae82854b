/*
 * Keeps one shared helper that puts the departure card into a container and shows it, hides it or
 * slides it in. On the first attachTo it registers a card under the key "departure_rec_type" with
 * CardManager, and it only places the card's view when CardManager returns a holder. The anonymous
 * CardController lets CardManager dismiss or hide the card through the same view. Until attachTo
 * has set cardView, show, hide and isShowing do nothing or report false. release tears everything
 * down and clears the singleton, so the next getInstance builds a fresh helper with no listener.
 */
package com.sdk.address.address.confirm.departure;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.element.card.CardManager;
import com.didi.map.element.card.hundredthirtysixqveafzck.CardConfig;
import com.didi.map.element.card.hundredthirtysixqveafzck.CardController;
import com.didi.map.element.card.hundredthirtysixqveafzck.CardViewHolder;
import com.sdk.address.anim.InterpolatorHolder;

public class DepartureCardHelper {
    private ObjectAnimator animator;
    private View cardView;
    /**
     * Created by the first getInstance call and set back to null by release.
     */
    private static DepartureCardHelper instance = null;
    private OnCloseListener listener;

    private DepartureCardHelper() {
    }

    public static DepartureCardHelper getInstance() {
        if (instance == null) {
            instance = new DepartureCardHelper();
        }
        return instance;
    }

    public void attachTo(ViewGroup container) {
        // Registration happens only once: after cardView is set, later calls do nothing, even when
        // they pass a different container.
        if (this.cardView == null) {
            CardController controller = new CardController() {
                @Override
                public void onDismiss() {
                    // Dismissal hides the view and then tells the close listener; unlike onHide,
                    // it does not update CardManager's visibility flag.
                    if (DepartureCardHelper.this.cardView != null) {
                        DepartureCardHelper.this.cardView.setVisibility(View.GONE);
                    }
                    if (DepartureCardHelper.this.listener != null) {
                        DepartureCardHelper.this.listener.onClose();
                    }
                }

                @Override
                public void onHide() {
                    if (DepartureCardHelper.this.cardView != null) {
                        DepartureCardHelper.this.cardView.setVisibility(View.GONE);
                        // onHide reports the card as not visible to CardManager, which the public
                        // hide method does not do.
                        CardManager.getInstance().setCardVisible("departure_rec_type", false);
                    }
                }

                @Override
                public boolean isShowing() {
                    return DepartureCardHelper.this.cardView != null && DepartureCardHelper.this.cardView.getVisibility() == View.VISIBLE;
                }
            };
            CardViewHolder cardHolder = CardManager.getInstance().registerCard(new CardConfig("departure_rec_type", controller));
            // With no holder, cardView stays null, so later show, hide and isShowing calls have no
            // effect.
            if (cardHolder == null) {
                if (this.cardView != null) {
                    this.cardView.setVisibility(View.GONE);
                }
            } else {
                this.cardView = cardHolder.getView();
                addCardView(container);
            }
        }
    }

    private void addCardView(ViewGroup container) {
        if (this.cardView != null && container != null) {
            // The container is emptied so the card is its only child. The card is then detached
            // from any earlier parent, because Android refuses to add a view that still has a
            // parent.
            container.removeAllViews();
            ViewGroup cardViewParent = (ViewGroup) this.cardView.getParent();
            if (cardViewParent != null) {
                cardViewParent.removeView(this.cardView);
            }
            container.addView(this.cardView);
        }
    }

    public boolean isShowing() {
        return this.cardView != null && this.cardView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        if (this.cardView != null) {
            // CardManager is told and the slide-in runs only on a change from hidden to visible,
            // so calling show on a card that is already showing changes nothing.
            if (this.cardView.getVisibility() != View.VISIBLE) {
                CardManager.getInstance().setCardVisible("departure_rec_type", true);
                slideIn();
            }
            this.cardView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (this.cardView != null) {
            this.cardView.setVisibility(View.GONE);
        }
    }

    private void slideIn() {
        if (this.cardView != null) {
            // A running animator is cancelled first so that two animators never drive translationY
            // at once.
            if (this.animator != null && this.animator.isRunning()) {
                this.animator.cancel();
            }
            // The card starts one card-height lower and rises to its resting place. For example, a
            // 300px tall card moves from 300 to 0 over 200 ms. If the card has not been laid out
            // yet, its height is 0 and nothing visibly moves.
            this.animator = ObjectAnimator.ofFloat(this.cardView, "translationY", new float[]{(float) this.cardView.getHeight(), 0.0f});
            this.animator.setDuration(200);
            this.animator.setInterpolator(InterpolatorHolder.getInstance().getDecelerateInterpolator());
            this.animator.start();
        }
    }

    public void release() {
        if (this.cardView != null) {
            this.cardView.setVisibility(View.GONE);
        }
        if (this.animator != null) {
            this.animator.cancel();
        }
        // The listener stays on the old object, so a helper created after release starts with no
        // listener.
        instance = null;
        this.cardView = null;
        CardManager.getInstance().removeFromMaps("departure_rec_type");
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    public interface OnCloseListener {
        void onClose();
    }
}
