/*
 * Draws search results as map markers and tracks which one is selected. Each SearchPoiDataPair
 * becomes an icon marker, plus a text marker when it has a title, inside one shared collision
 * group. The resulting elements are stored in mElementCache under the pair's tag, together with
 * the pair itself. addSearchListMarkers replaces the whole set and fits the camera around it.
 * showSelectMarker, setCurrentIsSelected and resetSearchList change the selection by removing and
 * re-creating markers, because icon size, anchor and label layout all depend on the selected
 * state; currentMarkersTag names the entry those calls treat as current.
 */
package com.sdk.address.address.confirm.search.page.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.didi.common.map.Map
import com.didi.common.map.element.MapElement
import com.didi.common.map.model.BitmapDescriptor
import com.didi.common.map.model.BitmapDescriptorFactory
import com.didi.common.map.model.CameraUpdateFactory
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.collision.AnchorBitmapDescriptor
import com.didi.common.map.model.collision.CollisionGroup
import com.didi.common.map.model.collision.CollisionGroupOption
import com.didi.common.map.model.collision.CollisionMarker
import com.didi.common.map.model.collision.CollisionMarkerOption
import com.didi.hawaii.utils.BitmapUtil
import com.didi.sdk.map.common.base.MapDisplayUtil
import com.didi.sdk.util.SystemUtil
import com.didi.sdk.view.StrokeTextView
import com.sdk.address.R
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * @Function:   searchpage used marker
 */
class SearchMapElementManger constructor(private var mMap: Map?, private var onMapMarkerClickListener: OnMapMarkerClickListener?) : ISearchMapElementControlIer {
    /**
     * Created lazily by getCollisionGroup and set back to null in removeAllMarkers, so the next
     * marker added after a list reset goes into a freshly created group.
     */
    private var mCollisionGroup: CollisionGroup? = null
    /**
     * Maps each tag to its map elements (icon first, then the text marker if one was made) and the
     * pair they were drawn from; getCurrentSearchPoiDataPair casts that stored data back to
     * SearchPoiDataPair.
     */
    private val mElementCache: MapItemRegistry = MapItemRegistry()
    private val mIconLoaderCache: MutableMap<String, IMarkerIconLoader> = ConcurrentHashMap<String, IMarkerIconLoader>()
    /**
     * Written only by showSelectMarker and not reset when the list is replaced, so it still
     * resolves if a new list reuses the same tag.
     */
    private var currentMarkersTag: String = ""
    private val searchPoiDataPairList = mutableListOf<SearchPoiDataPair>()
    /**
     * Filled whenever a marker is added or redrawn, and emptied per tag by removeMarker;
     * getCurrentSelectedMarkers reads the selected flag from here rather than from the registry.
     */
    private val searchPoiDataPairMap: MutableMap<String, SearchPoiDataPair> = ConcurrentHashMap<String, SearchPoiDataPair>()

    /**
     * 重置marker到之前状态
     */
    override fun resetSearchList() {
        // Child and second-page markers exist only while selected, so they are removed outright; a
        // main-list marker is redrawn in its unselected form. The camera is then refit over
        // whatever remains.
        val currentSearchPoiDataPair = getCurrentSearchPoiDataPair()
        currentSearchPoiDataPair?.let {
            when(it.poi_source_type) {
                "search_page_child_poi_type", "second_page_poi_type" -> {
                    removeMarker(it.tag)
                }

                "search_page_main_poi_type" -> {
                    it.setSelected(false)
                    updateCollisionIconTextMarker(it)
                }
                else -> {}
            }
        }

        doBestView()
    }

    /**
     * 展示聚合选中点指定状态marker
     */
    override fun showSelectMarker(isGoneOtherMarkers: Boolean, searchPoiDataPair: SearchPoiDataPair) {
        // Markers hidden here stay hidden until a doBestView camera callback shows everything
        // again, or until a marker is re-created with visibility on.
        if (isGoneOtherMarkers) {
            setAllMarkersVisible(false)
        }
        when(searchPoiDataPair.poi_source_type) {
            //更新原poi ui状态, SearchPoiDataPair是可变类必须更新mElementCache引用，除非选中地址不是poi类型
            "search_page_main_poi_type" -> {
                // The pair is already selected, so only its own elements are shown again (they may
                // have just been hidden), and the current tag is kept as it is.
                if (searchPoiDataPair.isSelected()) {
                    mElementCache.getItems(searchPoiDataPair.tag)?.forEach { it.setVisible(true) }
                    return
                }
                // Deselects the previous choice first: a previous child or second-page marker is
                // deleted, while a previous main-list marker is redrawn unselected.
                getCurrentSearchPoiDataPair()?.let { s ->
                    if (s.poi_source_type == "search_page_child_poi_type" || s.poi_source_type == "second_page_poi_type") {
                        removeMarker(currentMarkersTag)
                    } else {
                        s.setSelected(false)
                        updateCollisionIconTextMarker(s)
                    }
                }
                // The tag is set before the redraw, so click callbacks on the new markers report
                // this tag; the redraw re-adds the markers with visibility on.
                currentMarkersTag = searchPoiDataPair.tag
                searchPoiDataPair.setSelected(true)
                updateCollisionIconTextMarker(searchPoiDataPair)
            }
            "second_page_poi_type", "search_page_child_poi_type" -> {
                //如果当前是选中二级点,和从二级点选子点，那么只需要移除当前marker
                getCurrentSearchPoiDataPair()?.let { s ->
                    if (s.poi_source_type == "search_page_child_poi_type" || s.poi_source_type == "second_page_poi_type") {
                        removeMarker(currentMarkersTag)
                    } else {
                        s.setSelected(false)
                        updateCollisionIconTextMarker(s)
                    }
                }
                // The pair is registered before its markers exist, and the marker is added visible
                // even if every other marker was hidden above.
                searchPoiDataPairMap[searchPoiDataPair.tag] = searchPoiDataPair
                currentMarkersTag = searchPoiDataPair.tag
                searchPoiDataPair.setSelected(true)
                addCollisionIconTextMarker(searchPoiDataPair, true)
            }
            else -> {}
        }
    }


    private fun removeAllMarkers() {
        // Dropping the reference makes getCollisionGroup build a new group on the next add.
        mCollisionGroup?.remove()
        mCollisionGroup = null
        mElementCache.clear()
    }


    /**
     * Fits the camera around every registered element. The padding is 10 dp on the left and top,
     * 90 dp on the right, and 30 dp plus 0.5555 of the screen height at the bottom; for example, a
     * 2000 px tall screen adds 1111 px to the bottom.
     */
    private fun doBestView() {
        val items = mutableListOf<MapElement>()
        mElementCache.getAll().values.forEach {
            items.addAll(it.items)
        }
        val left = MapDisplayUtil.dpToPx(mMap?.getContext(), 10f)
        val top = MapDisplayUtil.dpToPx(mMap?.getContext(), 10f)
        val right = MapDisplayUtil.dpToPx(mMap?.getContext(), 90f)
        val bottom =
            MapDisplayUtil.dpToPx(mMap?.getContext(), 30f) + (SystemUtil.getScreenHeight() * 0.5555f).toInt()
        val cameraUpdate = CameraUpdateFactory.newElementsBounds(
            items, left, top, right, bottom
        )
        // Any running animation is stopped first. Both callbacks then restore visibility, so
        // markers that were added hidden or were hidden by showSelectMarker reappear whether the
        // move finishes or is cancelled.
        mMap?.stopAnimation()
        mMap?.animateCamera(cameraUpdate, 250, object : Map.CancelableCallback {
            override fun onFinish() {
                setAllMarkersVisible(true)
            }

            override fun onCancel() {
                setAllMarkersVisible(true)
            }
        })
    }

    /**
     * 添加多个marker
     */
    override fun addSearchListMarkers(addresses: List<SearchPoiDataPair>) {
        // Replaces the whole set. Each marker is added hidden and becomes visible only when the
        // camera animation started by doBestView ends.
        searchPoiDataPairList.clear()
        searchPoiDataPairList.addAll(addresses)
        removeAllMarkers()
        addresses.forEach { item ->
            item.tag.let {
                searchPoiDataPairMap[it] = item
                addCollisionIconTextMarker(item, false)
            }
        }
        doBestView() //重新计算地图可视范围
    }

    /**
     * Builds the parameters for one pair and draws nothing when rpcPoi or base_info is null. A
     * selected pair gets a 54×56 dp icon with vertical anchor 0.94 and the selected icon URI; an
     * unselected pair gets 32×34 dp, 0.93 and the non-selected URI. The horizontal anchor is
     * always 0.5.
     */
    private fun addCollisionIconTextMarker(item: SearchPoiDataPair, isVisible: Boolean) {
        val searchPoi = item.rpcPoi
        searchPoi?.base_info?.let { rpcPoiBaseInfo ->
            val tag = item.tag
            val rpcPoiLat: Double = rpcPoiBaseInfo.lat
            val rpcPoiLng: Double = rpcPoiBaseInfo.lng
            val selectAnchorV: Float = if (item.isSelected()) 0.94f else 0.93f
            val isSelectZIndex: Int = item.z_index
            val selectOrNot: String? = if (item.isSelected()) {
                searchPoi.extend_info?.selectMarkerIcon
            } else {
                searchPoi.extend_info?.nonSelectMarkerIcon
            }
            val iconId: Int =
                if (item.isSelected()) R.drawable.search_selelct_destination_marker else R.drawable.search_selelct_destination_marker
            val level: Int = item.priority
            val markerTitle: String? = searchPoi.base_info?.displayname
            val markerWidth: Int
            markerWidth = if (item.isSelected()) MapDisplayUtil.dpToPx(mMap?.getContext(), 54f) else MapDisplayUtil.dpToPx(mMap?.getContext(), 32f)
            val markerHeight: Int
            markerHeight = if (item.isSelected()) MapDisplayUtil.dpToPx(mMap?.getContext(), 56f) else MapDisplayUtil.dpToPx(mMap?.getContext(), 34f)

            addCollisionIconTextMarker(
                isVisible, item, tag, rpcPoiLat, rpcPoiLng, 0.5f, selectAnchorV, isSelectZIndex,
                selectOrNot, iconId, level, markerTitle, true, markerWidth, markerHeight, onMapMarkerClickListener, item.isSelected()
            )
        }
    }

    /**
     * Redraws by removing and re-adding. The pair is put back into searchPoiDataPairMap because
     * removeMarker deletes it from there.
     */
    private fun updateCollisionIconTextMarker(item: SearchPoiDataPair) {
        removeMarker(item.tag)
        item.tag.let {
            searchPoiDataPairMap[it] = item
            addCollisionIconTextMarker(item, true)
        }
    }

    /**
     * Only elements held in mElementCache are affected.
     */
    private fun setAllMarkersVisible(isVisible: Boolean) {
        mElementCache.getAll().values.forEach {
            for (element in it.items) {
                element.setVisible(isVisible)
            }
        }
    }

    /**
     * Does nothing when there is no current entry or when the flag already matches; otherwise the
     * marker is redrawn so its size and label follow the new state.
     */
    override fun setCurrentIsSelected(isSelected: Boolean) {
        val currentSearchPoiDataPair = getCurrentSearchPoiDataPair()
        currentSearchPoiDataPair?.let {
            if (it.isSelected() == isSelected) return
            it.setSelected(isSelected)
            updateCollisionIconTextMarker(it)
        }
    }


    /**
     * Returns elements only while the current pair is flagged selected; in every other case it
     * returns null.
     */
    override fun getCurrentSelectedMarkers(): List<MapElement>? {
        val searchPoiDataPair = searchPoiDataPairMap[currentMarkersTag]
        if (searchPoiDataPair != null && searchPoiDataPair.isSelected()) {
            val currentSearchMarkerPair = mElementCache.getEntry(currentMarkersTag)
            currentSearchMarkerPair?.let {
                return it.items
            }
        }
        return null
    }

    /**
     * Registry entries are written only by addCollisionIconTextMarker, which always stores a
     * SearchPoiDataPair, so this cast holds for entries created in this class.
     */
    private fun getCurrentSearchPoiDataPair(): SearchPoiDataPair? {
        val mapMarker = mElementCache.getEntry(currentMarkersTag)
        mapMarker?.let {
            return it.data as SearchPoiDataPair
        }
        return null
    }

    /**
     * Returns false and leaves searchPoiDataPairMap untouched when nothing is registered under the
     * tag. Otherwise it removes the CollisionMarker elements from the map and drops both the
     * registry entry and the pair entry.
     */
    private fun removeMarker(tag: String?): Boolean {
        val markers: List<MapElement>? = mElementCache.getItems(tag)
        val isExecuteRemoving = markers == null || markers.isEmpty()
        if (isExecuteRemoving) return false
        markers?.forEach { item ->
            if (item is CollisionMarker) {
                item.remove()
            }
        }
        mElementCache.removeItems(tag)
        searchPoiDataPairMap.remove(tag)
        return true
    }

    /**
     * Returns null when no group exists yet and the map is null.
     */
    private fun getCollisionGroup(map: Map?): CollisionGroup? {
        if (map != null && mCollisionGroup == null) {
            mCollisionGroup = map.addCollisionGroup(CollisionGroupOption())
        }
        return mCollisionGroup
    }

    /**
     * Draws one icon marker and an optional label marker, then registers them under the tag. It
     * returns false when the map is missing, the tag is empty, no collision group can be obtained,
     * or the group does not return an icon marker. Any markers already under the tag are removed
     * first, so each tag owns at most one set.
     */
    private fun addCollisionIconTextMarker(
        isMarkerVisible: Boolean,
        address: SearchPoiDataPair,
        tag: String,
        latitude: Double,
        longitude: Double,
        offsetX: Float,
        offsetY: Float,
        zIndex: Int,
        iconMarkerUri: String?,
        iconId: Int,
        markerLevel: Int,
        markerTitle: String?,
        isCollision: Boolean,
        requestWidth: Int,
        requestHeight: Int,
        markerClickListener: OnMapMarkerClickListener?,
        isSelect: Boolean
    ): Boolean {
        if (mMap == null || TextUtils.isEmpty(tag)) return false
        val iconAnchor = Anchor(offsetX, offsetY)
        val collisionGroup = getCollisionGroup(mMap)
        if (collisionGroup == null) return false
        removeMarker(tag)

        //创建Marker
        val latLng = LatLng(latitude, longitude)
        val markerOptions = CollisionMarkerOption(LatLng(latitude, longitude))
        markerOptions.position(latLng)
        markerOptions.draggable(false)
        markerOptions.zIndex(zIndex.toFloat())
        markerOptions.clickable(true)
        markerOptions.priority(markerLevel)
        markerOptions.visible(isMarkerVisible)
        if (isCollision) {
            markerOptions.collisionType(32766)
        }
        // The icon is drawn at the size asked for the marker's state, so a selected one is larger.
        val iconDescriptor = BitmapDescriptorFactory.fromResource(mMap?.getContext(), iconId)
        // The resource bitmap is scaled to the requested size; at 3 px per dp, for example, a
        // selected icon becomes 162×168 px. When the descriptor yields no bitmap, the unscaled
        // descriptor is used instead.
        val iconAnchorDescriptor = AnchorBitmapDescriptor(iconDescriptor.getBitmap()?.let {
            BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(it, requestWidth, requestHeight, true))
        } ?: iconDescriptor, offsetX, offsetY)

        markerOptions.addAnchorBitmap(iconAnchorDescriptor)
        val iconMarker = collisionGroup.addCollisionMarker(markerOptions) ?: return false

        //需要绘制在 icon 上的文字
        val anchorD: BitmapDescriptor = iconAnchorDescriptor.getBitmapDescriptor()
        val iconAnchorDescriptorBitmap: Bitmap? = anchorD.getBitmap()
        var textMarker: CollisionMarker? = null
        // 不绘制文字的话不添加碰撞组
        if (!TextUtils.isEmpty(markerTitle) && iconAnchorDescriptorBitmap != null) {
            val markerOptions2 = CollisionMarkerOption(latLng)
            // The label's priority is the icon's priority minus 100000; for example, level 5 gives
            // -99995.
            markerOptions2.priority(markerLevel - 100000)
            markerOptions2.visible(isMarkerVisible)
            markerOptions2.zIndex(zIndex.toFloat())
            if (isCollision) {
                markerOptions2.collisionType(if (isSelect) 32766 else 256)
            }
            // createTextBitmap returns null when there is no context or the text is empty, and in
            // that case no label marker is made.
            val textBitmap = createTextBitmap(mMap?.getContext(), markerTitle ?: "")
            if (textBitmap != null) {
                val textWidth = textBitmap.width
                val textHeight = textBitmap.height
                val iconWidth = iconAnchorDescriptorBitmap.width
                val iconHeight = iconAnchorDescriptorBitmap.height
                //单次生成所有 icon 可能得文字，用于避让
                val bottomAnchor = TextAnchorCalculator.calculateBottomAnchor(iconAnchor, iconWidth, iconHeight, textWidth, textHeight)
                val leftAnchor = TextAnchorCalculator.calculateLeftAnchor(iconAnchor, iconWidth, iconHeight, textWidth, textHeight)
                val rightAnchor = TextAnchorCalculator.calculateRightAnchor(iconAnchor, iconWidth, iconHeight, textWidth, textHeight)
                // 选中时只绘制底部文字
                if (!isSelect) {
                    markerOptions2.addAnchorBitmap(AnchorBitmapDescriptor(BitmapDescriptorFactory.fromBitmap(textBitmap), leftAnchor.x, leftAnchor.y))
                    markerOptions2.addAnchorBitmap(AnchorBitmapDescriptor(BitmapDescriptorFactory.fromBitmap(textBitmap), rightAnchor.x, rightAnchor.y))
                }
                markerOptions2.addAnchorBitmap(AnchorBitmapDescriptor(BitmapDescriptorFactory.fromBitmap(textBitmap), bottomAnchor.x, bottomAnchor.y))
                textMarker = mCollisionGroup?.addCollisionMarker(markerOptions2)
            }
        }

        val iconLoader = mIconLoaderCache[tag]
        if (TextUtils.isEmpty(iconMarkerUri) && iconLoader != null) {
            iconLoader.destroy()
            mIconLoaderCache.remove(tag)
        }

        // 设置 Marker 点击事件
        markerClickListener?.let { lis ->
            iconMarker.setOnClickListener(object : CollisionMarker.OnClickListener {
                override fun onClick(): Boolean {
                    lis.onPoiMarkerClick(currentMarkersTag, address)
                    return true
                }

                override fun onClickAt(x: Float, y: Float): Boolean {
                    return true
                }
            })
            if (textMarker != null) {
                textMarker.setOnClickListener(object : CollisionMarker.OnClickListener {
                    override fun onClick(): Boolean {
                        lis.onPoiMarkerClick(currentMarkersTag, address)
                        return true
                    }

                    override fun onClickAt(x: Float, y: Float): Boolean {
                        return true
                    }
                })
            }
        }

        // The icon is always first in the stored list, followed by the label when one exists.
        val markers: MutableList<MapElement> = mutableListOf()
        markers.add(iconMarker)
        textMarker?.let { markers.add(it) }
        mElementCache.addItems(tag, markers, address)
        return true
    }

    /**
     * Inflates the marker text layout and gives the text a white 1.5 dp stroke. The text is passed
     * through MarkerTextFormatter, and the view is rendered to a bitmap.
     */
    private fun createTextBitmap(context: Context?, text: String): Bitmap? {
        if (context == null || TextUtils.isEmpty(text)) return null
        val view: View = LayoutInflater.from(context).inflate(R.layout.base_text_marker_view, null)
        val textView: StrokeTextView = view.findViewById(R.id.tv_marker_text)!!
        textView.setStrokeColor(Color.WHITE)
        textView.setStrokeWidth(MapDisplayUtil.dpToPx(context, 1.5f).toFloat())
        textView.text = MarkerTextFormatter().transform(text)
        return BitmapUtil.convertViewToBitmap(view)
    }

    /**
     * 获取文字需要绘制的偏移量、图片资源
     *
     * @param context
     * @param text            文字文案
     * @param iconAnchor      Icon偏移量
     * @param iconWidth       Icon宽度
     * @param iconHeight      Icon高度
     * @param isClollision    是否需要左右避让
     * @param skipSideAnchors 是否跳过左右避让
     */
    private fun getTextMarkerAnchorBitmapByIconMarker(
        context: Context?,
        text: String,
        iconAnchor: Anchor,
        iconWidth: Int,
        iconHeight: Int,
        isClollision: Boolean,
        skipSideAnchors: Boolean
    ): List<AnchorBitmapDescriptor>? {
        val textBitmap = createTextBitmap(context, text) ?: return emptyList()
        val anchorDescriptors: MutableList<AnchorBitmapDescriptor> = ArrayList()
        val text_width = textBitmap.width
        val text_height = textBitmap.height
        val bottomAnchor = TextAnchorCalculator.calculateBottomAnchor(iconAnchor, iconWidth, iconHeight, text_width, text_height)
        val rightAnchor: Anchor
        val leftAnchor: Anchor
        val centerAnchor: Anchor

        if (isClollision) {
            centerAnchor = TextAnchorCalculator.calculateCenterAnchor(iconAnchor, iconWidth, iconHeight, text_width, text_height)
            leftAnchor = TextAnchorCalculator.calculateLeftAnchor(iconAnchor, iconWidth, iconHeight, text_width, text_height)
            rightAnchor = TextAnchorCalculator.calculateRightAnchor(iconAnchor, iconWidth, iconHeight, text_width, text_height)

        } else {
            centerAnchor = bottomAnchor
            leftAnchor = centerAnchor
            rightAnchor = leftAnchor
        }

        // 底部居中 文案
        val bottomAnchorDescriptor = AnchorBitmapDescriptor(BitmapDescriptorFactory.fromBitmap(textBitmap), bottomAnchor.x, bottomAnchor.y)
        // 左侧文案
        val leftAnchorDescriptor = AnchorBitmapDescriptor(BitmapDescriptorFactory.fromBitmap(textBitmap), leftAnchor.x, leftAnchor.y)
        // 右侧文案
        val rightAnchorDescriptor = AnchorBitmapDescriptor(BitmapDescriptorFactory.fromBitmap(textBitmap), rightAnchor.x, rightAnchor.y)
        // 居中文案
        val centerAnchorDescriptor = AnchorBitmapDescriptor(BitmapDescriptorFactory.fromBitmap(textBitmap), centerAnchor.x, centerAnchor.y)
        if (!skipSideAnchors) {
            anchorDescriptors.add(leftAnchorDescriptor)
            anchorDescriptors.add(rightAnchorDescriptor)
        }
        anchorDescriptors.add(bottomAnchorDescriptor)
        return anchorDescriptors
    }


}
