/*
 * Implements FilterBuilder as a mutable holder whose five slots are public fields. Instances come
 * from create, which builds one and immediately resets it. Reset sets A to C to null, D to KIND_2
 * (2) and E to Code.CODE_0, so D's initializer value noticeLayout (3) never survives create.
 */
package com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 过滤配置参数.
 */
public class RecordResult2 implements FilterBuilder
{
    public Integer valueA;

    public Integer valueB;

    public Integer valueC;

    /**
     * Overwritten by reset inside create, so a created instance reads 2 here, not 3.
     */
    public Integer valueD = noticeLayout;

    /**
     * A primitive, so getValueE boxes it and never returns null, unlike slots A to D.
     */
    public int valueE = Code.CODE_0;

    /**
     * 额外参数的取值.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Code
    {
        int CODE_0 = 0;

        int CODE_1 = 1;

        int CODE_2 = 2;

        int CODE_3 = 3;

        int CODE_4 = 4;

        int CODE_5 = 5;

        int CODE_6 = 6;

        int CODE_7 = 7;

        int CODE_8 = 8;

        int CODE_9 = 9;
    }

    /**
     * Private, so outside code gets instances only through create.
     */
    private RecordResult2()
    { }

    /**
     * 创建一个重置为默认值的配置.
     */
    public static FilterBuilder create()
    {
        return new RecordResult2().reset();
    }

    /**
     * 将{@code other}重置为默认值并返回.
     *
     * @param other 原对象.
     */
    public static FilterBuilder copyOf(FilterBuilder other)
    {
        // Resets and returns the same object it was given rather than a new one; a null argument
        // throws NullPointerException.
        return other.reset();
    }

    @Override
    public Integer getValueD()
    {
        return valueD;
    }

    @Override
    public FilterBuilder setValueD(int valueD)
    {
        this.valueD = valueD;
        return this;
    }

    @Override
    public FilterBuilder reset()
    {
        this.valueA = null;
        this.valueB = null;
        this.valueC = null;
        // Slot D is the only one with a non-null default among A to D.
        this.valueD = KIND_2;
        this.valueE = Code.CODE_0;

        return this;
    }

    @Override
    public FilterBuilder setValueE(int valueE)
    {
        this.valueE = valueE;
        return this;
    }

    @Override
    public Integer getValueE()
    {
        // Autoboxes the primitive field, so the value is always non-null.
        return valueE;
    }

    @Override
    public Integer getValueA()
    {
        return valueA;
    }

    @Override
    public FilterBuilder setValueA(int valueA)
    {
        this.valueA = valueA;
        return this;
    }

    @Override
    public Integer getValueB()
    {
        return valueB;
    }

    @Override
    public FilterBuilder setValueB(int valueB)
    {
        this.valueB = valueB;
        return this;
    }

    @Override
    public Integer getValueC()
    {
        return valueC;
    }

    @Override
    public FilterBuilder setValueC(int valueC)
    {
        this.valueC = valueC;
        return this;
    }


}
