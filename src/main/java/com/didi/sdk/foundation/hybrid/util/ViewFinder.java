/*
 * Walks a view hierarchy from a fixed non-null root, either to return the first view of an exact
 * class or to print the tree as ASCII art to standard output. Both walks use an explicit stack
 * instead of recursion and push children in index order, so the last child is visited first.
 * printTree wraps each view in a Node that remembers its parent, depth and position among
 * siblings, which the connector drawing needs.
 */
package com.didi.sdk.foundation.hybrid.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.Stack;

/**
 * 在View树中查找View，并打印整棵View树
 */
public class ViewFinder {

    private final View root;

    public ViewFinder(View root) {
        if (root == null) {
            throw new IllegalArgumentException("view is null");
        }
        this.root = root;
    }

    /**
     * 从DFS中找出类型为clazz的View
     *
     * @param clazz 要查找的View类型
     * @param <T>   要查找的View类型
     * @return 满足条件的View
     */
    public <T extends View> T find(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }

        Stack<View> s = new Stack<>();
        s.push(root);
        while (!s.isEmpty()) {
            View v = s.pop();
            // Matches the exact runtime class only; a subclass of clazz is skipped.
            if (v.getClass().equals(clazz)) {
                return clazz.cast(v);
            }
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0, size = vg.getChildCount(); i < size; i++) {
                    s.push(vg.getChildAt(i));
                }
            }
        }

        return null;
    }

    /**
     * 打印整棵View树
     */
    public void printTree() {
        Stack<Node> s = new Stack<>();
        s.push(new Node(null, root, 0, 0, 0));
        while (!s.isEmpty()) {
            Node n = s.pop();
            n.print();

            for (Node c : n.children()) {
                s.push(c);
            }
        }
    }

    private static final class Node {

        public final Node parent;
        public final View view;
        public final int depth;
        public final int siblingCount;
        public final int index;

        public Node(Node parent, View view, int depth, int siblingCount, int index) {
            this.parent = parent;
            this.view = view;
            this.depth = depth;
            this.siblingCount = siblingCount;
            this.index = index;
        }

        public Node[] children() {
            if (!(view instanceof ViewGroup)) {
                return new Node[0];
            }
            ViewGroup vg = (ViewGroup) view;
            int childCount = vg.getChildCount();
            if (childCount <= 0) {
                return new Node[0];
            }

            Node[] children = new Node[childCount];
            // Position j counts from the last child, which is popped first: for children A, B, C,
            // C gets 0, B 1 and A 2, so A, printed last, is the one with index + 1 == siblingCount
            // and gets the closing └.
            for (int i = childCount - 1, j = 0; i >= 0; i--, j++) {
                children[i] = new Node(this, vg.getChildAt(i), depth + 1, childCount, j);
            }

            return children;
        }

        public StringBuilder prefix() {
            StringBuilder builder;
            if (depth > 1) {
                builder = parent.prefix();
                // Each ancestor column shows │ while that ancestor still has siblings to be
                // printed below it, and a blank once it was the last.
                builder.append(parent.index + 1 >= parent.siblingCount ? " " : "│");
                builder.append("   ");
            } else {
                builder = new StringBuilder();
            }

            return builder;
        }

        public void print() {
            if (depth <= 0) {
                System.out.println(view.getClass().getSimpleName());
            } else {
                // Depth 1 has no indent; deeper nodes take the columns built from their ancestors.
                StringBuilder builder = depth > 1 ? prefix() : new StringBuilder();
                builder.append(index + 1 >= siblingCount ? "└" : "├").append("── ").append(view.getClass().getSimpleName());
                System.out.println(builder);
            }
        }
    }
}
