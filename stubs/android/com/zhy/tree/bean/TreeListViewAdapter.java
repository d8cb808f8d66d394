package com.zhy.tree.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for zhy tree's TreeListViewAdapter: builds the tree from the @TreeNodeId, @TreeNodePid
 * and @TreeNodeLabel fields of the data (a node whose parent id matches no node is a root), shows
 * the roots and the children of expanded nodes, indented by level, and expands or collapses a
 * node when its row in the ListView is clicked. Nodes down to defaultExpandLevel start expanded.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {
    private static final int INDENT = 30;
    protected LayoutInflater mInflater;
    private final List<Node> allNodes = new ArrayList<Node>();
    private final List<Node> visibleNodes = new ArrayList<Node>();

    public TreeListViewAdapter(ListView tree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        mInflater = LayoutInflater.from(context);
        for (T data : datas) {
            allNodes.add(toNode(data));
        }
        List<Node> roots = new ArrayList<Node>();
        for (Node node : allNodes) {
            for (Node other : allNodes) {
                if (other != node && other.id != null && other.id.equals(node.pId)) {
                    node.parent = other;
                    other.getChildren().add(node);
                    break;
                }
            }
        }
        for (Node node : allNodes) {
            node.setExpand(node.getLevel() < defaultExpandLevel);
            if (node.parent == null) {
                roots.add(node);
            }
        }
        // Depth-first, each node followed by its children, so the rows read as a tree.
        allNodes.clear();
        for (Node root : roots) {
            addDepthFirst(root);
        }
        refreshVisible();
        tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Node node = visibleNodes.get(position);
                if (!node.getChildren().isEmpty()) {
                    node.setExpand(!node.isExpand());
                    refreshVisible();
                    notifyDataSetChanged();
                }
            }
        });
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = visibleNodes.get(position);
        View view = getConvertView(node, position, convertView, parent);
        view.setPadding(node.getLevel() * INDENT, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return view;
    }

    private Node toNode(T data) throws IllegalAccessException {
        Object id = null;
        Object pId = null;
        String label = null;
        for (Field field : data.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(TreeNodeId.class)) {
                field.setAccessible(true);
                id = field.get(data);
            } else if (field.isAnnotationPresent(TreeNodePid.class)) {
                field.setAccessible(true);
                pId = field.get(data);
            } else if (field.isAnnotationPresent(TreeNodeLabel.class)) {
                field.setAccessible(true);
                label = String.valueOf(field.get(data));
            }
        }
        return new Node(id, pId, label);
    }

    private void addDepthFirst(Node node) {
        allNodes.add(node);
        for (Node child : node.getChildren()) {
            addDepthFirst(child);
        }
    }

    private void refreshVisible() {
        visibleNodes.clear();
        for (Node node : allNodes) {
            if (node.isShown()) {
                visibleNodes.add(node);
            }
        }
    }
}
