/*
 * Binds MapCollections' abstract operations to one ArrayMap by reading its h and g directly and
 * handing lookups, puts, removals and clearing to the map's own methods.
 */
package com.beldetia.homerepair;

import java.util.Map;

/**
 * Wrapper class for {@link ArrayMap} that extends basic {@link MapCollections} instance.
 */
final class ArrayMapCollections extends MapCollections {

    final ArrayMap map;

    ArrayMapCollections(ArrayMap map) {
        this.map = map;
    }

    @Override
    protected int a() { return map.h; }

    @Override
    protected Object a(int index, int offset) { return map.g[(index<<1) + offset]; }

    /**
     * A null key goes to the map's no-argument a() instead of having hashCode called on it.
     */
    @Override
    protected int a(Object key) { return key==null ? map.a() : map.a(key, key.hashCode()); }

    @Override
    protected int b(Object value) { return map.a(value); }

    @Override
    protected Map b() { return map; }

    @Override
    protected void a(Object key, Object value) { map.put(key, value); }

    @Override
    protected Object a(int index, Object value) {
        SimpleArrayMap simpleMap = map;
        // g has two slots per index; this replaces the odd slot in place, without going through
        // put, and returns what it held.
        int valueIndex = (index<<1) + 1;
        Object oldValue = simpleMap.g[valueIndex];
        simpleMap.g[valueIndex] = value;
        return oldValue;
    }

    @Override
    protected void a(int index) { map.c(index); }

    @Override
    protected void c() { map.clear(); }
}
