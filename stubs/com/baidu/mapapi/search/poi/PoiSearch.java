// Stand-in for Baidu map's PoiSearch (com.baidu.mapapi.search.poi): only created and destroyed by the code; it searches nothing.
package com.baidu.mapapi.search.poi;

public class PoiSearch {
    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void destroy() {
    }
}
