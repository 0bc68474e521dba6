/*
 * SimpleArrayMap that also serves as a java.util.Map. putAll presizes storage before inserting.
 * The entry, key and value views are created on first request and cached in one shared
 * ArrayMapCollections helper, so repeated calls return the same view objects.
 */
package com.beldetia.homerepair;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * {@link SimpleArrayMap} that also implements {@link Map} with lazily created collection views.
 * */
public class ArrayMap extends SimpleArrayMap implements Map {
	MapCollections mCollections;

	private MapCollections getCollections() {
        if (mCollections == null) {
            mCollections = new ArrayMapCollections(this);
        }
        return mCollections;
    }

    @Override
    public void putAll(Map map) {
        // Example: h of 3 plus 5 incoming entries gives N of 8; if f holds only 4, super.a(8)
        // runs, 3 ints of f and 6 objects of g are copied back, and the old arrays are passed to
        // SimpleArrayMap.a.
        int N = h + map.size();
        if (f.length < N) {
            int[] ohashes = f;
            Object[] oarray = g;
            super.a(N);
            if (h > 0) {
                System.arraycopy(ohashes, 0, f, 0, h);
                System.arraycopy(oarray, 0, g, 0, h<<1);
            }
            SimpleArrayMap.a(ohashes, oarray, h);
        }

        for (Object o : map.entrySet()) {
			Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
			put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Set entrySet() {
		MapCollections collections = getCollections();
		if (collections.b == null) {
			collections.b = new MapEntrySet(collections);
		}
		return collections.b;
    }



    @Override
    public Set keySet() {
		MapCollections collections = getCollections();
		if (collections.c == null) {
			collections.c = new MapKeySet(collections);
		}
		return collections.c;
    }


    @Override
    public Collection values() {
		MapCollections collections = getCollections();
		if (collections.d == null) {
			collections.d = new MapValues(collections);
		}
		return collections.d;
    }
}
