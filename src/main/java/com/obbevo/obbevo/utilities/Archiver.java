/*
 * Stores objects as Gson JSON strings in the application's shared preferences under a
 * caller-chosen key, and reads that raw JSON back. restore does not deserialize, so callers
 * convert the string themselves.
 */
package com.obbevo.obbevo.utilities;

import com.google.gson.Gson;
import com.obbevo.obbevo.Application;

public class Archiver {
	/**
	 * A null object removes the key, and a null key or absent preferences makes the call do
	 * nothing; commit writes synchronously.
	 */
	public static void archive(String key, Object object) {
		if (key != null) {
            if (Application.sharedPreferences() != null) {
                if (object != null) {
                    String json = new Gson().toJson(object);
                    if (json != null) {
                        Application.sharedPreferences().edit().putString(key, json).commit();
                    }
                }else {
                    Application.sharedPreferences().edit().remove(key).commit();
                }
            }
		}
	}

	public static String restore(String key) {
        if (key == null) {
            return null;
        }
        if (Application.sharedPreferences() == null) {
            return null;
        }
        return Application.sharedPreferences().getString(key, null);
	}
}
