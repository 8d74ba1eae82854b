/*
 * Identity-certification prompt screen. It fills its title, explanatory list and target URL from
 * the config of the current action, and opens that URL through the presenter when the next button
 * is pressed. Whenever the screen resumes and LoginUtils says a check is needed, it asks the
 * presenter to check certification status. Swipe-back is turned off for this screen.
 */
package com.didi.unifylogin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.entity.PromptContent;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.hundredthirtysixkfhbxuvo.IdentityCertificationPresenter;
import com.didi.unifylogin.hundredthirtysixkfhbxuvo.Contract.TicketView;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.LoginUtils;
import com.didi.unifylogin.view.adpter.ContentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 具体的点击事件交给Control层去处理.
 */
public class PreCertificationFragment extends BaseFragment {

    ListView contentList;
    protected Button submitButton;
    /**
     * Set from the config's url in initData; it stays null when there is no action or no config,
     * and it is passed unchanged to openCertification.
     */
    private String actionUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view is returned unattached and the container only
        // supplies layout params.
        View v = inflater.inflate(R.layout.login_unify_fragment_pre_certification, container, false);
        titleView= v.findViewById(R.id.tv_title);
        contentList = v.findViewById(R.id.lv_des);
        submitButton = v.findViewById(R.id.btn_next);
        return v;
    }

    @Override
    protected void initData() {
        super.initData();
        ActionResponse.Action customerUrlAction = getAction();
        // Without an action, the title, list and URL keep their layout defaults.
        if (customerUrlAction == null){
            return;
        }

        JSONObject configJson = customerUrlAction.config;
        LoginLogger.log(logTag + "updateView() - configJson:" + configJson);
        if (configJson != null) {
            // optString returns an empty string rather than null for a missing key, so the title
            // is still set when the key is absent.
            actionUrl = configJson.optString("url");
            titleView.setText(configJson.optString("title"));
        }
        JSONArray contentArr = configJson == null ? null : configJson.optJSONArray("content");
        if (contentArr != null) {
            // This local list shadows the ListView field, hence this.contentList when the adapter
            // is set.
            List<PromptContent> contentList = new ArrayList<>();
            for (int i = 0; i < contentArr.length(); i++) {
                JSONObject contentObj = contentArr.optJSONObject(i);
                // Entries that are not JSON objects are skipped; each object becomes one
                // PromptContent row from its tag and msg, so two objects give two rows.
                if (contentObj == null) {
                    continue;
                }
                PromptContent promptContent = new PromptContent()
                        .setTag(contentObj.optString("tag"))
                        .setMsg(contentObj.optString("msg"));
                contentList.add(promptContent);
            }
            ContentAdapter adapter = new ContentAdapter(rootView,contentList);
            this.contentList.setAdapter(adapter);
        }
    }

    @Override
    public void bindListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TicketView) presenter).openCertification(actionUrl);
                new EventTracker("tone_p_x_login_confm_ck").send();
            }
        });
    }

    /**
     * 页面回到前台时，按需检查认证状态.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume, so the status refresh happens whenever the user comes back to
        // this screen and needsIdentityCheck() is true.
        if (LoginUtils.needsIdentityCheck()) {
            ((TicketView) presenter).checkIdentityStatus();
        }
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_PRE_CERTIFICATION;
    }

    protected TicketView createPresenter() {
        return new IdentityCertificationPresenter(this, rootView);
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.DEFAULT_STYLE;
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }
}
