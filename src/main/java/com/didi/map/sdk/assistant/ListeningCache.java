package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.net.bubble.TextContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Keeps what the assistant server sent to show: the listening hints of each page and the bubble
 * texts. A read picks one of the kept texts at random; null when none is kept.
 */
public final class ListeningCache {
    private static final ListeningCache INSTANCE = new ListeningCache();

    private final Map<String, List<String>> pageTexts = new HashMap<>();
    private final List<TextContent> bubbleTexts = new ArrayList<>();
    private final Random random = new Random();

    private ListeningCache() {
    }

    public static ListeningCache getInstance() {
        return INSTANCE;
    }

    public synchronized void cacheTexts(String page, List<String> texts) {
        if (texts == null || texts.isEmpty()) {
            pageTexts.remove(page);
        } else {
            pageTexts.put(page, new ArrayList<>(texts));
        }
    }

    public synchronized String getContent(String page) {
        List<String> texts = pageTexts.get(page);
        return texts == null || texts.isEmpty() ? null : texts.get(random.nextInt(texts.size()));
    }

    public synchronized void cacheTexts(List<TextContent> texts) {
        bubbleTexts.clear();
        if (texts != null) {
            bubbleTexts.addAll(texts);
        }
    }

    public synchronized TextContent getContent() {
        return bubbleTexts.isEmpty() ? null : bubbleTexts.get(random.nextInt(bubbleTexts.size()));
    }
}
