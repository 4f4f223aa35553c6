package com.torratia.city;

/**
 * 实现了该接口 之后就可以在PickerView中展示 getPickerViewText() 方法的返回值。
 */

public interface IPickerViewData {

    /**
     * PickerView 将会展示 该方法返回的字符串
     */
    String getPickerViewText();
    /**
     * PickerView 通过此方法获取对应的ID
     */
    String getPickerViewTextID();


}
