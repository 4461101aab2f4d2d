// Stand-in for RxCache (io.rx_cache2, not served): turns a "providers" interface into a cache in
// front of Observables. Each provider method takes the loader Observable (and optionally an
// EvictProvider) and returns an Observable of the same type that serves the last value from the
// cache, asking the loader only when nothing is cached or eviction is requested.
package io.rx_cache2.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.RxCacheException;
import io.victoralbertos.jolyglot.JolyglotGenerics;

/**
 * The cache keeps the last value of each provider method (keyed by the method name) in memory and
 * in a file of that name in the persistence directory, so it survives a restart.
 * <p>
 * Files hold the JSON of the value, written with {@code toJson(value, T)} and read back with
 * {@code fromJson(file, T)}, T being the type argument of the provider's Observable. A file that
 * cannot be read counts as no cached value.
 * <p>
 * When the loader fails and nothing is cached, the Observable fails with a CompositeException
 * holding the loader's error and an RxCacheException.
 */
public final class RxCache {

    private final File cacheDirectory;
    private final JolyglotGenerics jolyglot;
    private final Map<String, Object> memory = new HashMap<>();

    private RxCache(File cacheDirectory, JolyglotGenerics jolyglot) {
        this.cacheDirectory = cacheDirectory;
        this.jolyglot = jolyglot;
    }

    /**
     * An implementation of the providers interface backed by this cache.
     */
    @SuppressWarnings("unchecked")
    public <T> T using(final Class<T> classProviders) {
        return (T) Proxy.newProxyInstance(classProviders.getClassLoader(), new Class<?>[]{classProviders},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return invokeObjectMethod(proxy, method, args);
                        }
                        return provide(method, args);
                    }
                });
    }

    private static Object invokeObjectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return proxy.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
        }
    }

    @SuppressWarnings("unchecked")
    private Observable<Object> provide(Method method, Object[] args) {
        Observable<Object> loader = null;
        EvictProvider evictProvider = null;
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Observable) {
                    loader = (Observable<Object>) arg;
                } else if (arg instanceof EvictProvider) {
                    evictProvider = (EvictProvider) arg;
                }
            }
        }
        if (loader == null) {
            throw new IllegalArgumentException(method.getName() + " needs an Observable argument to load the data");
        }
        Type returnType = method.getGenericReturnType();
        if (method.getReturnType() != Observable.class || !(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException(method.getName() + " must return Observable<T>");
        }
        final ParameterizedType observableType = (ParameterizedType) returnType;
        final Type dataType = observableType.getActualTypeArguments()[0];
        final String key = method.getName();
        final boolean evict = evictProvider != null && evictProvider.evict();
        final Observable<Object> source = loader;

        return Observable.defer(new Callable<ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> call() {
                if (evict) {
                    evict(key);
                } else {
                    Object cached = read(key, dataType);
                    if (cached != null) {
                        return Observable.just(cached);
                    }
                }
                return source
                        .doOnNext(new Consumer<Object>() {
                            @Override
                            public void accept(Object value) {
                                save(key, value, dataType);
                            }
                        })
                        .switchIfEmpty(Observable.error(new RxCacheException(
                                "The loader of " + key + " returned no data and nothing is cached")))
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<Object>>() {
                            @Override
                            public ObservableSource<Object> apply(Throwable error) {
                                if (error instanceof RxCacheException) {
                                    return Observable.error(error);
                                }
                                return Observable.error(new CompositeException(error, new RxCacheException(
                                        "The loader of " + key + " failed and nothing is cached", error)));
                            }
                        });
            }
        });
    }

    private synchronized Object read(String key, Type storedAsType) {
        Object value = memory.get(key);
        if (value != null) {
            return value;
        }
        File file = new File(cacheDirectory, key);
        if (!file.isFile()) {
            return null;
        }
        try {
            value = jolyglot.fromJson(file, storedAsType);
        } catch (RuntimeException e) {
            value = null;
        }
        if (value == null) {
            file.delete();
            return null;
        }
        memory.put(key, value);
        return value;
    }

    private synchronized void save(String key, Object value, Type dataType) {
        memory.put(key, value);
        File file = new File(cacheDirectory, key);
        File tmp = new File(cacheDirectory, key + ".tmp");
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8");
            writer.write(jolyglot.toJson(value, dataType));
            writer.close();
            writer = null;
            if (!tmp.renameTo(file)) {
                file.delete();
                tmp.renameTo(file);
            }
        } catch (IOException | RuntimeException e) {
            // The value stays cached in memory; only the copy on disk is missing.
            tmp.delete();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private synchronized void evict(String key) {
        memory.remove(key);
        new File(cacheDirectory, key).delete();
    }

    public static class Builder {

        /**
         * A cache that persists its values as files in cacheDirectory (created if missing),
         * converting them with jolyglot.
         */
        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            if (cacheDirectory == null) {
                throw new IllegalArgumentException("cacheDirectory can not be null");
            }
            if (jolyglot == null) {
                throw new IllegalArgumentException("jolyglot can not be null");
            }
            if (!cacheDirectory.exists() && !cacheDirectory.mkdirs()) {
                throw new IllegalArgumentException("cacheDirectory " + cacheDirectory + " can not be created");
            }
            if (!cacheDirectory.canWrite()) {
                throw new IllegalArgumentException("cacheDirectory " + cacheDirectory + " is not writable");
            }
            return new RxCache(cacheDirectory, jolyglot);
        }
    }
}
