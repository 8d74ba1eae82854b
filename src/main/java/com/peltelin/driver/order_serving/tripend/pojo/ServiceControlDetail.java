/*
 * Holds the service-control block as Gson-parsed public fields: a title, a prefix style, an info
 * list, a two-level description list, a link component, a button and two rule title/link pairs.
 * Nothing is validated or derived. The only logic is the two toString methods, which give a
 * one-line dump for logging, with the nested link printed through its own toString. Only the link
 * type and its agreement items are Serializable; the outer class is not.
 */
package com.peltelin.driver.order_serving.tripend.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, so it cannot be put in an Intent or Bundle as a whole; only its link can.
 */
public class ServiceControlDetail {

    @SerializedName("control_title")
    public String controlTitle;//成单服务分管控标题
    @SerializedName("info_prefix_style")
    public int  infoPrefixStyle;//前缀展示样式
    @SerializedName("control_info_list")
    public List<String> controlInfos;//成单服务管控信息列表
    @SerializedName("control_desc_list")
    public List<List<String>> controlDescs;//二维数组，第一个list区块显示名 第二个list右侧value值
    /**
     * Null when the payload has no link object.
     */
    @SerializedName("link")
    public ServiceControlLink link;
    /**
     * controlBtnLink and controlBtnTitle are separate strings; nothing here checks that both are
     * present together.
     */
    @SerializedName("control_button_link")
    public String controlBtnLink;
    @SerializedName("control_button_title")
    public String controlBtnTitle;
    @SerializedName("cancel_rule_title")
    public String cancelRuleTitle;//取消规则标题
    @SerializedName("cancel_rule_link")
    public String cancelRuleLink;//取消规则链接
    @SerializedName("compesate_rule_title")
    public String compesateRuleTitle;//赔付规则标题
    @SerializedName("compesate_rule_link")
    public String compesateRuleLink;//赔付规则链接
    /**
     * Kept as the raw is_duty integer; no boolean conversion is provided.
     */
    @SerializedName("is_duty")
    public int hasDuty;

    /**
     * Serializable so it can travel in an Intent or Bundle. The outer class does not implement it;
     * AgreementItem does, so a link with a non-empty agreement list can be serialized as well.
     */
    public static class ServiceControlLink implements Serializable{
        //服务分管控状态组件
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        @SerializedName("bubble")
        public String bubbleText;//管控状态右侧气泡
        @SerializedName("abnormal_guide_url")
        public String helpUrl;//申诉按钮引导链接
        @SerializedName("text")
        public String btnText;//按钮文案
        @SerializedName("url")
        public String btnUrl;
        @SerializedName("agreement_list")
        public List<AgreementItem> agreementList;//合作协议集合

        /**
         * Each list element must be Serializable for the link's serialization to succeed, which
         * this class satisfies with only String fields.
         */
        public static class AgreementItem implements Serializable {
            @SerializedName("title")
            public String title;
            @SerializedName("icon")
            public String icon;
            @SerializedName("link")
            public String link;
        }

        /**
         * agreementList prints through List.toString. AgreementItem has no toString of its own, so
         * its entries print as class name plus hash code rather than their fields.
         */
        @Override
        public String toString() {
            return "ServiceControlLink{" +
                    "title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", bubbleText='" + bubbleText + '\'' +
                    ", helpUrl='" + helpUrl + '\'' +
                    ", btnText='" + btnText + '\'' +
                    ", btnUrl='" + btnUrl + '\'' +
                    ", agreementList=" + agreementList +
                    '}';
        }
    }

    /**
     * Field order differs slightly from the declarations (button title before link). Null strings
     * print as null inside the quotes and an absent link prints as link=null.
     */
    @Override
    public String toString() {
        return "ServiceControlDetail{" +
                "controlTitle='" + controlTitle + '\'' +
                ", infoPrefixStyle=" + infoPrefixStyle +
                ", controlInfos=" + controlInfos +
                ", controlDescs=" + controlDescs +
                ", link=" + link +
                ", controlBtnTitle='" + controlBtnTitle + '\'' +
                ", controlBtnLink='" + controlBtnLink + '\'' +
                ", cancelRuleTitle='" + cancelRuleTitle + '\'' +
                ", cancelRuleLink='" + cancelRuleLink + '\'' +
                ", compesateRuleTitle='" + compesateRuleTitle + '\'' +
                ", compesateRuleLink='" + compesateRuleLink + '\'' +
                ", hasDuty=" + hasDuty +
                '}';
    }
}
