package com.beldetia.homerepair;

/**
 * Listener type registered with {@link ListenerRegistration}.
 *
 */
public interface Listener {

}
