/*
 * Bottom-sheet dialog that lists the user's common addresses and lets them add a new one.
 * newInstance packs the address list and the PoiSelectParam into arguments, which onCreate reads
 * back, dismissing when no param is present, before creating the PoiService. Tapping a row
 * forwards its RpcPoi to the OnCommonAddressListener. Tapping the add area launches address
 * selection with an altered copy of the param, and onActivityResult sends the chosen address to
 * the service. It maps the returned errno to a toast and, on success, notifies the listener and
 * closes.
 */
package com.sdk.address.commmomaddress.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.hawaii.utils.DisplayUtils;
import com.didi.sdk.util.ToastHelper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sdk.address.AddressManager;
import com.sdk.address.R;
import com.sdk.address.address.AddressException;
import com.sdk.address.address.AddressResult;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.poibase.PoiBaseFactory;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiService;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.collection.AddCollection;

import java.io.IOException;
import java.util.ArrayList;

public class CommonAddressFragment extends BottomSheetDialogFragment {

    /**
     * The argument keys are shared by newInstance and onCreate, and both must match for the
     * arguments to be read back.
     */
    private static final String ARG_PARAM = "param_common_address";

    private TextView tipsView = null;
    private TextView headerView = null;
    private LinearLayout addLayout = null;
    private RecyclerView recyclerView = null;

    private ArrayList<RpcPoi> addressList = null;
    private PoiSelectParam selectParam = null;
    private static final String ARG_LIST = "common_address_list";
    private CommonAddressAdapter adapter = null;
    private PoiService poiService = null;


    /**
     * Set by the host through setListener; it may be null, and every call site checks it first.
     */
    private OnCommonAddressListener listener = null;

    public static CommonAddressFragment newInstance(ArrayList<RpcPoi> commonAddressList, PoiSelectParam param) {
        CommonAddressFragment fragment = new CommonAddressFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_LIST, commonAddressList);
        args.putSerializable(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    public CommonAddressFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        if (getArguments() != null) {
            addressList = (ArrayList<RpcPoi>) getArguments().getSerializable(ARG_LIST);
            selectParam = (PoiSelectParam) getArguments().getSerializable(ARG_PARAM);
        }
        // Without a param the add flow has nothing to copy, so the sheet dismisses; the service
        // below is still created.
        if (selectParam == null) {
            dismiss();
        }

        poiService = PoiBaseFactory.create(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_common_address, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        tipsView = view.findViewById(R.id.add_common_address_tips);
        addLayout = view.findViewById(R.id.add_common_address_layout);
        tipsView = view.findViewById(R.id.add_common_address_tips);
        recyclerView = view.findViewById(R.id.common_address_list_view);

        boolean isDataListEmpty = CollectionUtil.isEmpty(addressList);

        // A null or empty list shows the tips text in place of the list.
        tipsView.setVisibility(isDataListEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isDataListEmpty ? View.GONE : View.VISIBLE);

        // 列表过高时限制其最大高度
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout through post so getHeight is the laid-out height; a list
                // taller than 198dp is clamped to exactly 198dp. The cast assumes the
                // RecyclerView's parent is a LinearLayout.
                int recyclerViewHight = DisplayUtils.dip2px(getContext(), 198.0f);
                if (recyclerView.getHeight() > DisplayUtils.dip2px(getContext(), 198.0f)) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                    params.height = recyclerViewHight;
                    recyclerView.setLayoutParams(params);
                }
            }
        });

        view.findViewById(R.id.cancel_add_common_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAddressFragment.this.dismiss();
            }
        });

        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否可以开启选点界面
                if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
                    // Starting selection needs a live context and activity, so a tap while the
                    // host is finishing is ignored.
                    return;
                }
                //添加公共地址
                try {
                    // Copying keeps selectParam unchanged for later adds. The copy hides home and
                    // company, sets address type 1 and the caller id, swaps in the add hint and
                    // turns off the traffic report before selection starts with request code 2001.
                    PoiSelectParam newParam = selectParam.copyParam();
                    //不显示家和公司
                    newParam.hideHomeCompany = true;
                    newParam.addressType = 1;
                    newParam.callerId = CALLER_ID;
                    newParam.searchHint = getContext().getResources().getString(R.string.poi_one_address_set_common_address);
                    newParam.isDisplayTrafficReport = false;
                    AddressManager.getInstance(getContext()).startSelectAddress(CommonAddressFragment.this, newParam, REQUEST_CODE_SELECT_ADDRESS, false);
                } catch (AddressException e) {
                    e.printStackTrace();
                    ToastHelper.showErrorToast(getContext(), R.string.poi_one_address_add_common_address_failure);
                }
            }
        });

        adapter = new CommonAddressAdapter(this, getContext(), addressList);
        adapter.setOnItemClickListener(new CommonAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position is checked against the same list given to the adapter, so out-of-range
                // clicks are ignored.
                if (CollectionUtil.isEmpty(addressList) || position < 0 || position >= addressList.size()) {
                    //根据构建Adpater时候传递的地址列表来判断
                    return;
                }
                if (getListener() != null) {
                    getListener().onItemSelected(addressList.get(position));
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));

        recyclerView.setAdapter(adapter);
    }


    /**
     * Request code 2001 ties the result in onActivityResult to the selection started from the add
     * area.
     */
    private static final int REQUEST_CODE_SELECT_ADDRESS = 2000 + 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for this request code goes on; a missing intent, or no
        // AddressResult under "ExtraAddressResult", ends without feedback.
        if (requestCode == REQUEST_CODE_SELECT_ADDRESS && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            AddressResult chooseAddress = (AddressResult) data.getSerializableExtra("ExtraAddressResult");

            if (chooseAddress == null) {
                return;
            }

            addCommonAddress(selectParam, chooseAddress.address, new ResultCallback<AddCollection>() {
                @Override
                public void onSuccess(AddCollection object) {
                    if (object == null) {
                        ToastHelper.showToast(getContext(), R.string.poi_one_address_add_common_address_failure);
                        return;
                    }
                    // errno 0 means the address was added. 15 and 14 get their own toasts and any
                    // other non-zero value gets the generic failure toast, all without dismissing.
                    int errno = object.errno;
                    if (errno != 0) {
                        if (ERRNO_ALREADY_ADDED == errno) {
                            ToastHelper.showToast(getContext(), R.string.poi_one_address_already_add);
                        } else if (ERRNO_LIMIT_REACHED == errno) {
                            ToastHelper.showToast(getContext(), R.string.poi_one_address_add_limit);
                        } else {
                            ToastHelper.showToast(getContext(), R.string.poi_one_address_add_common_address_failure);

                        }
                        return;
                    }
                    // On success the listener can reload its data before the sheet closes.
                    if (getListener() != null) {
                        getListener().onDataChanged();
                    }
                    ToastHelper.showToast(getContext(), R.string.poi_one_address_add_common_address_success);
                    CommonAddressFragment.this.dismiss();
                }

                @Override
                public void onFailure(IOException e) {
                    // A network failure shows the error toast and leaves the sheet open.
                    ToastHelper.showErrorToast(getContext(), R.string.poi_one_address_add_common_address_failure);
                }
            });
        }
    }

    /**
     * Caller id set on the copied param for the add-address selection.
     */
    private static final String CALLER_ID = "manta";

    //设置常用地址
    private void addCommonAddress(PoiSelectParam param, RpcPoi address, ResultCallback<AddCollection> callback2) {
        // Delegates to the PoiService created in onCreate, so it must only run after onCreate.
        poiService.updatePoiSelection(param, address, callback2);
    }

    /**
     * Service error codes matched against errno in onActivityResult.
     */
    public static final int ERRNO_ALREADY_ADDED = 15;//已添加
    public static final int ERRNO_LIMIT_REACHED = 14;//添加达上限

    public OnCommonAddressListener getListener() {
        return listener;
    }

    public void setListener(OnCommonAddressListener listener) {
        this.listener = listener;
    }

    /**
     * onDataChanged follows a successful add, and onItemSelected receives the RpcPoi of the tapped
     * row.
     */
    public interface OnCommonAddressListener {
        void onDataChanged();

        void onItemSelected(RpcPoi poi);

    }

}
