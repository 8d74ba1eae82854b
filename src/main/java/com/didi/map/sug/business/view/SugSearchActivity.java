package com.didi.map.sug.business.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.map.sug.R;
import com.didi.map.sug.business.api.PoiSearchApiImpl;
import com.didi.map.sug.business.data.POI;
import com.didi.map.sug.business.data.QueryAddress;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.map.sug.business.distance.CheckDistanceModel;
import com.didi.map.sug.business.model.ICheckDistanceModel;
import com.didi.map.sug.net.ResultCallback;
import com.sdk.poibase.model.RpcPoi;

import java.io.IOException;

/**
 * The place search page: the query (sent with the search key) is searched by the POI server's text
 * search and the places found are listed; a picked place that passes the distance check (if one is
 * set) is returned to the caller under {@link #PARAMS_POI}.
 */
public class SugSearchActivity extends FragmentActivity {
    public static final String PARAMS_POI = "params_poi";
    public static final String PARAMS_TOKEN = "params_token";
    public static final String PARAMS_DRIVER_INFO = "params_driver_info";
    public static final String PARAMS_TITLE = "params_title";
    public static final String PARAMS_MODIFY_DEST = "params_modify_dest";

    /** The check a picked place goes through; set by start, for the page it opens. */
    public static CheckDistanceModel mCheckDistanceModel;

    public AdapterView.OnItemClickListener mSearchListItemClickListener =
            (parent, view, position, id) -> pick((POI) parent.getItemAtPosition(position));

    public static void start(Fragment fragment, ICheckDistanceModel checker, String token, SugDriverInfo driverInfo,
                             String title, int requestCode, boolean isModifyDest) {
        mCheckDistanceModel = checker;
        fragment.startActivityForResult(intent(fragment.requireContext(), token, driverInfo, title, isModifyDest), requestCode);
    }

    public static void start(FragmentActivity activity, ICheckDistanceModel checker, String token, SugDriverInfo driverInfo,
                             String title, int requestCode, boolean isModifyDest) {
        mCheckDistanceModel = checker;
        activity.startActivityForResult(intent(activity, token, driverInfo, title, isModifyDest), requestCode);
    }

    private static Intent intent(Context context, String token, SugDriverInfo driverInfo, String title, boolean isModifyDest) {
        return new Intent(context, SugSearchActivity.class)
                .putExtra(PARAMS_TOKEN, token)
                .putExtra(PARAMS_DRIVER_INFO, driverInfo)
                .putExtra(PARAMS_TITLE, title)
                .putExtra(PARAMS_MODIFY_DEST, isModifyDest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sug_search_activity);
        EditText input = findViewById(R.id.sug_search_input);
        input.setHint(getIntent().getStringExtra(PARAMS_TITLE));
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString());
            return true;
        });
        ListView list = findViewById(R.id.sug_search_list);
        list.setAdapter(new ArrayAdapter<POI>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                POI poi = getItem(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(poi.poiName);
                ((TextView) view.findViewById(android.R.id.text2)).setText(poi.poiAddress);
                return view;
            }
        });
        // Read at each click, so a listener put in its place after the page is made is the one used.
        list.setOnItemClickListener((parent, view, position, id) ->
                mSearchListItemClickListener.onItemClick(parent, view, position, id));
    }

    private void search(String query) {
        SugDriverInfo driverInfo = (SugDriverInfo) getIntent().getSerializableExtra(PARAMS_DRIVER_INFO);
        new PoiSearchApiImpl(this).requestTextSearch(this, driverInfo, query, 0, new ResultCallback<QueryAddress>() {
            @Override
            public void onSuccess(QueryAddress answer) {
                @SuppressWarnings("unchecked")
                ArrayAdapter<POI> results = (ArrayAdapter<POI>) ((ListView) findViewById(R.id.sug_search_list)).getAdapter();
                results.clear();
                if (answer == null || answer.result == null) {
                    return;
                }
                for (RpcPoi found : answer.result) {
                    if (found != null && found.base_info != null) {
                        results.add(toPoi(found));
                    }
                }
            }

            @Override
            public void onFailure(IOException exception) {
                ((ArrayAdapter<?>) ((ListView) findViewById(R.id.sug_search_list)).getAdapter()).clear();
                Toast.makeText(SugSearchActivity.this, "Search failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static POI toPoi(RpcPoi found) {
        POI poi = new POI();
        poi.coType = found.base_info.coordinate_type;
        poi.latitude = found.base_info.lat;
        poi.longitude = found.base_info.lng;
        poi.poiName = found.base_info.displayname;
        poi.poiAddress = found.base_info.address;
        poi.poiCity = found.base_info.city_name;
        poi.poiCityId = found.base_info.city_id;
        return poi;
    }

    private void pick(POI poi) {
        CheckDistanceModel checker = mCheckDistanceModel;
        if (checker == null) {
            finishWith(poi);
            return;
        }
        checker.checkDistance(this, poi, ok -> {
            if (ok) {
                finishWith(poi);
            }
        });
    }

    private void finishWith(POI poi) {
        setResult(RESULT_OK, new Intent().putExtra(PARAMS_POI, poi));
        finish();
    }
}
