/*
 * Builds the trip-reminder section of the commute page and creates a TripRemindPresenter in
 * onCreateView, passing itself as the IView whose setters update the rows and whose loading calls
 * go to the host. Tapping a time row opens a TimePickerDialog set from that row's current text,
 * and the picked hour and minute are formatted into a string for the presenter. The message switch
 * forwards each toggle to the presenter, and onLoadData asks it for the commute info. Views and
 * presenter stay null until onCreateView, and every use goes through a safe call.
 */
package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.sdk.address.R
import com.sdk.address.commute.ICommuteItemContract
import com.sdk.address.commute.dialog.TimePickerDialog
import com.sdk.address.commute.presenter.ITripRemindContract
import com.sdk.address.commute.presenter.TripRemindPresenter
import com.sdk.address.commute.view.CommuteQuickItemView
import com.sdk.poibase.PoiLogger
import com.sdk.address.util.TimeUtil
import com.sdk.poibase.AddressParam

/**
 * 通勤时间设置
 */
class TripRemindContainer(hostActivity: ICommuteItemContract.ICommuteActivity)
        : BaseCommuteContainer(hostActivity), ITripRemindContract.IView {

    companion object {
        private const val TAG = "TripRemindContainer"
        /**
         * Both pickers share this tag; onCreateView looks up a restored picker by it, so a picker
         * shown under another tag would come back without a listener.
         */
        private const val DIALOG_TAG_SELECT_COMMUTE_TIME = "tag_select_commute_time"
        private const val DIALOG_TAG_ABNORMAL_REMIND_EXPLAIN = "tag_abnormal_remind_explain"

        private const val WORK_TIME_DEF_HOUR = 18
        private const val HOME_TIME_DEF_HOUR = 8
    }

    /**
     * Bound in onCreateView; before that they are null and the setters below do nothing.
     */
    private var workTimeView: CommuteQuickItemView? = null
    private var homeTimeView: CommuteQuickItemView? = null
    private var messageView: CommuteQuickItemView? = null

    /**
     * Created in onCreateView with this view, the parent's context and the address parameters;
     * while null, onLoadData requests nothing.
     */
    internal var presenter: ITripRemindContract.IPresenter? = null

    override fun onCreateView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        super.onCreateView(inflate, parent, addressParam)
        val view = inflate.inflate(R.layout.commute_container_trip_remind, parent)

        workTimeView = view.findViewById(R.id.trip_remind_work_time_view)
        homeTimeView = view.findViewById(R.id.trip_remind_home_time_view)
        messageView = view.findViewById(R.id.commuting_msg_remind_view)

        presenter = TripRemindPresenter(this, parent.context, addressParam)

        messageView?.setOnClickSwitchListener(object : CommuteQuickItemView.IClickSwitchListener {
            override fun onClickSwitch(open: Boolean) {
                presenter?.updateTripMessageTips(open)
            }
        })
        workTimeView?.setOnClickContentListener(WorkTimeClickListener(this))
        homeTimeView?.setOnClickContentListener(HomeTimeClickListener(this))
        // A picker the system brings back with the page (after a rotation) lost its listener with
        // the old page; its restored title tells which time it sets. The old time is unknown, so ""
        // is passed.
        (hostActivity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG_SELECT_COMMUTE_TIME) as? TimePickerDialog)?.let { picker ->
            picker.listener = TimeSelectedListener { timeStr ->
                if (picker.titleResId == R.string.commute_text_select_home_time) presenter?.updateHomeTime("", timeStr)
                else presenter?.updateWorkTime("", timeStr)
            }
        }
    }

    override fun onLoadData(): Boolean {
        presenter?.getCommuteInfo()
        return true //需要加载数据
    }

    /**
     * Passes this container along with the flag, so the host learns which section's load finished.
     */
    override fun notifyHostActivityResult(success: Boolean) {
        hostActivity.onInitLoadResult(this, success)
    }

    /**
     * A nested rather than inner class that holds only the lambda; a null result from
     * convertTimeHM2Str becomes "", so the lambda never receives null.
     */
    private class TimeSelectedListener(private val onTimeSelected: (timeStr: String) -> Unit) : TimePickerDialog.ITimeSelectedListener {
        override fun onTimeSelected(dialog: DialogFragment, hourOfDay: Int, minute: Int) {
            PoiLogger.info(TAG, "onTimeSelected() 上班时间: hourOfDay== $hourOfDay minute== $minute")
            onTimeSelected(TimeUtil.convertTimeHM2Str(hourOfDay, minute) ?: "")
        }
    }

    /**
     * Uses the parsed time only when it has exactly two parts, hour then minute; otherwise the
     * picker opens at defHourOfDay with minute 0. For example, a parse of [7, 30] opens at 7:30,
     * while null with defHourOfDay 8 opens at 8:00.
     */
    internal fun showSelectTimeDialog(timeStr: String, defHourOfDay: Int, titleResId: Int, onTimeSelected: (timeStr: String) -> Unit) {
        val time = TimeUtil.convertTimeStr2HM(timeStr)
        val hourOfDay = if(time != null && time.size == 2) time[0] else defHourOfDay
        val minute = if(time != null && time.size == 2) time[1] else 0
        PoiLogger.info(TAG, "showSelectWorkTimeDialog() timeStr== $timeStr  hourOfDay== $hourOfDay  minute== $minute")
        TimePickerDialog.Builder()
                .setTitleResId(titleResId)
                .setTime(hourOfDay, minute)
                .setTimeSelectedListener(TimeSelectedListener(onTimeSelected))
                .build()
                .show(hostActivity.getSupportFragmentManager(), DIALOG_TAG_SELECT_COMMUTE_TIME)
    }

    override fun setWorkTime(time: CharSequence) {
        PoiLogger.info(TAG, "updateWorkTime() time== $time")
        workTimeView?.setContentStr(time)
    }

    override fun setHomeTime(time: CharSequence) {
        PoiLogger.info(TAG, "updateHomeTime() time== $time")
        homeTimeView?.setContentStr(time)
    }

    /**
     * Writes the switch only when its state differs, so the presenter can push the same value
     * repeatedly.
     */
    override fun setTripMessageTips(switch: Boolean) {
        if(messageView?.getSwitchStatus() != switch) {
            messageView?.setSwitchStatus(switch)
        }
    }

    override fun showLoading(cancelable: Boolean) {
        PoiLogger.info(TAG, "showLoadingView() cancelable== $cancelable")
        hostActivity.showLoadingView(cancelable)
    }

    override fun hideLoading() {
        PoiLogger.info(TAG, "hideLoadingView()")
        hostActivity.hideLoadingView()
    }

    /**
     * Opens the picker at the row's text, falling back to hour 18 and the home-time title; that
     * title is what lets onCreateView route a restored picker to updateHomeTime.
     */
    inner class HomeTimeClickListener(val container: TripRemindContainer) : CommuteQuickItemView.IClickContentListener {
        override fun onClickContent(content: String) {
            showSelectTimeDialog(content, 18, R.string.commute_text_select_home_time, HomeTimeSelectedCallback(this, content))
        }
    }

    /**
     * Same as the home row, but with fallback hour 8 and the work-time title.
     */
    inner class WorkTimeClickListener(val container: TripRemindContainer) : CommuteQuickItemView.IClickContentListener {
        override fun onClickContent(content: String) {
            // The chosen time is forwarded with the clicked content; if the presenter is null,
            // the selection is dropped.
            showSelectTimeDialog(content, 8, R.string.commute_text_select_work_time) { timeStr ->
                presenter?.updateWorkTime(content, timeStr)
            }
        }
    }
}
