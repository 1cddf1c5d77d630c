/*
 * Configures Glide through its annotated app module: the memory cache and bitmap pool are both
 * sized zero, so decoded images and bitmaps are not kept in memory between loads.
 */
package cn.belralia.moviefans.app

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        builder.setMemoryCache(LruResourceCache(0))
        builder.setBitmapPool(LruBitmapPool(0))
    }
}
