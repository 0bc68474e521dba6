/*
 * Keeps string pairs in a HashMap mirrored to one saved string under getPreferencesBaseKey() plus
 * the given key. The constructor loads that string, and every successful change rewrites all of
 * it. Pairs are written as key>>>>>value and separated by #####, so {a=1, b=2} saves as
 * a>>>>>1#####b>>>>>2 in HashMap iteration order.
 */
package com.beldetia.homerepair;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A map of <String, String> entries. Entry list is dynamic and could be changed with {@linkplain #addIfAbsent}/{@linkplain #removeKey} methods.
 *
 */
public final class PreferenceMap extends PreferencesBase {
	public HashMap entries;
	private String prefsKey;
	public PreferenceMap(Activity activity, String key) {
		super(activity);
		entries = new HashMap();
		prefsKey = key;
		load();
	}

	private String getPreferencesKey() {
		return getPreferencesBaseKey() + prefsKey;
	}

	private void load() {
		// A missing entry yields "", which splits into one empty piece that is skipped, leaving
		// the map empty.
		String loadedString = loadString(getPreferencesKey(), "");
		String[] sep = loadedString.split(Pattern.quote(
					"#####"));
		String entry;
		String [] vals;
		for(int i = 0; i < sep.length; i ++) {
			entry = sep[i];
			if (!TextUtils.isEmpty(entry)) {
				vals = entry.split(Pattern.quote(
					">>>>>"));
				// Pieces without a value part are dropped; because split removes trailing empty
				// strings, a pair saved with an empty value is not restored.
				if (vals.length > 1) {
					entries.put(vals[0], vals[1]);
				}
			}
		}
	}

	private void save() {
		List<String> list = new ArrayList();
		String key, value, entry;
		for(Iterator it = entries.keySet().iterator(); it.hasNext();) {
			key = (String) it.next();
			value = (String) entries.get(key);
			entry = key + ">>>>>" + value;
			list.add(entry);
		}
		saveString(getPreferencesKey(), TextUtils.join("#####", list));
	}

	public boolean hasKey(String key) {
		return entries != null && entries.containsKey(key);
	}

	public void addIfAbsent(String key, String value) {
		// An existing key keeps its old value, and nothing is saved.
		if (!entries.containsKey(key)) {
			entries.put(key, value);
			save();
		}
	}

	public void removeKey(String key) {
		if (entries.containsKey(key)) {
			entries.remove(key);
			save();
		}
	}

	public void clear() {
		entries.clear();
		save();
	}

	public List keyList() {
		return new ArrayList(entries.keySet());
	}

	public String toString() {
		return TextUtils.join(", ", entries.keySet());
	}


}
