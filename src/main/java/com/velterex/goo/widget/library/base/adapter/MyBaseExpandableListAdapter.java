/*
 * Base expandable-list adapter that stores groups and their children as two parallel lists, where
 * childRecords entry i holds the children of group i. Constructors and group mutators keep both
 * lists the same length and call notifyDataSetChanged after each change, while the framework
 * getters read them by index. Subclasses supply group and child views and may use the two
 * number-text helpers to switch a TextView between a plain grey style and a bold highlighted
 * style.
 */
package com.velterex.goo.widget.library.base.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velterex.goo.widget.library.R;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseExpandableListAdapter<T, K> extends BaseExpandableListAdapter {
    protected List<T> groupRecords;
    protected List<List<K>> childRecords;
    protected Context context;
    protected LayoutInflater inflater;

    public List<List<K>> getChildren() {
        return childRecords;
    }

    public List<T> getGroups() {
        return groupRecords;
    }

    public MyBaseExpandableListAdapter(Context context, List<T> parentRecord, List<List<K>> childRecord) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (parentRecord == null || childRecord == null) {
            this.groupRecords = new ArrayList<>();
            this.childRecords = new ArrayList<>();
        } else if (parentRecord.size() == childRecord.size()) {
            this.groupRecords = new ArrayList<>(parentRecord);
            this.childRecords = childRecord;
        } else {
            this.groupRecords = new ArrayList<>();
            this.childRecords = new ArrayList<>();
        }
    }

    public MyBaseExpandableListAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.groupRecords = new ArrayList<>();
        this.childRecords = new ArrayList<>();
    }

    public boolean addGroups(List<T> parents, List<List<K>> childs) {
        // Rejects input that would break the group-to-children pairing, returning false with
        // nothing changed.
        if (null == parents || null == childs || parents.size() != childs.size()) {
            return false;
        }
        groupRecords.addAll(parents);
        childRecords.addAll(childs);
        notifyDataSetChanged();

        return true;
    }

    public boolean addGroups(List<T> parents, List<List<K>> childs, boolean clearAll) {
        if (null == parents || null == childs || parents.size() != childs.size()) {
            return false;
        }
        if (clearAll) {
            groupRecords.clear();
            childRecords.clear();
        }
        groupRecords.addAll(parents);
        childRecords.addAll(childs);
        notifyDataSetChanged();

        return true;
    }

    public boolean addGroup(T parent, List<K> child) {
        // Only the parent is checked; the child list is stored as given.
        if (null == parent || null == childRecords) {
            return false;
        }

        groupRecords.add(parent);
        childRecords.add(child);

        notifyDataSetChanged();
        return true;
    }

    public boolean removeGroup(int groupPosition) {
        // Only the upper bound is checked, so a negative position reaches List.remove and throws
        // IndexOutOfBoundsException.
        if (groupPosition > groupRecords.size() - 1) {
            return false;
        }
        groupRecords.remove(groupPosition);
        childRecords.remove(groupPosition);
        notifyDataSetChanged();
        return true;
    }

    public boolean removeGroup(T parent) {
        if (groupRecords.contains(parent)) {
            // indexOf finds the first equal group, so with duplicates only the first pair is
            // removed.
            int groupPosition = groupRecords.indexOf(parent);
            childRecords.remove(groupPosition);
            groupRecords.remove(groupPosition);
            notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }

    public void removeAllGroups() {
        groupRecords.clear();
        childRecords.clear();
        notifyDataSetChanged();
    }

    public void addChildrenInGroupPosition(int groupPosition, List<K> child) {
        // Appends to the stored inner list, which may be the caller's own list; an invalid
        // groupPosition throws.
        childRecords.get(groupPosition).addAll(child);
        notifyDataSetChanged();
    }

    /**
     * 设置数字文本框普通样式
     */
    protected void setNumberTextNormalStatus(TextView numberView) {
        numberView.setTextColor(ContextCompat.getColor(this.context, R.color.greyText));
        // The dimension is read as whole pixels and applied with COMPLEX_UNIT_PX, so the size is
        // not scaled a second time.
        int dp12 = this.context.getResources().getDimensionPixelSize(R.dimen.sp_12);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp12);
        numberView.setTypeface(Typeface.DEFAULT);
    }

    /**
     * 设置数字文本框重点样式
     */
    protected void setNumberTextAwardStatus(TextView numberView) {
        numberView.setTextColor(ContextCompat.getColor(this.context, R.color.theme_yellow_deep));
        int dp14 = this.context.getResources().getDimensionPixelSize(R.dimen.sp_14);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp14);
        numberView.setTypeface(null, Typeface.BOLD);
    }

    @Override
    public int getGroupCount() {
        return groupRecords.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childRecords.get(groupPosition).size();
    }

    @Override
    public T getGroup(int groupPosition) {
        return groupRecords.get(groupPosition);
    }

    @Override
    public K getChild(int groupPosition, int childPosition) {
        return childRecords.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only the position within the group, so children in different groups share
        // ids; hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
}
