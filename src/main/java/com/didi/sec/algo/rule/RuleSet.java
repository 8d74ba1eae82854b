package com.didi.sec.algo.rule;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds rules in the order they are added; match reports only the first rule that fires.
 */
public final class RuleSet {
    final List<Rule> rules = new ArrayList<Rule>();

    public RuleSet(com.didi.sec.algo.RuleConfig config) {
        Rule r;
        // Added first, so an out-of-range entry 12 (code 16 or 9) wins over any entry-15 result.
        r = new IndexRangeRule12(config.rangeMin(), config.rangeMax());
        rules.add(r);

        // The 0.0f minimum is unused, because UpperBoundRule15 only compares against max.
        r = new UpperBoundRule15(0.0f, config.upperLimit());
        rules.add(r);
    }

    // Returns the code of the first rule that matches, or 0 when none does.
    public int match(float[] b) {
        for (Rule r : rules) {
            int code = r.match(b);
            // 0 is reserved for "no match", so a rule must never use 0 as a real code.
            if (code != 0) {
                return code;
            }
        }
        return 0;
    }
}
