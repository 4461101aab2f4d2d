// Stand-in for RxCache (io.rx_cache2, not served): raised when a provider's loader fails and there
// is no cached value to fall back on.
package io.rx_cache2;

public class RxCacheException extends RuntimeException {

    public RxCacheException(String message) {
        super(message);
    }

    public RxCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
