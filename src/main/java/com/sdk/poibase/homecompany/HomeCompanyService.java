package com.sdk.poibase.homecompany;

/** The home and company requests that PoiRpcService takes on. */
public interface HomeCompanyService {
}
