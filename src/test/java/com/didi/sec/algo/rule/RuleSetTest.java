package com.didi.sec.algo.rule;

import static org.junit.Assert.assertEquals;

import com.didi.sec.algo.RuleConfig;

import org.junit.Test;

public class RuleSetTest {

    @Test
    public void firstFiringRuleGivesTheCode() {
        RuleSet rules = new RuleSet(new RuleConfig(1f, 5f, 10f));
        float[] sample = new float[16];
        sample[12] = 3f;
        assertEquals(0, rules.match(sample));
        sample[15] = 11f;
        assertEquals(17, rules.match(sample));
        sample[12] = 0.5f;
        assertEquals(16, rules.match(sample));
        sample[12] = 6f;
        assertEquals(9, rules.match(sample));
    }
}
