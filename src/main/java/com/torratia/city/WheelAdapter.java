package com.torratia.city;

/**
 * 自定义数据器接口
 */

public interface WheelAdapter<T> {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * @param index the item's position
     * @return the item
     */
    T getItem(int index);

    /**
     * @param obj the item object
     * @return the item's position in the adapter
     */
    int indexOf(T obj);

}
