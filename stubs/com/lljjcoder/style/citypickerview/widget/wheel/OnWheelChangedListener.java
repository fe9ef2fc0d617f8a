// Stand-in for the city picker's wheel (com.lljjcoder.style.citypickerview, not served here):
// told when a WheelView's current item changes, by touch or by setCurrentItem.
package com.lljjcoder.style.citypickerview.widget.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
