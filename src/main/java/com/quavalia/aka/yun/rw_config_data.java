/*
 * Thin wrapper over a SharedPreferences store, which callers must assign to the public preferences
 * field before any call. Each write or removal opens its own editor and commits it synchronously.
 */
package com.quavalia.aka.yun;

import android.content.SharedPreferences;

public class rw_config_data {

    public SharedPreferences preferences;

    public void clear()
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit writes to storage before returning, and its success flag is not checked.
        editor.commit();
    }

    public void remove(String key)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    public void write_str(String key,String value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key,value);
        editor.commit();
    }

    public void write_bool(String key,boolean value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }

    public void write_int(String key,int  value)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key,value);
        editor.commit();
    }

    /**
     * Returns an empty string when the key is absent.
     */
    public String get_str(String key)
    {
        String value = preferences.getString(key,"");
        return value;
    }

    /**
     * Returns 0 when the key is absent, so a missing key cannot be told apart from a stored 0.
     */
    public int get_int(String key)
    {
        int value = preferences.getInt(key,0);
        return value;
    }

    /**
     * Returns false when the key is absent.
     */
    public boolean get_bool(String key)
    {
        boolean value = preferences.getBoolean(key,false);
        return value;
    }

}
