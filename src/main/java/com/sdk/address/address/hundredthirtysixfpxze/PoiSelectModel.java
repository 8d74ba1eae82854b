/*
 * Declares model-side POI-selection operations. All of them take a PoiSelectParam except
 * deletePoiSelect, which takes only an int type. Each returns void and has no callback, so no
 * result comes back through these signatures.
 */
package com.sdk.address.address.hundredthirtysixfpxze;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

public interface PoiSelectModel {

    void addPoiSelect(PoiSelectParam param);

    void addPoiSelectWithPoi(PoiSelectParam param, RpcPoi poi);

    void updatePoiSelect(PoiSelectParam param, RpcPoi poi);

    void deletePoiSelect(int type);

    void queryPoiSelect(PoiSelectParam param);

    void savePoiSelectPoi(PoiSelectParam param, RpcPoi poi);

    void savePoiSelectName(PoiSelectParam param, String name, boolean isSearch);

    void removePoiSelectPoi(PoiSelectParam param, RpcPoi poi);
}
