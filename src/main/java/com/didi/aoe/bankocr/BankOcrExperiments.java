/*
 * Bridges Apollo experiment toggles to bank card OCR decisions in two phases. getExperimentParams
 * reads the live toggles and flattens them into string values: upload enabled, upload level and
 * date-expiry enabled. A map with those keys is later passed to setParameters. isDateExpireEnabled
 * and needUploadImage answer only from that stored map, returning false until a non-null map is
 * set.
 */
package com.didi.aoe.bankocr;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.Toggle;

import java.util.HashMap;
import java.util.Map;

/**
 * 实验逻辑
 */
public class BankOcrExperiments {
    public static final String CHINA_IMAGE_UPLOAD_EXPERIMENT = "aoe_biz_bank_card_china_image_upload";

    private static final String UPLOAD_IMAGE_ENABLE_KEY = "param_upload_image_enable";
    private static final String UPLOAD_IMAGE_LEVEL_KEY = "param_upload_image_level";
    private static final String PROCESS_RESULT_CODE_KEY = "process_result_code";


    private final Logger logger = LoggerFactory.getLogger("BankcardOcrExperiments");
    private Map<String, Object> parameters;

    private boolean isExperimentEnabled(String experimentName) {
        Toggle toggle = Apollo.getToggle(experimentName);
        return toggle != null && toggle.isEnabled();
    }

    /**
     * Falls back to def when the toggle is absent or disabled, or has no experiment, so callers
     * always get a value.
     */
    private <T> T getExperimentParam(String experimentName, String key, T def) {
        Toggle toggle = Apollo.getToggle(experimentName);
        if (toggle != null && toggle.isEnabled()) {
            Experiment experiment = toggle.getExperiment();
            if (experiment != null) {
                return experiment.getParam(key, def);
            }
        }
        return def;
    }

    public Map<String, String> getExperimentParams() {
        Map<String, String> params = new HashMap<>();
        params.put(UPLOAD_IMAGE_ENABLE_KEY, String.valueOf(isExperimentEnabled(CHINA_IMAGE_UPLOAD_EXPERIMENT)));
        // The level comes from the experiment's process_result_code parameter, defaulting to 0,
        // and is stored as a string such as "0".
        params.put(UPLOAD_IMAGE_LEVEL_KEY, String.valueOf(getExperimentParam(CHINA_IMAGE_UPLOAD_EXPERIMENT, PROCESS_RESULT_CODE_KEY, 0)));
        params.put(DATE_EXPIRE_ENABLE_KEY, String.valueOf(isExperimentEnabled(DATE_EXPIRE_EXPERIMENT)));
        return params;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    private static final String DATE_EXPIRE_EXPERIMENT = "aoe_biz_bank_card_date_expire_swich";
    private static final String DATE_EXPIRE_ENABLE_KEY = "param_date_expire_enable";

    /**
     * 是否开启日期过期检测
     */
    public boolean isDateExpireEnabled() {
        if (parameters == null) {
            return false;
        }
        Object enable = parameters.get(DATE_EXPIRE_ENABLE_KEY);
        // Only a String value counts, so a Boolean stored under this key reads as false.
        if (enable instanceof String) {
            return Boolean.parseBoolean((String) enable);
        }
        return false;
    }

    /**
     * 是否需要上传图片
     */
    public boolean needUploadImage(int resultCode) {
        if (parameters == null) {
            return false;
        }

        boolean isEnable = false;
        Object enable = parameters.get(UPLOAD_IMAGE_ENABLE_KEY);
        if (enable instanceof String) {
            isEnable = Boolean.parseBoolean((String) enable);
        }
        if (!isEnable) {
            return false;
        }

        Object level = parameters.get(UPLOAD_IMAGE_LEVEL_KEY);
        if (level instanceof String) {
            logger.info("needUploadImage level : " + level + ", resultCode: " + resultCode);
            // Uploads only for codes strictly above the level: with level "2", resultCode 3 gives
            // true and 2 gives false; a non-numeric level makes parseInt throw
            // NumberFormatException.
            return resultCode > Integer.parseInt((String) level);
        }

        return false;
    }

}
