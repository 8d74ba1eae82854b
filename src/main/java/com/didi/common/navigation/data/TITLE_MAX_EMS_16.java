package com.didi.common.navigation.data;

/** The navigation kit's data: the extra statistics the navigation reports with; no file reads a member of it. */
public class TITLE_MAX_EMS_16 {
}
