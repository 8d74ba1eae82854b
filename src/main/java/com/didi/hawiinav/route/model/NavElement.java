/*
 * Base navigation element that holds a type code, remark, name and order, each with a getter and
 * setter. It also provides the stream serialization hooks, which here write and read nothing.
 */
package com.didi.hawiinav.route.model;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 导航元素基类
 */
public class NavElement implements com.didi.hawiinav.common.io.StreamSerializable {

    protected int typeCode;
    /**
     * Starts as an empty string and is replaced as given by setRemark, which may store null.
     */
    protected String remark = "";
    public String name = "";
    protected int order;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String note) {
        this.remark = note;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Writes no bytes, so writeFields and readFields must stay symmetric if either one gains
     * content.
     */
    @Override
    public void writeFields(DataOutputStream output) throws Exception {
    }

    @Override
    public void readFields(DataInputStream input) throws Exception {
    }


}
