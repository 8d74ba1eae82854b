package com.sdk.address.address.confirm.search.page.map;

/** The search confirm page's map presenter, as its search pages hold it (the places they put on the map). */
public interface SearchMapPresenter {
}
