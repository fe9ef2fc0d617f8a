/*
 * Declares two callbacks: one takes a position and a City, the other takes no arguments.
 */
package com.galrimex.zdh.adapters;

import com.galrimex.zdh.data.model.City;

public interface InnerListener {

    void dismiss(int pos, City city);

    void locate();
}
