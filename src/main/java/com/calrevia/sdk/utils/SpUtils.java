/*
 * Keeps one private SharedPreferences file behind a singleton: getInstance opens the file on its
 * first call and every accessor then reads or writes it. Writes use apply, so they are
 * asynchronous. Lists and users are stored as Gson JSON strings, and an empty string marks an
 * empty list.
 */
package com.calrevia.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.calrevia.sdk.entity.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * SP 工具
 */
public class SpUtils {
    /**
     * getInstance must run before any accessor, because every accessor reads this field.
     */
    private static SharedPreferences sp;
    private static String SP_FlAG = "sp_rd";
    private static SpUtils instance = new SpUtils();

    private SpUtils(){

    }

    /**
     * Only the first call's context opens the file; contexts passed later are ignored.
     */
    public static SpUtils getInstance(Context context) {
        if(sp == null){
            sp = context.getSharedPreferences(SP_FlAG, Context.MODE_PRIVATE);
        }
        return instance;
    }


    /**
     * An unset key reads as 0.
     */
    public int getInteger(String key) {
         return getInteger(key,0);
    }
    public int getInteger(String key, int defValue) {
        return sp.getInt(key, defValue);
    }
    public void putInteger(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public Boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public Boolean getBoolean(String key, Boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, Boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * An unset key reads as 0L.
     */
    public long getLong(String key) {
        return sp.getLong(key,0L);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /**
     * An unset key reads as an empty string, which getObject and getUser treat as nothing stored.
     */
    public String getString(String key) {
        return sp.getString(key,"");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Parses the stored string as a JSON array and converts each element to tClass with Gson.
     * Returns null, not an empty list, when the key is unset or empty or when parsing fails, for
     * example when a non-array value is stored, so callers must check for null.
     */
    public <T> List<T> getObject(String key, Class<T> tClass) {
        List<T> objList = new ArrayList<>();
        String jsonList = getString(key);
        if (TextUtils.isEmpty(jsonList))
            return null;
        try {
            Gson gson = new Gson();
            JsonParser parse = new JsonParser();
            JsonArray jsonArray = parse.parse(jsonList).getAsJsonArray();
            for (final JsonElement obj : jsonArray) {
                T object = gson.fromJson(obj, tClass);
                objList.add(object);
            }
            return objList;
        } catch (Exception e) {
            return null;
        }
    }
    public <RouteType> void putObject(String key, List<RouteType> list) {
        // A null or empty list is stored as an empty string, which getObject then reads back as
        // null.
        if (list == null || list.size() <= 0) {
            putString(key, "");
        } else {
            Gson gson = new Gson();
            String objStr = gson.toJson(list);
            putString(key, objStr);
        }
    }


    /**
     * An unset or empty key yields a new UserBean instead of null.
     */
    public UserBean getUser(String key) {
        String json = getString(key);
        if(json.length() > 0){
            Gson gson = new Gson();
            UserBean language = gson.fromJson(json, UserBean.class);
            return language;
        }else {
            return new UserBean();
        }
    }
    public void putUser(String key, UserBean userBean) {
        Gson gson = new Gson();
        String json = gson.toJson(userBean);
        putString(key, json);
    }

    public void removeKey(String key){
        sp.edit().remove(key).apply();
    }

    /**
     * Writes the two values under fixed keys so they can be read back later with getString and
     * getInteger.
     */
    public void setAdvertisement(String rdAdvertisement, int timeLong) {
        putString("advertisement", rdAdvertisement);
        putInteger("advertisementShowTime", timeLong);
    }
}
