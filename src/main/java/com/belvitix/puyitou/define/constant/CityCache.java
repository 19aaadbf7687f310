/*
 * Loads a city JSON file once per process and answers province and city lookups from it.
 * getInstance builds the single instance on first call, and the constructor runs load, which reads
 * the file through FileUtils.readTextFile. parseProvinces fills an ordered list of province names
 * and a name-to-code map from "provinceList". parseCities fills a key-to-cities map from
 * "cityList", with parseCityArray building each list. The getters only read these three
 * collections, which are never rebuilt, so a failed load leaves them partly filled or empty for
 * the life of the process.
 */
package com.belvitix.puyitou.define.constant;

import android.content.Context;
import android.text.TextUtils;

import com.belvitix.lib.utils.FileUtils;
import com.belvitix.puyitou.model.City;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityCache {
    private static CityCache instance;
    private ArrayList<String> provinceNames;
    private HashMap<String, String> provinceCodes;
    private HashMap<String, ArrayList<City>> cityLists;

    /**
     * The Context from the first call is the only one used to read the file; later calls return
     * the cached instance and ignore their argument.
     */
    public static CityCache getInstance(Context context) {
        if (instance == null) {
            instance = new CityCache(context);
        }
        return instance;
    }

    private CityCache(Context context) {
        provinceNames = new ArrayList<>();
        provinceCodes = new HashMap<>();
        cityLists = new HashMap<>();
        load(context);
    }

    private void load(Context context) {
        try {
            // Any exception here, such as unreadable text or malformed JSON, is caught below, so
            // the getters then return an empty list or null instead of failing.
            String data = FileUtils.readTextFile(context, "citylistTenpay.txt");
            JSONObject root = new JSONObject(data);
            if (!root.isNull("provinceList")) {
                parseProvinces(root.getJSONArray("provinceList"));
            }
            if (!root.isNull("cityList")) {
                parseCities(root.getJSONObject("cityList"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseProvinces(JSONArray arr) {
        try {
            int len = arr.length();
            // A JSONException partway through stops the loop, but entries added before it stay.
            // Duplicate names are added to the list twice, while the map keeps the last code.
            for (int i = 0; i < len; i++) {
                JSONObject obj = arr.getJSONObject(i);
                String text = obj.getString("text");
                provinceNames.add(text);
                provinceCodes.put(text, obj.getString("value"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseCities(JSONObject obj) {
        Iterator<String> it = obj.keys();
        try {
            while (it.hasNext()) {
                String key = it.next();
                JSONArray arr = obj.getJSONArray(key);
                // If one array fails, the exception escapes the loop, so that key and all keys not
                // yet visited are left out of the map.
                cityLists.put(key, parseCityArray(arr));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private ArrayList<City> parseCityArray(JSONArray arr) throws JSONException {
        ArrayList<City> cities = new ArrayList<>();
        int len = arr.length();
        for (int i = 0; i < len; i++) {
            JSONObject obj = arr.getJSONObject(i);
            cities.add(new City(obj.getString("text"), obj.getString("value")));
        }
        return cities;
    }

    /**
     * The cache's own list is returned, so changes made by a caller show up in every later call.
     */
    public ArrayList<String> getProvinceNames() {
        return provinceNames;
    }

    public String getProvinceCode(String name) {
        return provinceCodes.get(name);
    }

    public ArrayList<City> getCities(String code) {
        return cityLists.get(code);
    }

    public String getProvinceName(String code) {
        if (!TextUtils.isEmpty(code)) {
            // Reverse lookup by linear scan of the map; if two names share a code, whichever
            // HashMap iteration reaches first is returned.
            for (Map.Entry<String, String> entry : provinceCodes.entrySet()) {
                if (entry.getValue().equals(code)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }
}
