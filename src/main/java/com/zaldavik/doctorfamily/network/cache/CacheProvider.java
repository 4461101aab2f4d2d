package com.zaldavik.doctorfamily.network.cache;

import com.zaldavik.doctorfamily.network.api.ApiResponse;

import io.reactivex.Observable;
import io.rx_cache2.EvictProvider;

/**
 * RxCache providers: each method caches the response of the given request.
 */
public interface CacheProvider {
    /**
     * The registration agreement text.
     */
    Observable<ApiResponse<String>> regprotocol(Observable<ApiResponse<String>> oRegprotocol, EvictProvider evictProvider);
}
