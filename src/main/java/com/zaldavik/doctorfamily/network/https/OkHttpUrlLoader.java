/*
 * Lets Glide download GlideUrl models with an OkHttp Call.Factory. The Factory builds
 * OkHttpUrlLoader instances that share one client. Each load gets its own OkHttpStreamFetcher,
 * which enqueues an asynchronous call and passes either the response body stream or the failure to
 * Glide's DataCallback. Glide is expected to call cleanup once the data is used, which closes the
 * stream and body and drops the callback; cancel aborts a call still in flight.
 */
package com.zaldavik.doctorfamily.network.https;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Glide loader that fetches GlideUrl models with OkHttp.
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Shared by every fetcher this loader builds; nothing here closes or shuts it down.
     */
    private final Call.Factory client;

    public OkHttpUrlLoader(Call.Factory client) {
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        // The model doubles as the LoadData source key.
        return new LoadData<>(model, new OkHttpStreamFetcher(client, model));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Accepts every GlideUrl, whatever its scheme or host.
        return true;
    }

    /**
     * Registered with Glide (see OkHttpGlideModule); every loader it builds shares the client.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final Call.Factory client;

        public Factory(Call.Factory client) {
            this.client = client;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        /**
         * Nothing to release: the client was passed in and is not owned by the factory.
         */
        @Override
        public void teardown() {
        }
    }

    /**
     * Runs one OkHttp call per load and hands the response body stream to Glide.
     */
    static class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
        private final Call.Factory client;
        private final GlideUrl url;
        private InputStream stream;
        private ResponseBody responseBody;
        private DataCallback<? super InputStream> callback;
        /**
         * Written in loadData and read in cancel, which may run on another thread.
         */
        private volatile Call call;

        OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
            this.client = client;
            this.url = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            Request.Builder requestBuilder = new Request.Builder().url(url.toStringUrl());
            // Headers carried by the GlideUrl are sent with the request.
            for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
            // Set before enqueue, because the OkHttp callbacks may fire on another thread as soon
            // as the call is queued.
            this.callback = callback;
            call = client.newCall(requestBuilder.build());
            // Asynchronous: the outcome arrives in onFailure or onResponse on an OkHttp thread.
            call.enqueue(this);
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            // Copied to a local because cleanup can null the field between the check and the call.
            DataCallback<? super InputStream> local = callback;
            if (local != null) {
                local.onLoadFailed(e);
            }
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            // Stored before any check, so cleanup closes the body even when the load fails.
            responseBody = response.body();
            DataCallback<? super InputStream> local = callback;
            // A null callback means cleanup already ran; the response is closed so its connection
            // is released.
            if (local == null) {
                response.close();
                return;
            }
            if (response.isSuccessful() && responseBody != null) {
                long contentLength = responseBody.contentLength();
                // Wraps the body stream together with its declared length, which is -1 when
                // unknown.
                stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
                local.onDataReady(stream);
            } else {
                // A non-2xx status, or a success without a body, is reported as a Glide
                // HttpException carrying the status code; cleanup closes the body afterwards.
                local.onLoadFailed(new HttpException(response.message(), response.code()));
            }
        }

        @Override
        public void cleanup() {
            // The stream is closed before the body; an IOException on close is dropped because
            // cleanup has no way to report it.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ignored) {
            }
            if (responseBody != null) {
                responseBody.close();
            }
            // Clearing the callback makes a late onResponse close the response instead of
            // delivering data.
            callback = null;
        }

        @Override
        public void cancel() {
            Call local = call;
            if (local != null) {
                local.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the data came over the network.
            return DataSource.REMOTE;
        }
    }
}
