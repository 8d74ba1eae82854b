/*
 * Walks a view hierarchy from a fixed root using an explicit stack instead of recursion.
 * findViewByClass returns the first view whose exact runtime class matches. printTree writes an
 * indented tree diagram to standard output. Each view is wrapped in a Node holding its parent,
 * depth and position counted from the end among its siblings, and prefix and print use these to
 * choose the connector characters.
 */
package com.peltelin.driver.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.Stack;

public class ViewTree {
    private final View root;

    /**
     * The root is required, so both walks can push it without a null check.
     */
    public ViewTree(View rootView) {
        if (rootView == null) {
            throw new IllegalArgumentException("view is null");
        }

        this.root = rootView;
    }

    /**
     * Needs an exact class match, so subclasses are skipped. Children are pushed in index order
     * and popped last first, so later children are searched before earlier ones, and the first
     * match in that order wins.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewByClass(Class<T> viewClass) {
        if (viewClass == null) {
            return null;
        }

        final Stack<View> stack = new Stack<>();
        stack.push(root);

        while (!stack.isEmpty()) {
            final View view = stack.pop();
            if (view.getClass().equals(viewClass)) {
                return (T) view;
            }
            if (view instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
                    stack.push(viewGroup.getChildAt(i));
                }
            }
        }
        return null;
    }

    /**
     * Children come back with the last child first, so pushing them in array order pops child 0
     * first and lines print in layout order. The root, at depth 0, prints its bare class name.
     */
    public void printTree() {
        final Stack<Node> stack = new Stack<>();
        stack.push(new Node(null, root, 0, 0, 0));

        while (!stack.isEmpty()) {
            final Node node = stack.pop();
            node.print();
            for (Node child : node.children()) {
                stack.push(child);
            }
        }
    }

    private static final class Node {
        public final Node parent;
        public final View view;
        public final int depth;
        public final int siblingCount;
        /**
         * 0 for the last child; print shows "└" for it and "├" for the others.
         */
        public final int reverseIndex;

        public Node(final Node parent, final View view, final int depth, final int siblingCount,
                    final int reverseIndex) {
            this.parent = parent;
            this.view = view;
            this.depth = depth;
            this.siblingCount = siblingCount;
            this.reverseIndex = reverseIndex;
        }

        public Node[] children() {
            if (!(view instanceof ViewGroup)) {
                return new Node[0];
            }
            final ViewGroup viewGroup = (ViewGroup) view;
            final int childCount = viewGroup.getChildCount();
            if (childCount <= 0) {
                return new Node[0];
            }
            final Node[] children = new Node[childCount];
            // Stored in reverse index order with r counting from the end; pushing in array order
            // pops child 0 first, and r == 0 marks the last child, drawn with "└".
            for (int i = childCount - 1, r = 0; i >= 0; i--, r++) {
                children[r] = new Node(this, viewGroup.getChildAt(i), depth + 1, childCount, r);
            }
            return children;
        }

        /**
         * Builds one 4-character segment for each ancestor from depth 1 to the parent: "│" when
         * that ancestor has siblings after it, otherwise a space, then three spaces. For example,
         * at depth 3, with the depth-1 ancestor last and the depth-2 parent not last, the prefix
         * is a space, three spaces, "│", then three spaces.
         */
        public StringBuilder prefix() {
            final StringBuilder result;
            if (depth > 1) {
                result = parent.prefix();
                result.append(parent.reverseIndex > 0 ? "│" : " ");
                result.append("   ");
            } else {
                result = new StringBuilder();
            }
            return result;
        }

        /**
         * Depth-1 nodes get no prefix, so root children start with their connector at column 0.
         */
        public void print() {
            if (depth <= 0) {
                System.out.println(view.getClass().getSimpleName());
            } else {
                final StringBuilder prefix = depth > 1 ? prefix() : new StringBuilder();
                final StringBuilder line = prefix.append(reverseIndex > 0 ? "├" : "└")
                        .append("── ").append(view.getClass().getSimpleName());
                System.out.println(line);
            }
        }
    }
}
