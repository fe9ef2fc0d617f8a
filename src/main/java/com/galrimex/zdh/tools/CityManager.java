/*
 * Holds, as a singleton, a province tree parsed once from the map.json asset, and derives two
 * cached flat lists from it. with(context) has to run before getAllProvinceList or getAllCityList,
 * because both walk the loaded list. Province entries are fresh copies. getAllCityList, by
 * contrast, labels, renames and replaces the child lists of the parsed city objects themselves, so
 * those changes also appear through getList.
 */
package com.galrimex.zdh.tools;

import android.content.Context;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.reflect.TypeToken;
import com.galrimex.zdh.data.model.City;
import com.galrimex.zdh.tools.gson.GTool;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class CityManager {
    private CityManager() {
    }

    List<City> list = new ArrayList<>();
    List<City> allCityList = new ArrayList<>();
    List<City> allProvinceList = new ArrayList<>();


    /**
     * 获取单例对象
     *
     * @return
     */
    public static final CityManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    public CityManager with(Context context) {
        // Parses only while nothing is loaded, so later calls reuse the first result. getList
        // returns a new empty list if parsing leaves list null.
        if (list == null || list.size() == 0) {
            String cityJson = readAssetsValue(context.getApplicationContext(), "map.json");
            Timber.e("cityJson->" + cityJson);

            list = GTool.get().fromJson(cityJson, new TypeToken<List<City>>() {
            }.getType());
            Timber.i("cityJson->list:" + list);

        }
        return this;

    }

    public List<City> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Joins lines without separators. On any error the exception is logged and the text read so
     * far is returned, possibly "".
     */
    public String readAssetsValue(Context content, String fileName) {
        String value = "";
        try (InputStreamReader inputReader = new InputStreamReader(content.getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                value += line;
            }
        } catch (final Exception e) {
            Timber.e(e.toString());
        }
        return value;
    }

    /**
     * Cached after the first call. Each entry is a copy of a province whose id moves into
     * provinceCode, with id "", so the shared list (wheels, cities) keeps its ids.
     */
    public List<City> getAllProvinceList() {
        if (allProvinceList.size() != 0) {
            return allProvinceList;
        }

        for (City p : list) {
            City c = new City();
            c.setName(p.getName());
            c.setProvinceCode(p.getId());
            c.setProvince(p.getName());
            c.setId("");
            allProvinceList.add(c);
        }
        return allProvinceList;
    }

    public List<City> getAllCityList() {
        if (allCityList.size() != 0) {
            return allCityList;
        }

        List<City> cities = new ArrayList<>();
        for (City c : list) {
            List<City> nodes = c.getList();
            if (nodes == null || nodes.size() == 0) {
                continue;
            }

            for (City city : nodes) {
                city.setProvince(c.getName());
                city.setProvinceCode(c.getId());
                // Generic directly administered names get the province name appended, e.g. "县"
                // under "重庆市" becomes "县(重庆市)", so they stay distinguishable in the flat list.
                switch (city.getName()) {
                    case "自治区直辖县级行政区划":
                    case "省直辖县":
                    case "县":
                        city.setName(city.getName() + "(" + city.getProvince() + ")");
                        break;
                }
            }

            cities.addAll(c.getList());
        }

        // Pinyin comes from the first character only. 重庆市 and 厦门市 get fixed values instead of the
        // library's reading.
        for (City city : cities) {
            if ("重庆市".equals(city.getName())) {
                city.setPinyin("CHONG");
            } else if ("厦门市".equals(city.getName())) {
                city.setPinyin("XIA");
            } else {
                city.setPinyin(Pinyin.toPinyin(city.getName().charAt(0)));
            }

            // These are the same objects held in the loaded tree, so their child lists there are
            // replaced by empty ones as well.
            city.setList(new ArrayList<>());
            Timber.i("city->" + city.getName() + ":" + city.getPinyin() + ";province->" + city.getProvince());
        }

        // Sorts by the pinyin strings with an English collator, so cities group by initial
        // syllable. Ties keep insertion order because Collections.sort is stable.
        Collections.sort(cities, (lks1, lks2) -> {
            Collator collator = Collator.getInstance(Locale.ENGLISH);
            return collator.compare(lks1.getPinyin(), lks2.getPinyin());
        });
        allCityList.addAll(cities);
        return allCityList;
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first loads SingleHolder, under the JVM's
     * class-initialization locking.
     */
    private static class SingleHolder {
        private static final CityManager INSTANCE = new CityManager();
    }

}
