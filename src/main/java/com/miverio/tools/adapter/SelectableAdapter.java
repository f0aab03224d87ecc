package com.miverio.tools.adapter;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps which positions are selected; subclasses read isSelected while binding. Each change
 * notifies the rows it touches.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    public boolean isSelected(int position) {
        return selectedItems.get(position, false);
    }

    /**
     * Selects the position, or deselects it when it was selected.
     */
    public void toggleSelection(int position) {
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public void clearSelection() {
        int[] positions = new int[selectedItems.size()];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = selectedItems.keyAt(i);
        }
        selectedItems.clear();
        for (int position : positions) {
            notifyItemChanged(position);
        }
    }
}
