/*
 * Sign-in kit: the countries a number may belong to,
 * each with its calling code and the number's display format (a space where a gap is shown).
 */
package com.didi.unifylogin.base.net.pojo.response;

import java.util.List;

public class CountryListResponse extends BaseResponse {
    public List<CountryRule> countries;

    public static class CountryRule {
        public int country_id;
        public String calling_code;
        public String name;
        public String format;

        public CountryRule(int countryId, String callingCode, String name, String format) {
            this.country_id = countryId;
            this.calling_code = callingCode;
            this.name = name;
            this.format = format;
        }
    }
}
