package com.didi.drn.container

import android.app.Activity
import android.os.Bundle
import com.didi.drn.DRNInstance
import com.didi.drn.api.core.DRNContainer
import com.didi.drn.business.delegate.DelegateRegistry
import com.didi.drn.core.DRNInstanceConfig

/**
 * The activity that hosts a DRN page: the page's config (DRN_INSTANCE_CONFIG) and its business
 * delegate (registered under the key DRN_CONTAINER_DELEGATE names), as the DRN router puts them in
 * its intent, rendered into the page's view, which follows the activity's lifecycle.
 */
open class DRNActivity : Activity() {
    protected var drnView: DRNView? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = intent?.getSerializableExtra(DRNContainer.DRN_INSTANCE_CONFIG) as? DRNInstanceConfig ?: return
        val delegate = intent.getStringExtra(DRNContainer.DRN_CONTAINER_DELEGATE)?.let {
            DelegateRegistry.INSTANCE.getDelegate(it)
        }
        delegate?.onCreate(savedInstanceState)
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
    }

    override fun onPause() {
        super.onPause()
        drnView?.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        drnView?.onDestroy(this)
    }
}
