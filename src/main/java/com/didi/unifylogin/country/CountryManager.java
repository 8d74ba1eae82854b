/*
 * Part of the sign-in kit: the known countries and the one the
 * number is entered for (China, +86, "xxx xxxx xxxx" until another is chosen).
 */
package com.didi.unifylogin.country;

import com.didi.unifylogin.base.net.pojo.response.CountryListResponse.CountryRule;

import java.util.ArrayList;
import java.util.List;

public final class CountryManager {
    private static final CountryManager INSTANCE = new CountryManager();

    private final List<CountryRule> countries = new ArrayList<>();
    private CountryRule current;

    private CountryManager() {
        current = new CountryRule(156, "+86", "China", "xxx xxxx xxxx");
        countries.add(current);
    }

    public static CountryManager getInstance() {
        return INSTANCE;
    }

    public synchronized CountryRule getCountry(int countryId) {
        for (CountryRule rule : countries) {
            if (rule.country_id == countryId) {
                return rule;
            }
        }
        return null;
    }

    public synchronized CountryRule getCurrentCountry() {
        return current;
    }

    public synchronized CountryRule getCountryRule() {
        return current;
    }

    public synchronized void setCurrentCountry(CountryRule rule) {
        if (rule != null) {
            current = rule;
        }
    }
}
