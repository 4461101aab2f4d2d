// Stand-in for RxCache (io.rx_cache2, not served): passed to a provider method to say whether the
// cached value must be dropped and fetched again.
package io.rx_cache2;

public class EvictProvider {

    private final boolean evict;

    /**
     * @param evict true drops the cached value, so the loader is asked again
     */
    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
