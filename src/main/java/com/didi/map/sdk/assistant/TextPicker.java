/*
 * Process-wide singleton, created lazily through the Holder class, that hands out random prompt
 * texts from two pools. One is a list of TextContent replaced as a whole by setTexts; the other
 * holds per-player string lists stored by putTexts. Each pick uses a new Random, and an empty pool
 * yields null or EMPTY rather than throwing.
 */
package com.didi.map.sdk.assistant;

import android.os.SystemClock;

import com.didi.map.sdk.assistant.net.bubble.TextContent;
import com.didi.sdk.util.collection.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TextPicker {
    public static final String EMPTY = "";
    private List<TextContent> texts;
    private Map<String, List<String>> textMap = new HashMap<>();

    private TextPicker() {
    }

    public static TextPicker getInstance() {
        return Holder.INSTANCE;
    }

    public void setTexts(List<TextContent> texts) {
        this.texts = texts;
    }

    public TextContent getRandomText() {
        if (!CollectionUtils.isEmpty(texts)) {
            Random random = new Random();
            // nextInt(size) gives an index from 0 to size-1, for example 0, 1 or 2 for three
            // entries.
            return texts.get(random.nextInt(texts.size()));
        }
        return null;
    }

    public void putTexts(String playerId, List<String> labels) {
        // An empty or null list is ignored, so an earlier list for the same player stays in place.
        if (!CollectionUtils.isEmpty(labels)) {
            textMap.put(playerId, labels);
        }
    }

    public String getRandomText(String playerId) {
        if (CollectionUtils.isEmpty(textMap)) {
            return EMPTY;
        } else {
            List<String> labels = textMap.get(playerId);
            if (!CollectionUtils.isEmpty(labels)) {
                Random random = new Random();
                return labels.get(random.nextInt(labels.size()));
            }
        }
        return EMPTY;
    }

    public String getDefaultText() {
        // The parity of uptime picks the phrase: an odd millisecond count gives the
        // search-Tiananmen text, an even one the navigate-to-Tiananmen text.
        return SystemClock.uptimeMillis() % 2 == 1 ? "搜索天安门" : "导航到天安门";
    }

    public boolean hasTexts(String playerId) {
        if (CollectionUtils.isEmpty(textMap)) {
            return false;
        }
        // True exactly when getRandomText(playerId) would pick from a list rather than fall back
        // to EMPTY.
        return !CollectionUtils.isEmpty(textMap.get(playerId));
    }

    private static class Holder {
        final static TextPicker INSTANCE  = new TextPicker();
    }
}
