package com.torratia.city;

/**
 * Single callback that reports the selected item by its integer index.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
