package com.sdk.address.report;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.didi.sdk.keyreport.ReportEntry;
import com.sdk.address.R;
import com.sdk.address.address.AddressTrack;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The wrong-place report page that ReportPoiButtonView opens: it lists the places the search showed
 * ("rpc_poi_list"); the one tapped is reported as wrong for the search's param ("poi_select_param "),
 * with the entrance the button was on ("from_page"), and the page closes.
 */
public class ReportPoiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.wrong_report_title);
        final PoiSelectParam<?, ?> param = (PoiSelectParam<?, ?>) getIntent().getSerializableExtra("poi_select_param ");
        @SuppressWarnings("unchecked")
        ArrayList<RpcPoi> list = (ArrayList<RpcPoi>) getIntent().getSerializableExtra("rpc_poi_list");
        final ArrayList<RpcPoi> pois = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        if (list != null) {
            for (RpcPoi poi : list) {
                if (poi != null && poi.base_info != null) {
                    pois.add(poi);
                    names.add(poi.base_info.displayname);
                }
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            RpcPoi poi = pois.get(position);
            AddressTrack.trackReportPoi(poi.base_info.poi_id);
            HashMap<String, String> extra = new HashMap<>();
            extra.put("entrance_type", getIntent().getStringExtra("from_page"));
            if (param != null && param.getUserInfoCallback != null) {
                extra.put("userid", param.getUserInfoCallback.getUserId());
            }
            AddressReport.report(this, param, ReportEntry.DetailPageType.TYPE_POI_ERROR, poi.base_info, extra);
            finish();
        });
        setContentView(listView);
    }
}
