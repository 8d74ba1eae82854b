/*
 * Carries a name fixed at construction, plus two Long ids and a remark string that all start null
 * and are filled in through setters.
 */
package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

public class RemarkInfo {
    private String name;
    /**
     * The id is a boxed Long, so null means it was never set; unboxing it before a setter runs
     * would throw.
     */
    private Long firstId;
    private Long secondId;
    private String remark;

    public RemarkInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Long getFirstId() {
        return firstId;
    }

    public void setFirstId(Long firstId) {
        this.firstId = firstId;
    }

    public Long getSecondId() {
        return secondId;
    }

    public void setSecondId(Long secondId) {
        this.secondId = secondId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
