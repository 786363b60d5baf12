/*
 * Acts as one object behind many small callback and factory interfaces, and its only state is the
 * `kind` code fixed at construction. Most callbacks do nothing, return fixed values or only write
 * a debug log, while `construct` chooses its collection type from `kind`. `checkVersion` reads the
 * installed and the remote version through the given strategy and records how they compare.
 * `updateCardPadding` first copies card settings into the card's drawable and then sets padding
 * based on its shadow. The companion builds length-prefixed protocol name bytes and default cache
 * configs, and `parseConfig` hands its work to `createCacheConfig`.
 */
package app.util

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.connection.CardHolder
import core.AppContext
import cache.CacheDirProvider
import cacheconfig.CacheConfig
import cacheconfig.ColorIconUpdater
import cachesettings.CacheSettings
import cardview.BarGraphFragment
import cardview.RoundRectDrawable
import com.bumptech.glide.manager.f_2
import com.fasterxml.jackson.databind.introspect.K_2
import com.google.gson.internal.ObjectConstructor
import component.ComponentType
import config.ConfigListener
import errors.ExceptionHandler
import listener.ButtonClickListener2
import loader.LoaderLock
import logging.LogSink
import okhttp3.Protocol
import org.json.JSONObject
import registry.ComponentContainer
import tasks.SuccessListener
import version.BoardPanel
import version.VersionChecker
import version.VersionResult
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class CompatHelper(@JvmField val kind: Int) : BoardPanel, ConfigListener, CacheDirProvider, SuccessListener,
    f_2, ObjectConstructor<Any>, ColorIconUpdater, ExceptionHandler, LogSink {


    /**
     * Every instance built from a container gets kind 17, so its `construct` always returns an
     * `ArrayList`.
     */
    constructor(container: ComponentContainer) : this(17) {
        // Resolved from the container; the instance itself is not kept.
        val listener: ButtonClickListener2 = container.getComponent(ButtonClickListener2::class.java)
    }

    /**
     * Each call makes a new empty collection, for example kind 11 gives a `ConcurrentHashMap` and
     * kind 17 or any other value gives an `ArrayList`.
     */
    override fun construct(): Any {
        when (kind) {
            11 -> return ConcurrentHashMap<Any, Any>()
            else -> return ArrayList<Any>()
        }
    }

    override fun k(): Any {
        return ArrayList<Any>()
    }

    override fun onException(e: Exception) {
    }

    // A task's success needs nothing more here.
    override fun onSuccess(result: Any?) = Unit

    override fun onConfigured(componentType: ComponentType, config: AppContext) {
    }

    /**
     * The result is null for every component type.
     */
    override fun getCacheDir(componentType: ComponentType): File? = null
    /**
     * The JSON is never read, so every call returns the same defaults with a fresh one-hour
     * expiry.
     */
    override fun parseConfig(lock: LoaderLock, json: JSONObject): CacheConfig {
        return createCacheConfig(lock)
    }

    override fun checkVersion(
        context: Context,
        componentName: String,
        strategy: VersionChecker
    ): VersionResult {
        val result = VersionResult()

        // The installed version is read before the remote one, and the remote lookup always passes
        // true.
        result.installedVersion = strategy.getInstalledVersion(context, componentName)
        result.targetVersion = strategy.getRemoteVersion(context, componentName, true)

        val installed = result.installedVersion
        val target = result.targetVersion

        // 0 when neither version is present, -1 to keep the installed one, 1 to use the target
        result.comparison = when {
            // For example, installed 0 and target 0 gives 0, installed 3 and target 3 gives -1,
            // and installed 0 and target 4 gives 1.
            installed == 0 && target == 0 -> 0
            installed >= target -> -1
            else -> 1
        }
        return result
    }

    override fun logAnalyticsEvent(bundle: Bundle) {
        // Level 3 is `Log.DEBUG`, so the message appears only when debug logging is enabled for
        // this tag, and the bundle is never read.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    override fun get(): Any {
        return "com.google.android.datatransport.events"
    }

    fun updateCardPadding(holder: CardHolder, radius: Float) {
        val drawable = holder.background as RoundRectDrawable
            val cardView = holder.cardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The drawable is updated and redrawn only when the radius or one of the two flags has
        // changed, which skips repeated padding and invalidation work.
        if (radius != drawable.cornerRadius || drawable.useCompatPadding != useCompatPadding || drawable.preventCornerOverlap != preventCornerOverlap) {
            drawable.cornerRadius = radius
            drawable.useCompatPadding = useCompatPadding
            drawable.preventCornerOverlap = preventCornerOverlap
            drawable.updatePadding(null);
            drawable.invalidateSelf();
        }
        // Without compat padding, all four sides are set to zero and the shadow-based calculation
        // is skipped.
        if (!cardView.useCompatPadding) {
            holder.setCardPadding(0, 0, 0, 0);
            return;
        }
        val drawable1: RoundRectDrawable = holder.background as RoundRectDrawable
        val cornerRadius = drawable1.cornerRadius;
        val shadowSize = drawable1.shadowSize;
        val overlap = cardView.preventCornerOverlap;
        // Rounding up keeps each side at least as large as the computed float, for example 4.2
        // becomes 5.
        val horizontalPadding: Int =
            Math.ceil(BarGraphFragment.calculateHorizontalPadding(cornerRadius, shadowSize, overlap).toDouble()).toInt()
        val verticalPadding: Int =
            Math.ceil(BarGraphFragment.calculateVerticalPadding(cornerRadius, shadowSize, overlap).toDouble()).toInt()
        // The left and right sides get the horizontal value, and the top and bottom sides get the
        // vertical value.
        holder.setCardPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    companion object {
        @JvmStatic
        fun isDalvik(): Boolean {
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        // Each protocol name written as a length byte followed by its text
        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val require = okio.Buffer()
            // For example, HTTP/1.1 and HTTP/2 give byte 8, then "http/1.1", then byte 2, then
            // "h2", because each name's length in characters equals its UTF-8 byte count here.
            CompatHelper.protocolNames(protocols).forEach {
                require.writeByte(it.length)
                require.writeUtf8(it)
            }
            return require.readByteArray(require.size)
        }

        // Names of all protocols except HTTP/1.0
        @JvmStatic
        fun protocolNames(protocols: List<Protocol>): ArrayList<String> {
            val list1: ArrayList<Protocol> = ArrayList()
            // Input order is kept and duplicates are not removed.
            protocols.forEach {
                if (it != Protocol.HTTP_1_0) {
                    list1.add(it)
                }
            }
            val list: ArrayList<String> = ArrayList(list1.size)
            list1.forEach { list.add(it.toString()) }
            return list
        }

        // Default settings, valid for one hour from now
        @JvmStatic
        fun createCacheConfig(context: LoaderLock): CacheConfig {
            // Every value except the expiry is fixed, and the expiry is taken at call time plus
            // 3,600,000 ms.
            val cw : CacheSettings = CacheSettings(8, false)
            val sp: K_2 = K_2(true, false)
            val expirationMs: Long = System.currentTimeMillis() + (1000L * 60 * 60)
            return CacheConfig(
                expirationMs,
                cw,
                sp,
                10.0,
                1.2,
                60
            )
        }
    }
}
