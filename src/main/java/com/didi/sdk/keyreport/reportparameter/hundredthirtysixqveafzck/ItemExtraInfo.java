/*
 * Holds a report item's extra details: text and media paths that callers fill in, plus requirement
 * flags that the constructor fixes by decoding three string codes. The middle code chooses among
 * three context flags, and at most one of them can be true. toString prints the paths, the id and
 * most of the flags.
 */
package com.didi.sdk.keyreport.reportparameter.hundredthirtysixqveafzck;

/**
 * 举报项的附加信息
 */
public class ItemExtraInfo extends BaseReportParameter {

    /**
     * Marker for an int field that has not been assigned; extraFlag starts at this same value.
     */
    public static final int VALUE_UNSET = -1;

    public static final int VALUE_ZERO = 0;

    /**
     * 独立描述
     */
    public String description;

    /**
     * 截图出来的图片
     */
    public String screenShotImagePath;

    /**
     * 选择相册出来的图片
     */
    public String galleryImagePath;

    /**
     * 录音文件路径
     */
    public String recordAudioPath;

    /**
     * 产生当前举报的id
     */
    public String reportId;

    public String detailText;

    /** Whether the report needs a photo taken, the photo's path once taken, and whether the photo goes to the asker rather than straight into the report. */
    public boolean btnView;

    public String imagePath;

    public boolean useCallback;

    /**
     * 是否需要截图
     */
    public final boolean mustScreenShot;

    /**
     * 是否需要司机更新的提醒
     */
    public final boolean driverNeedUpdateToast;

    /**
     * 是否需要额外信息
     */
    public final boolean needMoreInfo;

    public final boolean mustSelectImage;

    /**
     * 初始化为-1
     */
    public int extraFlag = -1;

    /**
     * 是否需要用户输入文字述信息
     */
    public final boolean mustWriteMessage;

    /**
     * Each flag is true only when its argument equals the given code exactly; null or any other
     * value gives false. Example: mustContextInfo "2" sets only mustSelectImage, while "3" leaves
     * all three context flags false.
     */
    public ItemExtraInfo(String mustScreenShot, String mustContextInfo, String mustWriteMessage) {
        super();
        this.mustScreenShot = "1".equals(mustScreenShot);
        this.driverNeedUpdateToast = "1".equals(mustContextInfo);
        this.needMoreInfo = "0".equals(mustContextInfo);
        this.mustSelectImage = "2".equals(mustContextInfo);
        this.mustWriteMessage = "1".equals(mustWriteMessage);
    }

    /**
     * Leaves out detailText, the image, button and callback fields, mustSelectImage, extraFlag and
     * the inherited fields.
     */
    @Override
    public String toString() {
        return "ItemExtraInfo{"
                + "mDescription='"
                + description
                + '\''
                + ", mScreenShotImagePath='"
                + screenShotImagePath
                + '\''
                + ", mGalleryImagePath='"
                + galleryImagePath
                + '\''
                + ", mRecordAudioPath='"
                + recordAudioPath
                + '\''
                + ", mReportId='"
                + reportId
                + '\''
                + ", mustScreenShot="
                + mustScreenShot
                + ", driverNeedUpdateToast="
                + driverNeedUpdateToast
                + ", needMoreInfo="
                + needMoreInfo
                + ", mustWriteMessage="
                + mustWriteMessage
                + '}';
    }
}
