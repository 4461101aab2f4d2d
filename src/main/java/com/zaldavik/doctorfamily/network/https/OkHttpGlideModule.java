/*
 * Routes Glide's network image loading through OkHttp. registerComponents builds one OkHttpClient
 * with 20-second connect and read timeouts and installs it as the loader for GlideUrl models,
 * while applyOptions leaves the builder's defaults untouched.
 */
package com.zaldavik.doctorfamily.network.https;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * glide 通过 OkHttp 加载网络图片
 */
@Deprecated
public class OkHttpGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        // replace, not append, removes Glide's existing GlideUrl-to-InputStream loaders, so URL
        // image requests go through this client and its timeouts.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }
}
