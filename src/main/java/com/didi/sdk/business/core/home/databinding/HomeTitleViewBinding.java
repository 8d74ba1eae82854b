/*
 * Holds direct references to the views of the home title bar: a rights icon, the logo, a tab
 * strip, and the message, personal-center and scan buttons with their icons. A caller either
 * inflates the title layout straight into an existing parent, or passes an already built tree to
 * bind. Both paths end in bind, which looks up each view by ID once and throws if any is absent.
 * After that, callers reach the views through the public final fields and the searched view
 * through getRoot, with no further lookups.
 */
package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgRedDotView;
import com.didi.sdk.tools.widgets.AutoFitNetImageView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

/**
 * 首页顶部标题视图 ViewBinding
 *
 * @see hh_home_title_view_layout.xml
 */
public final class HomeTitleViewBinding implements ViewBinding {
    
    /**
     * Whatever view bind searched. When the binding comes from inflate, this is the caller's
     * parent container, not a view created from the layout.
     */
    @NonNull
    private final View rootView;
    
    // 弹出权益图标
    @NonNull
    public final NetImageView popRightsIcon;
    
    // Logo 视图
    @NonNull
    public final AutoFitNetImageView homeLogoView;
    
    // 首页 Tab
    @NonNull
    public final TabLayout homeTabs;
    
    // 消息中心相关
    @NonNull
    public final ConstraintLayout msgCenterBtn;
    @NonNull
    public final AutoFitNetImageView msgCenterIcon;
    @NonNull
    public final HomeMsgRedDotView msgTipsDotView;
    
    // 个人中心相关
    @NonNull
    public final AutoFitNetImageView personCenterIcon;
    @NonNull
    public final LinearLayout personalCenterBtn;
    
    // 扫码相关
    @NonNull
    public final LinearLayout qrScanBtn;
    @NonNull
    public final AutoFitNetImageView qrScanIcon;
    
    /**
     * Private, so instances come only from bind, which passes every field as a non-null view found
     * under rootView.
     */
    private HomeTitleViewBinding(@NonNull View rootView,
                                  @NonNull NetImageView popRightsIcon,
                                  @NonNull AutoFitNetImageView homeLogoView,
                                  @NonNull TabLayout homeTabs,
                                  @NonNull ConstraintLayout msgCenterBtn,
                                  @NonNull AutoFitNetImageView msgCenterIcon,
                                  @NonNull HomeMsgRedDotView msgTipsDotView,
                                  @NonNull AutoFitNetImageView personCenterIcon,
                                  @NonNull LinearLayout personalCenterBtn,
                                  @NonNull LinearLayout qrScanBtn,
                                  @NonNull AutoFitNetImageView qrScanIcon) {
        this.rootView = rootView;
        this.popRightsIcon = popRightsIcon;
        this.homeLogoView = homeLogoView;
        this.homeTabs = homeTabs;
        this.msgCenterBtn = msgCenterBtn;
        this.msgCenterIcon = msgCenterIcon;
        this.msgTipsDotView = msgTipsDotView;
        this.personCenterIcon = personCenterIcon;
        this.personalCenterBtn = personalCenterBtn;
        this.qrScanBtn = qrScanBtn;
        this.qrScanIcon = qrScanIcon;
    }
    
    /**
     * Returns the searched view itself, so after inflate this is the parent that was passed in
     * rather than a new child.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    
    @NonNull
    public static HomeTitleViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked first because the two-argument inflate below attaches only when given a parent.
        // With null it would return a detached view that bind(parent) could not search, so failing
        // here names the real cause.
        Objects.requireNonNull(parent, "parent");
        // The return value is ignored: with a non-null parent, inflate adds the layout's content
        // to parent and returns parent itself, which is why parent is what gets bound.
        inflater.inflate(R.layout.hh_home_title_view_layout, parent);
        return bind(parent);
    }
    
    /**
     * Looks up the ten views in a fixed order, assigning each ID to id before its lookup, so a
     * null result breaks out with id still holding that view's ID. For example, if home_tabs is
     * absent, the first two lookups succeed, id is R.id.home_tabs at the break, and the exception
     * names that resource.
     */
    @NonNull
    public static HomeTitleViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup skip the constructor call and fall through to
        // the single throw below.
        missingId: {
            id = R.id.danlaile_pop_rights_icon_iv;
            NetImageView popRightsIcon = rootView.findViewById(id);
            if (popRightsIcon == null) {
                break missingId;
            }
            
            id = R.id.home_logo_view;
            AutoFitNetImageView homeLogoView = rootView.findViewById(id);
            if (homeLogoView == null) {
                break missingId;
            }
            
            id = R.id.home_tabs;
            TabLayout homeTabs = rootView.findViewById(id);
            if (homeTabs == null) {
                break missingId;
            }
            
            id = R.id.msg_center_btn;
            ConstraintLayout msgCenterBtn = rootView.findViewById(id);
            if (msgCenterBtn == null) {
                break missingId;
            }
            
            id = R.id.msg_center_icon;
            AutoFitNetImageView msgCenterIcon = rootView.findViewById(id);
            if (msgCenterIcon == null) {
                break missingId;
            }
            
            id = R.id.msg_tips_dot_view;
            HomeMsgRedDotView msgTipsDotView = rootView.findViewById(id);
            if (msgTipsDotView == null) {
                break missingId;
            }
            
            id = R.id.person_center_icon;
            AutoFitNetImageView personCenterIcon = rootView.findViewById(id);
            if (personCenterIcon == null) {
                break missingId;
            }
            
            id = R.id.personal_center_btn;
            LinearLayout personalCenterBtn = rootView.findViewById(id);
            if (personalCenterBtn == null) {
                break missingId;
            }
            
            id = R.id.qr_scan_btn;
            LinearLayout qrScanBtn = rootView.findViewById(id);
            if (qrScanBtn == null) {
                break missingId;
            }
            
            id = R.id.qr_scan_icon;
            AutoFitNetImageView qrScanIcon = rootView.findViewById(id);
            if (qrScanIcon == null) {
                break missingId;
            }
            
            // Reached only when all ten lookups returned non-null.
            return new HomeTitleViewBinding(rootView, popRightsIcon, homeLogoView, homeTabs,
                    msgCenterBtn, msgCenterIcon, msgTipsDotView, personCenterIcon,
                    personalCenterBtn, qrScanBtn, qrScanIcon);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message
        // identifies the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
