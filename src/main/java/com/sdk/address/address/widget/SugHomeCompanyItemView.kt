/*
 * Shows one address row with an icon, a title and a content line. The icon, title and hint come
 * from XML attributes. Row taps and taps on the "more" view go to one IItemClickListener, which is
 * read only when a tap happens. setContent switches between the given text and the hint with a
 * trailing edit icon.
 */
package com.sdk.address.address.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.sdk.address.R
import com.sdk.address.util.AddressUtils

class SugHomeCompanyItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val mIconView: ImageView
    private val mTitleView: TextView
    private val mContentView: TextView
    /**
     * Shown when setContent gets null or an empty string; it is null if the attribute is not set
     * in XML.
     */
    private val mHintStr: String?
    private val mEditIconDrawable: Drawable?

    private var mItemClickListener: IItemClickListener? = null

    init {
        // The layout must hold every id looked up below, or requireViewById throws.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_sug_home_company_item_view, this)
        mIconView = requireViewById(R.id.home_company_item_icon_view)
        mTitleView = requireViewById(R.id.home_company_item_title_view)
        mContentView = requireViewById(R.id.home_company_item_content_view)
        requireViewById<View>(R.id.home_company_item_more_view).setOnClickListener {
            // Taps made before setItemClickListener is called do nothing, because the listener is
            // still null.
            mItemClickListener?.onClickMore()
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SugHomeCompanyItemView)
        val iconDrawable = typedArray.getDrawable(R.styleable.SugHomeCompanyItemView_item_icon)
        val titleStr = typedArray.getString(R.styleable.SugHomeCompanyItemView_item_major_name)
        mHintStr = typedArray.getString(R.styleable.SugHomeCompanyItemView_item_hint)
        // All attributes are read before this line, because the typed array must not be used once
        // it is recycled.
        typedArray.recycle()

        mIconView.setImageDrawable(iconDrawable)
        mTitleView.text = titleStr

        mEditIconDrawable =
            ResourcesCompat.getDrawable(resources,
                R.drawable.poi_one_address_edit_common_address, null)
            ?.apply {
                // setCompoundDrawables draws nothing without bounds, so the icon is given a 12dp
                // square here.
                val size = AddressUtils.dp2px(context, 12F)
                setBounds(0, 0, size, size)
            }
        // The row starts with the hint and the edit icon.
        setContent(null)

        setOnClickListener {
            this.mItemClickListener?.onClickItem()
        }
    }

    fun setContent(contentStr: String?) {
        if (contentStr.isNullOrEmpty()) {
            mContentView.text = mHintStr
            mContentView.setCompoundDrawables(null, null, mEditIconDrawable, null)
        } else {
            mContentView.text = contentStr
            mContentView.setCompoundDrawables(null, null, null, null)
        }
    }

    fun setItemClickListener(listener: IItemClickListener) {
        mItemClickListener = listener
    }

    interface IItemClickListener {

        fun onClickItem()

        fun onClickMore()

    }

}
