package com.didi.common.navigation.data;

/** The extra statistics the navigation reports with, under the wrapper's name. */
public class ExtraStatisticalInfo extends TITLE_MAX_EMS_16 {
}
