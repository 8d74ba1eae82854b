/*
 * A procedure built from a name given at runtime rather than registered by alias. That one name
 * serves as type, name and procedure name, and reports use code -1 for results and -2 for
 * failures.
 */
package com.didi.greatwall.frame.component.procedure;

public class CustomProcedure extends AbstractProcedure{ //自定义组件类型
    private final String procedureName; //存入组件名称

    public CustomProcedure(String procedureName) {
        this.procedureName = procedureName;
    }

    @Override
    public String getProcedureName() {
        return procedureName;
    }

    @Override
    public String getType() {
        return procedureName;
    }

    @Override
    public String getName() {
        return procedureName;
    }

    @Override
    protected String getFailureCode() {
        return "-2";
    }

    @Override
    protected String getResultCode() {
        return "-1";
    }
}
