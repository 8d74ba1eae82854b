package com.didi.map.sug.business.data;

/** The city list the place search kit fetches: the city list's answer. */
public class CityListResponse extends SugCityResult {
}
