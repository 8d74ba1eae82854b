/*
 * Abstract prompt page that fills a title, two subtitles, a description list and a button label
 * from the PromptPageData held in the login model. Views are looked up in onCreateView and filled
 * in initData. When the model has no page data, every view keeps its layout content. This class
 * binds no click listener and defines no state, so subclasses supply both.
 */
package com.didi.unifylogin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.PoiIdValidator;
import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.view.adpter.DescAdapter;

public abstract class PromptFragment extends BaseFragment {

    TextView title;
    TextView subTitle;
    TextView subSecondTitle;
    ListView descList;
    Button nextButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_prompt, container, false);
        title = view.findViewById(R.id.tv_title);
        subTitle = view.findViewById(R.id.tv_sub_title);
        subSecondTitle = view.findViewById(R.id.tv_sub_sencend_title);
        descList = view.findViewById(R.id.lv_des);
        nextButton = view.findViewById(R.id.btn_next);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        PromptPageData pageData = loginModel.getPromptPageData();
        // With no page data, nothing is set and no adapter is installed, so the description list
        // stays empty.
        if (pageData == null) return;
        title.setText(pageData.getTitle());
        subTitle.setText(pageData.getSubTitle());
        // The second subtitle is shown only when PoiIdValidator.isEmpty reports its text as
        // non-empty. Otherwise its visibility is left as the layout defines it.
        if (!PoiIdValidator.isEmpty(pageData.getSubSecondTitle())) {
            subSecondTitle.setText(pageData.getSubSecondTitle());
            subSecondTitle.setVisibility(View.VISIBLE);
        }
        // DescAdapter receives rootView and the description list from the page data. Each call to
        // initData installs a new adapter in place of the previous one.
        DescAdapter adapter = new DescAdapter(rootView, pageData.getDescList());
        descList.setAdapter(adapter);
        // The button label comes from the server page data, not from a string resource.
        nextButton.setText(pageData.getButtonText());
    }

    @Override
    protected Presenter createPresenter() {
        return new BasePresenter<>(this, rootView);
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.DEFAULT_STYLE;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }
}
