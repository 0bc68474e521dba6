package com.beldetia.homerepair;

/**
 * Holds an id and a single registered {@link Listener}.
 *
 */
public final class ListenerRegistration {
    /**
     * Currently registered listener.
     */
    public Listener listener;
    /**
     * Identifier printed by {@link #toString()}.
     */
    public int requestCode;
    public boolean started;
    public boolean stopped;
    public boolean destroyed;
    public boolean paused;
    public boolean connected;


    /**
     * Resets registered listener.
     * 
     * @param listener Registered self listener.
     */
    public void unregisterListener(Listener listener) {
        // Only the exact registered instance can be removed. With none registered this throws
        // IllegalStateException, and with a different one IllegalArgumentException.
        if (this.listener == null) {
            throw new IllegalStateException("No listener register");
        }
        // Identity comparison, so an equal but distinct listener is rejected.
        if (this.listener != listener) {
            throw new IllegalArgumentException("Attempting to unregister the wrong listener");
        }
        this.listener = null;
    }


    /**
     * Returns the class name, identity hash and id.
     * 
     * @return Formatted string.
     */
    @Override
    public String toString() {
        // Produces, for example, "ListenerRegistration{1a2b3c id=5}". appendIdentity leaves the
        // brace open, and it is closed below.
        final StringBuilder builder = new StringBuilder(64);
        ObjectIdentityHelper.appendIdentity(this, builder);
        builder.append(" id=").append(requestCode);
        builder.append("}");
        return builder.toString();
    }
}
