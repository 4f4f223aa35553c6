package com.torratia.city;

/**
 * Single callback that receives an Object when a dismiss happens.
 */
public interface OnDismissListener {

    void onDismiss(Object o);
}
