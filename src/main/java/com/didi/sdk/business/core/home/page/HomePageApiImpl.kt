package com.didi.sdk.business.core.home.page

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.api.listener.DataListener
import com.didi.sdk.business.core.home.HomeRequest
import com.didi.sdk.business.core.home.api.HomeBusinessServiceProvider
import com.didi.sdk.business.core.home.api.HomePageApi
import com.didi.sdk.business.core.home.api.listener.TaskListener
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.api.model.HomeState
import com.didichuxing.foundation.service.ServiceLoader
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The home page service: its page is the home business service's home fragment, its refresh a
 * request of the whole home data; it keeps the page's state and the listeners of other parts.
 */
@ServiceProvider(HomePageApi::class)
class HomePageApiImpl : HomePageApi {
    private val home: HomeBusinessServiceProvider? by lazy {
        ServiceLoader.load(HomeBusinessServiceProvider::class.java).get()
    }
    private val state = MutableLiveData<HomeState>()
    private val listeners = CopyOnWriteArraySet<DataListener<*>>()
    private val taskListeners = CopyOnWriteArraySet<TaskListener>()

    override fun getFragment(): Fragment? = home?.getHHHomeFragment()

    override fun getStateLiveData(): LiveData<HomeState> = state

    override fun init(context: Context?) {
    }

    override fun refresh() {
        HomeRequest.request(HomeRequest.REASON_HOME_DATA)
    }

    override fun registerListener(listener: DataListener<*>?) {
        listener?.let { listeners.add(it) }
    }

    override fun unregisterListener(listener: DataListener<*>?) {
        listeners.remove(listener)
    }

    override fun registerNotice(calendarNoticeInfo: CalendarNoticeInfo?, resultCallback: HomePageApi.ResultCallback?) {
        home?.addOrderBoomNotice(calendarNoticeInfo, object : HomeBusinessServiceProvider.OnAddNoticeCallback {
            override fun onResult(success: Boolean) {
                resultCallback?.onResult(success)
            }
        })
    }

    override fun registerTaskListener(taskListener: TaskListener?) {
        taskListener?.let { taskListeners.add(it) }
    }

    override fun unregisterTaskListener(taskListener: TaskListener?) {
        taskListeners.remove(taskListener)
    }

    override fun release() {
        listeners.clear()
        taskListeners.clear()
    }

    override fun reset() {
        state.postValue(HomeState())
    }

    override fun setState(state: HomeState?) {
        this.state.postValue(state)
    }
}
