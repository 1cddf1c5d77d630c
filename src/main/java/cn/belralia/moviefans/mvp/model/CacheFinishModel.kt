/*
 * Reuses VideoModel.loadVideo unchanged, giving the cache-finish screen its own model type.
 */
package cn.belralia.moviefans.mvp.model

class CacheFinishModel : VideoModel()
