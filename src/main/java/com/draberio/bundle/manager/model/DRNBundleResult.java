package com.draberio.bundle.manager.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a bundle request answers: a {@link com.draberio.bundle.manager.core.GetBundleStatus} code
 * (also named status), a message, and the bundles to load with their entry and other files.
 */
public class DRNBundleResult {
    private int code = -1;
    private String message = "";
    private BundleSet bundleSet;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return code;
    }

    public void setStatus(int status) {
        this.code = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BundleSet getBundleSet() {
        return bundleSet;
    }

    public void addBundle(BundleSet bundle) {
        if (bundleSet == null) {
            bundleSet = new BundleSet();
        }
        bundleSet.getItems().addAll(bundle.getItems());
        bundleSet.getEntries().addAll(bundle.getEntries());
        bundleSet.getFiles().addAll(bundle.getFiles());
    }

    @Override
    public String toString() {
        return "DRNBundleResult{code=" + code + ", message='" + message + "', bundleSet=" + bundleSet + '}';
    }

    /** The bundles a page loads: their folders, their entry files and their other files. */
    public static class BundleSet {
        private final List<Item> items = new ArrayList<>();
        private final List<Item> entries = new ArrayList<>();
        private final List<Item> files = new ArrayList<>();

        public List<Item> getItems() {
            return items;
        }

        public List<Item> getEntries() {
            return entries;
        }

        public List<Item> getFiles() {
            return files;
        }

        @Override
        public String toString() {
            return "BundleSet{items=" + items + ", entries=" + entries + ", files=" + files + '}';
        }
    }

    /** A name and the local path it stands at. */
    public static class Item {
        private final String name;
        private final String path;

        public Item(String name, String path) {
            this.name = name;
            this.path = path;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        @Override
        public String toString() {
            return name + "=" + path;
        }
    }
}
