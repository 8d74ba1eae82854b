/*
 * Screen for the user's home and company addresses, plus a switch that turns the home/company
 * backup server on or off. onCreate reads the select parameters from the intent and builds the
 * presenter; then loadContentView either asks the presenter for the addresses or redraws the ones
 * held in a field, and setCommonAddresses draws them. Tapping an item opens the address-select
 * page for that type. Its result comes back in onActivityResult, which asks the presenter to
 * refresh the list. A Delete/Finish menu, whose two listeners swap each other in, toggles an edit
 * mode where items can be opened and deleted.
 */
package com.sdk.address.address.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.sdk.address.AddressManager;
import com.sdk.address.R;
import com.sdk.address.address.AddressException;
import com.sdk.address.address.DidiAddressTheme;
import com.sdk.address.address.presenter.CommonAddressPresenter;
import com.sdk.address.address.hundredthirtysixfpxze.AddressPresenter;
import com.sdk.address.address.widget.CommonAddressBackupServerLayout;
import com.sdk.address.address.widget.CommonAddressItemView;
import com.sdk.address.fastframe.BaseActivity;
import com.didi.sdk.fastframe.util.CollectionUtil;
import com.sdk.address.util.CommonAddressTrack;
import com.sdk.address.util.ToastUtil;
import com.sdk.poibase.PoiLogger2;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommonPoi;

import java.util.ArrayList;

public class CommonAddressActivity extends BaseActivity implements CommonAddressView {
    /**
     * Request codes for the select page; the tap handlers pass the same numbers (101, 102) as
     * literals, and onActivityResult handles both the same way.
     */
    private static final int REQUEST_CODE_COMPANY = 102;
    private static final int REQUEST_CODE_HOME = 101;
    private CommonAddressBackupServerLayout backupServerLayout = null;
    private ViewGroup contentLayout = null;
    private CommonAddressItemView homeItemView = null;
    private CommonAddressItemView companyItemView = null;
    private CommonAddressPresenter presenter = null;
    private DidiAddressTheme theme = null;
    private PoiSelectParam selectParam = null;
    private ArrayList<RpcCommonPoi> commonAddresses = null;
    /**
     * Enters edit mode: the menu becomes "finish" bound to exitEditModeListener, both items show
     * their delete state, and the backup switch is disabled so it can't change while items are
     * being deleted.
     */
    private View.OnClickListener enterEditModeListener = new View.OnClickListener() {
        public void onClick(View v) {
            CommonAddressActivity.this.setSingleMenu(CommonAddressActivity.this.getString(R.string.poi_one_address_finish), CommonAddressActivity.this.exitEditModeListener);
            CommonAddressActivity.this.homeItemView.setDeleteState(true);
            CommonAddressActivity.this.companyItemView.setDeleteState(true);
            CommonAddressActivity.this.backupServerLayout.setBackupServerAble(false);
        }
    };
    /**
     * Leaves edit mode by undoing each step of enterEditModeListener and putting that listener
     * back on the menu, so the one menu item alternates between the two modes.
     */
    private View.OnClickListener exitEditModeListener = new View.OnClickListener() {
        public void onClick(View v) {
            CommonAddressActivity.this.setSingleMenu(CommonAddressActivity.this.getString(R.string.poi_one_address_delete), CommonAddressActivity.this.enterEditModeListener);
            CommonAddressActivity.this.homeItemView.setDeleteState(false);
            CommonAddressActivity.this.companyItemView.setDeleteState(false);
            CommonAddressActivity.this.backupServerLayout.setBackupServerAble(true);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poi_one_address_activity_common_address);
        setToolbarVisibility(View.VISIBLE);

        setTitle(getString(R.string.poi_one_address_setting));
        setTitleColor(ContextCompat.getColor(this, R.color.common_address_title_color));
        setSingleMenuColor(ContextCompat.getColor(this, R.color.common_address_delete_color));

        Intent intent = getIntent();
        if (intent != null) {
            selectParam = (PoiSelectParam) intent.getSerializableExtra("ExtraAddressParam");
            theme = (DidiAddressTheme) intent.getSerializableExtra("extraTheme");
        }

        PoiLogger2.logInfo("map-address", "CommonAddressActivity--onCreate--mPoiSelectParam == null ==" + (selectParam == null));
        // Every handler below dereferences selectParam, so the page closes before any view is
        // wired. It calls super.finish, so the exit animation added by this class's finish is not
        // played here.
        if (selectParam == null) {
            super.finish();
            return;
        }

        presenter = new AddressPresenter(this, this, selectParam != null && selectParam.isGlobalRequest);

        backupServerLayout = findViewById(R.id.common_address_backup_server);
        backupServerLayout.setOnSwitchClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only turning the switch off needs confirmation. The dialog can't be cancelled,
                // and only its positive button flips the switch and tells the presenter; the
                // negative button leaves the switch on.
                if (backupServerLayout.isBackupServerOn()) {
                    new AlertDialogFragment.Builder(getApplicationContext()).setTitle(getApplicationContext().getString(R.string.sync_dialog_title_msg))
                            .setMessage(getApplicationContext().getString(R.string.sync_dialog_content_msg))
                            .setNegativeButton(getApplicationContext().getString(R.string.sync_dialog_cancel_msg), new AlertDialogFragment.ButtonClickListener() {
                        @Override
                        public void onClick(AlertDialogFragment dialog, View view) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.sync_dialog_ok_msg, new AlertDialogFragment.ButtonClickListener() {
                        @Override
                        public void onClick(AlertDialogFragment dialog, View view) {
                            dialog.dismiss();
                            backupServerLayout.setBackupServerSwitch(false);
                            presenter.updateBackupServer(selectParam, false);
                        }
                    }).setCancelable(false).create().show(getSupportFragmentManager(), "sync_dialog_close_tag");
                    return;
                }

                // Turning the switch on takes effect at once, with no dialog.
                backupServerLayout.setBackupServerSwitch(true);
                presenter.updateBackupServer(selectParam, true);
            }
        });

        contentLayout = findViewById(R.id.layout_content);
        if (theme != null) {
            contentLayout.setBackgroundColor(theme.defaultBackgroundColor);
        }

        homeItemView = findViewById(R.id.commonaddress_home);
        homeItemView.setExpandable(false);
        homeItemView.setDeleteState(false);
        homeItemView.setDragClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap does one of three things: an opened item closes; in edit mode a closed
                // item opens; otherwise the select page opens for a home address.
                if (homeItemView.isOpened()) {
                    homeItemView.close();
                } else if (homeItemView.getDeleteState()) {
                    homeItemView.open();
                } else {
                    CommonAddressTrack.Companion.kf_address_home_ck();
                    try {
                        // The changes go on the object copyParam returns, not on selectParam,
                        // which later taps and the delete handlers copy again. addressType 3 marks
                        // home, the same value setCommonAddresses looks for.
                        PoiSelectParam poiSelectParam = selectParam.copyParam();
                        poiSelectParam.entrancePageId = "address";
                        poiSelectParam.addressType = 3;
                        poiSelectParam.showAddressSwitch = false;
                        poiSelectParam.commonAddressControlType = CommonAddressControlType.HIDE_COMMON_ADDRESS_VIEW;

                        // With no start point but a search target, the target becomes the start
                        // point of the select page.
                        if (!poiSelectParam.hasStartPoi() && poiSelectParam.searchTargetAddress != null) {
                            poiSelectParam.startPoiAddressPair = new PoiSelectPointPair(new RpcPoi(poiSelectParam.searchTargetAddress));
                        }

                        // The child page gets its own theme: the select page's background color
                        // and a slide-in/slide-out from the right.
                        DidiAddressTheme theme = new DidiAddressTheme();
                        theme.defaultBackgroundColor = getResources().getColor(R.color.poi_select_content_view_bg_color);
                        theme.enterPageAnim = R.anim.poi_one_address_right_in;
                        theme.exitPageAnim = R.anim.poi_one_address_right_out;
                        AddressManager.getInstance(CommonAddressActivity.this).startSelectAddress(CommonAddressActivity.this, theme,
                                poiSelectParam, 101, false);
                    } catch (AddressException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        homeItemView.setDeleteClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Deletion runs on a copy tagged type 3 (home); the label string is passed to the
                // presenter along with it.
                PoiSelectParam copyParam = selectParam.copyParam();
                copyParam.addressType = 3;
                presenter.deleteCommonAddress(copyParam, getString(R.string.poi_one_address_home_param));
            }
        });

        companyItemView = findViewById(R.id.commonaddress_company);
        companyItemView.setExpandable(false);
        companyItemView.setDeleteState(false);
        // Same three-way tap handling as the home item, with type 4 and request code 102.
        companyItemView.setDragClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (companyItemView.isOpened()) {
                    companyItemView.close();
                } else if (companyItemView.getDeleteState()) {
                    companyItemView.open();
                } else {
                    CommonAddressTrack.Companion.kf_address_company_ck();
                    try {
                        PoiSelectParam poiSelectParam = selectParam.copyParam();
                        poiSelectParam.entrancePageId = "address";
                        // Type 4 marks the company address, matching the type checks in
                        // setCommonAddresses.
                        poiSelectParam.addressType = 4;
                        poiSelectParam.showAddressSwitch = false;
                        poiSelectParam.commonAddressControlType = CommonAddressControlType.HIDE_COMMON_ADDRESS_VIEW;

                        if (!poiSelectParam.hasStartPoi() && poiSelectParam.searchTargetAddress != null) {
                            poiSelectParam.startPoiAddressPair = new PoiSelectPointPair(new RpcPoi(poiSelectParam.searchTargetAddress));
                        }

                        DidiAddressTheme theme = new DidiAddressTheme();
                        theme.defaultBackgroundColor = getResources().getColor(R.color.poi_select_content_view_bg_color);
                        theme.enterPageAnim = R.anim.poi_one_address_right_in;
                        theme.exitPageAnim = R.anim.poi_one_address_right_out;
                        AddressManager.getInstance(CommonAddressActivity.this).startSelectAddress(CommonAddressActivity.this, theme,
                                poiSelectParam, 102, false);
                    } catch (AddressException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        companyItemView.setDeleteClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PoiSelectParam copyParam = selectParam.copyParam();
                copyParam.addressType = 4;
                presenter.deleteCommonAddress(copyParam, getString(R.string.poi_one_address_company_param));
            }
        });

        loadContentView(savedInstanceState);
    }

    @Override
    public void loadContentView(Bundle savedInstanceState) {
        // A fresh start asks the presenter for the addresses. On recreation the page redraws
        // whatever the commonAddresses field holds and does not request it again.
        if (savedInstanceState == null) {
            presenter.loadCommonAddresses(selectParam);
            return;
        }
        setCommonAddresses(commonAddresses);
    }

    @Override
    public void setCommonAddresses(ArrayList<RpcCommonPoi> commonAddresses) {
        // The menu is cleared first and comes back only if at least one address is found below. A
        // page with neither address therefore shows no Delete menu.
        setSingleMenu(null, null);
        this.commonAddresses = commonAddresses;

        // Both items are first reset to placeholders (setData with true, not expandable, not
        // deleting), so a slot missing from the new list doesn't keep an old address.
        RpcCommonPoi homePoi = new RpcCommonPoi();
        homePoi.name = getString(R.string.poi_one_address_home);
        homePoi.displayName = getString(R.string.poi_one_address_set_home_left);
        homeItemView.resetTextColor();
        homeItemView.setData(homePoi, true);
        homeItemView.setExpandable(false);
        homeItemView.setDeleteState(false);

        RpcCommonPoi companyPoi = new RpcCommonPoi();
        companyPoi.name = getString(R.string.poi_one_address_company);
        companyPoi.displayName = getString(R.string.poi_one_address_set_company_left);
        companyItemView.resetTextColor();
        companyItemView.setData(companyPoi, true);
        companyItemView.setExpandable(false);
        companyItemView.setDeleteState(false);

        PoiLogger2.logInfo("map-address", "CommonAddressActivity--updateCommonAddress--!CollectionUtil.isEmpty(commonAddresses) ==" + (!CollectionUtil.isEmpty(commonAddresses)));
        String flagCompany = "0";
        String flagHome = "0";
        // Example: a list holding only a type 4 entry leaves home as a placeholder, fills in the
        // company item, shows Delete, and reports ("0", "1"). Null entries and other types are
        // skipped. If a type appears twice, the later entry wins. The name of each matched entry
        // is overwritten with the local label on the caller's object.
        if (!CollectionUtil.isEmpty(commonAddresses)) {
            for (RpcCommonPoi poi : commonAddresses) {
                if (poi != null && poi.type == 3) {
                    poi.name = getString(R.string.poi_one_address_home);
                    homeItemView.setData(poi, false);
                    homeItemView.setExpandable(true);
                    setSingleMenu(getString(R.string.poi_one_address_delete), enterEditModeListener);
                    flagHome = "1";
                } else if (poi != null && poi.type == 4) {
                    poi.name = getString(R.string.poi_one_address_company);
                    companyItemView.setData(poi, false);
                    companyItemView.setExpandable(true);
                    setSingleMenu(getString(R.string.poi_one_address_delete), enterEditModeListener);
                    flagCompany = "1";
                }
            }
        }

        // Reports which slots are set, home first: "1" for present, "0" for absent.
        CommonAddressTrack.Companion.kf_address_pg_sw(flagHome, flagCompany);
    }

    @Override
    public void showContentView() {
        super.showContentView();
        // The switch is enabled only once content is shown, so it can't be used while the page is
        // loading.
        backupServerLayout.setBackupServerAble(true);
    }

    @Override
    public void setHomeCompanySwitch(boolean isChecked) {
        // Sets the switch's state only, with no dialog and no presenter call, so drawing state
        // from the presenter doesn't echo back as an update.
        backupServerLayout.setBackupServerSwitch(isChecked);
    }

    @Override
    public boolean isBackupSwitchOn() {
        return backupServerLayout.isBackupServerOn();
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.poi_one_address_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Results without data, or with any other result code, are
        // ignored.
        if (data != null && -1 == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_HOME:
                case REQUEST_CODE_COMPANY:
                    // Either slot edited gives the same reaction: reload the addresses from the
                    // presenter, confirm with a toast, and enable the switch again.
                    presenter.refreshCommonAddresses(selectParam);
                    ToastUtil.show(this, getResources().getString(R.string.poi_one_address_edit_common_address_success));
                    backupServerLayout.setBackupServerAble(true);
                    return;
                default:
                    return;
            }
        }
    }
}
