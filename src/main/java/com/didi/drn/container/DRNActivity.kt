package com.didi.drn.container

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.didi.drn.DRNInstance
import com.didi.drn.api.core.DRNContainer
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.business.delegate.DelegateRegistry
import com.didi.drn.core.DRNInstanceConfig

/**
 * The activity that hosts a DRN page: the page's config (DRN_INSTANCE_CONFIG) and its business
 * delegate (registered under the key DRN_CONTAINER_DELEGATE names), as the DRN router puts them in
 * its intent, rendered into the page's view, which follows the activity's lifecycle; the delegate
 * is told of the activity (created, before the render, resumed, destroyed) and of its results.
 */
open class DRNActivity : Activity() {
    protected var drnView: DRNView? = null
        private set
    private var delegate: DRNBusinessDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = intent?.getSerializableExtra(DRNContainer.DRN_INSTANCE_CONFIG) as? DRNInstanceConfig ?: return
        val delegate = intent.getStringExtra(DRNContainer.DRN_CONTAINER_DELEGATE)?.let {
            DelegateRegistry.INSTANCE.getDelegate(it)
        }
        this.delegate = delegate
        delegate?.onCreate(savedInstanceState)
        delegate?.onActivityCreated(this)
        val view = if (delegate != null) {
            DRNInstance.renderInView(this, config, delegate)
        } else {
            DRNInstance.renderInView(this, config, null as DRNInstance.ReactInstanceLoadedListener?)
        }
        drnView = view
        setContentView(view)
    }

    override fun onResume() {
        super.onResume()
        drnView?.onResume(this)
        delegate?.onActivityResumed(this)
    }

    override fun onPause() {
        super.onPause()
        drnView?.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        drnView?.onDestroy(this)
        delegate?.onActivityDestroyed(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        delegate?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        delegate?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
