/*
 * A single class that keeps one untyped `target` plus an integer `kind`, and every method casts
 * `target` to whatever it needs, so the constructor used decides which methods can run without a
 * ClassCastException. The roles include: Gson EnumSet construction; copying a stream into a file
 * through a pooled buffer; Lottie composition loading with cache-file renaming; font-size
 * selection; back-to-top button toggling; delivering OAuth results; flow collection; and choosing
 * a model-loader factory by `kind`. Most builder-style overrides ignore their arguments and return
 * this same object, so chained calls all act on one instance.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.airbnb.lottie.e0_2
import com.airbnb.lottie.q_2
import com.baidu.oauth.sdkbqt.view.WebViewActivity
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.drasabex.app.news.big.databinding.ActivitySettingFontBinding
import com.drasabex.app.news.big.ui.home.DzKbSettingFontActivity
import com.drasabex.app.news.big.ui.home.TypeFragmentDzKb
import d7.y_2
import f5.l0_2
import f6.m_2
import h6.q0
import h6.x0_2
import j8.i_2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.PrintWriter
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Collections
import java.util.EnumSet
import java.util.HashMap
import java.util.HashSet
import java.util.zip.ZipInputStream
import k0.b0_2
import k0.d0_2
import k0.t_2
import k0.u_2
import kotlin.coroutines.coroutineContext
import l6.f_2
import app.core.b
import app.core.c_2
import o5.p0_2
import o5.v_2
import o5.w_2
import p5.h_2
import t7.n_2
import x3.e

/**
 * The `flag` argument is ignored. `kind` is read only by `l`, where 10 and 11 choose a different
 * loader factory.
 */
class TypedFactory(val kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) : e, ObjectConstructor<Any>, v_2, m_2, u_2, e0.b, m7.b, s7.e, v.b {
    /**
     * The primary constructor leaves this null. Each secondary constructor sets it to the object
     * its matching methods cast it to.
     */
    var target: Any? = null

    constructor(target: Any?, kind: Int) : this(kind, false) {
        this.target = target
    }

    /**
     * If bit 0 of q.b is set, every type at an index of q.d_3 or higher is rebuilt with bit 0x2 in
     * d and f = true, and earlier types are kept as they are. For example, with three types and
     * d_3 = 1, index 0 is kept and indexes 1 and 2 are rebuilt. A rebuilt type whose b() is false
     * throws n4.c_2. `getType` reads this list.
     */
    constructor(q: x0_2) : this(9, false) {
        val originalTypes = q.c
        this.target = if ((q.b and 0x00000001) == 1) {
            val firstProjectionForVariance = q.d_3
            originalTypes.mapIndexed { i, type ->
                if (i >= firstProjectionForVariance) {
                    val builder = q0.r(type)
                    builder.d = builder.d or 0x00000002
                    builder.f = true
                    val built = builder.g()
                    if (!built.b()) {
                        throw n4.c_2()
                    }
                    built
                } else {
                    type
                }
            }
        } else {
            originalTypes
        }
    }

    constructor(builder: com.bumptech.glide.f_2) : this(2, false) {
        // Copies builder.a into a new HashMap before wrapping it as read-only, so later changes to
        // the builder's map are not seen here.
        this.target = Collections.unmodifiableMap(HashMap(builder.a))
    }

    constructor(q: c_2, @Suppress("UNUSED_PARAMETER") lottieCacheProvider: b0.a_2) : this(0, false) {
        this.target = q
    }

    constructor(context: Context) : this(8, false) {
        this.target = com.airbnb.lottie.c_2(context, 1)
    }

    /**
     * Kind 14 stores an empty HashSet and kind 16 stores an empty ArrayDeque, which `release` uses
     * as a pool. Any other kind stores d0_2(7), which `l` casts to when kind is 10.
     */
    constructor(kind: Int) : this(kind, false) {
        this.target = when (kind) {
            14 -> HashSet<Any?>()
            16 -> {
                a1.p_2.a
                ArrayDeque<Any?>(0)
            }
            else -> d0_2(7)
        }
    }

    fun findClassByClassId(
        classId: m6.b,
        jvmMetadataVersion: f_2,
    ) : i_2? {
        // Only works when `target` is a ClassLoader.
        val classLoader = this.target as ClassLoader
        // Nested class names have their dots replaced with '$' and are prefixed with the package
        // unless classId.g().d() is true. For example, package a.b with relative name Outer.Inner
        // is looked up as "a.b.Outer$Inner". A failed lookup returns null.
        val lc = l0_2.L( classLoader,
            classId.h().b().replace('.', '$').let { javaClassName ->
                if (!classId.g().d())
                    "${classId.g()}.$javaClassName" else javaClassName
            },
        ) ?: return null
        return s1.d.g(lc)?.let { i_2(it,6) }
    }

    @Throws(IOException::class)
    fun fetchLottieComposition(url: String, inputContentType: String?,fullPath:String?,contents:InputStream): e0_2 {
        // A null content type counts as JSON, and ZIP is detected by a substring match, so
        // parameters after the MIME type do not matter.
        val isZip = (inputContentType ?: "application/json").contains("application/zip")
        val contentType: b

        // A URL is also treated as ZIP when its part before the first '?' ends in ".lottie". For
        // example, "x/anim.lottie?v=2" splits to "x/anim.lottie", which is parsed as ZIP even when
        // the content type is JSON.
        val result = if (isZip || url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].endsWith(".lottie")) {
            q.b.a()

            contentType = b.ZIP
            // Without fullPath the stream is parsed directly with no cache key. Otherwise the c_2
            // target first writes it to a file, and parsing reads that file with the url as key.
            if (fullPath == null) {
                q_2.f(ZipInputStream(contents), null)
            } else {
                val file: File = (this.target as c_2).F(url, contents, contentType)
                q_2.f(ZipInputStream(FileInputStream(file)), url)
            }
        } else {

            q.b.a()
            contentType = b.JSON
            if (fullPath == null) {
                q_2.c(contents, null)
            } else {
                val file = (this.target as c_2).F(url, contents, contentType)
                q_2.c(FileInputStream(File(file.absolutePath)), url)
            }
        }

        // Move the temporary cache file to its final name
        if (fullPath != null && result.a != null) {
            // Renaming happens only when caching was requested and parsing produced a value. Every
            // ".temp" in the path is removed. A failed rename is only logged, and the parsed
            // result is still returned.
            val fileName : String =  c_2.A(url, contentType, true)
            val cacheFile = File((this.target as c_2).C(), fileName)
            val renamedFile = File(cacheFile.absolutePath.replace(".temp", ""))
            val renamed = cacheFile.renameTo(renamedFile)
            q.b.a()
            if (!renamed) {
                q.b.b("Unable to rename cache file " + cacheFile.absolutePath + " to " + renamedFile.absolutePath + ".")
            }
        }

        return result
    }

    fun getType(index: Int): q0 {
        // Needs the list built by the x0_2 constructor. An index outside it throws.
        return (target as List<*>)[index] as q0
    }

    /**
     * All four labels are first reset to normal so that at most one stays bold. Kinds 1 to 4 map
     * to sizes 18, 22, 25 and 28. Any other value leaves every label normal and does not change
     * the size.
     */
    fun updateFontStyle(kind: Int) {

        ((target as DzKbSettingFontActivity).binding as ActivitySettingFontBinding).textSmall.setTypeface(null, Typeface.NORMAL)
        ((target as DzKbSettingFontActivity).binding as ActivitySettingFontBinding).textMedium.setTypeface(null, Typeface.NORMAL)
        ((target as DzKbSettingFontActivity).binding as ActivitySettingFontBinding).textLarge.setTypeface(null, Typeface.NORMAL)
        ((target as DzKbSettingFontActivity).binding as ActivitySettingFontBinding).textExtraLarge.setTypeface(null, Typeface.NORMAL)

        when(kind){
            1-> {
                ((target as DzKbSettingFontActivity).binding as ActivitySettingFontBinding).textSmall.setTypeface(null, Typeface.BOLD)
            }
            2 -> {
                ((target as DzKbSettingFontActivity).binding as ActivitySettingFontBinding).textMedium.setTypeface(null, Typeface.BOLD)
            }
            3-> {
                ((target as DzKbSettingFontActivity).binding as ActivitySettingFontBinding).textLarge.setTypeface(null, Typeface.BOLD)
            }
            4-> {
                ((target as DzKbSettingFontActivity).binding as ActivitySettingFontBinding).textExtraLarge.setTypeface(null, Typeface.BOLD)
            }
        }

        when(kind){
            1-> {

                (target as DzKbSettingFontActivity).setFontSize(18f)
            }
            2 -> {

                (target as DzKbSettingFontActivity).setFontSize(22f)
            }
            3-> {

                (target as DzKbSettingFontActivity).setFontSize(25f)
            }
            4-> {

                (target as DzKbSettingFontActivity).setFontSize(28f)
            }
        }
    }


    /**
     * Synchronized because ArrayDeque does not lock by itself. Both fields are cleared before
     * pooling so a pooled object keeps no earlier references. The queue has no size limit.
     */
    @Synchronized
    fun  release(source: d0.c_2) {
        source.b_3 = null
        source.c = null
        @Suppress("UNCHECKED_CAST")
        (target as ArrayDeque<d0.c_2>).offer(source)

    }
    fun getDeviceId(): String? {
        // The id from s1.e is preferred unless it is empty or "0". After that the stored
        // "device_id" is used, with "0" as the default, so the result can still be "0".
        val id: String? = (s1.b.c.c as s1.e).wc()
        if (!TextUtils.isEmpty(id) && "0" != id) {
            return id
        }
        return (target as SharedPreferences).getString("device_id", "0")
    }

    /**
     * println writes the object's toString() followed by a line separator.
     */
    fun writeLine(data: Serializable) {
        (target as PrintWriter).println(data)
    }

    /**
     * Like the other builder overrides here, this ignores its argument and returns this, so only
     * `build` produces a result.
     */
    override fun A(modality: Int): v_2 {
        return this
    }

    override fun B(): v_2 {
        return this
    }

    override fun a(owner: o5.e): v_2 {
        return this
    }

    override fun b(additionalAnnotations: h_2): v_2 {
        return this
    }

    override fun build(): w_2 {
        // Returns `target` itself, which must be an f7.b.
        return target as f7.b
    }

    override fun c(parameters: List<*>): v_2 {
        return this
    }

    /**
     * `target` must be a parameterized Type whose first argument is a Class. For example,
     * EnumSet<Color> gives an empty EnumSet of Color, while a wildcard or type variable argument
     * throws JsonIOException.
     */
    override fun construct(): Any {
        val type = this.target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    /**
     * Each supertype is resolved through t0().g()?.a(). Supertypes that are not o5.e are dropped,
     * and the rest are passed through the owner's `f`.
     */
    override fun d(node: Any): Iterable<*> {
        val descriptor = node as o5.e
        val owner = target as n5.m_2
        return descriptor.n().h().mapNotNull { supertype ->
            (supertype.t0().g()?.a() as? o5.e)?.let { owner.f(it) }
        }
    }

    override suspend fun e(collector: s7.f_2) {
        // The collector is wrapped with the current coroutine context, and the stored block then
        // runs with the wrapper as its receiver.
        val safeCollector = n_2(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (target as suspend s7.f_2.() -> Unit)(safeCollector)
        } finally {
            // Always release the collector, also when the block fails
            safeCollector.releaseIntercepted()
        }
    }

    override fun f(visibility: o5.q_2): v_2 {
        return this
    }

    /**
     * Copies the stream into the file through a 64 KiB array borrowed from the h0.g_2 pool. It
     * returns true only if every read, write and close succeeds. An IOException is logged at debug
     * level and yields false, and the array always goes back to the pool.
     */
    override fun g(t: Any, file: File, options: e0.l_2): Boolean {
        val data = t as InputStream
        val reference: ByteArray = (target as h0.g_2).c(65536, ByteArray::class.java) as ByteArray
        var success = false
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            var read: Int
            // read returns -1 at end of stream, and each write copies only the `read` bytes just
            // filled, not the whole array.
            while (data.read(reference).also { read = it } != -1) {
                os.write(reference, 0, read)
            }
            os.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            (target as h0.g_2).g(reference)
        }
        return success
    }

    override fun h(kind: Int): v_2 {
        return this
    }

    override fun i() {

    }


    /**
     * No nested annotation visitor is offered, so nested values are skipped. The neighbouring
     * visit methods are empty for the same reason.
     */
    override fun j(classId: m6.b, name: m6.f_2): m_2? {
      return null
    }

    override fun k(name: m6.f_2, enumClassId: m6.b, enumEntryName: m6.f_2) {
    }

    /**
     * Kind 10 wraps the d0_2 target and kind 11 wraps a Context. Every other kind needs a
     * Resources target and wraps the Uri-to-InputStream loader taken from `source`.
     */
    override fun l(source: b0_2): t_2{
        return when (kind) {

            10 -> {
                k0.c_2((this.target as d0_2), 1)
            }
            11 -> {
                k0.p_2((this.target as Context), 0)
            }
            else -> {
                val uriLoader = source.b( Uri::class.java, InputStream::class.java)
                k0.b(target as Resources, uriLoader)
            }
        }
    }

    override fun m(): v_2 {

        return  this
    }

    /**
     * Index -1 only logs. Index 1 hides the button, fades it to alpha 0 over 120 ms and makes it
     * unclickable. Any other index shows the button and fades it in.
     */
    override fun n(index: Int) {
        if (index != -1) {

            if(index!=1){
                (target as TypeFragmentDzKb).binding.backToTop.visibility= View.VISIBLE
                (target as TypeFragmentDzKb).binding.backToTop.animate()
                    .alpha(1f).setInterpolator(DecelerateInterpolator())
                    .setDuration(120).start()
                (target as TypeFragmentDzKb).binding.backToTop.isClickable = true
                Log.i("","滑动到非顶部非底部")
            }else{
                (target as TypeFragmentDzKb).binding.backToTop.visibility=View.GONE
                (target as TypeFragmentDzKb).binding.backToTop.animate()
                    .alpha(0f).setInterpolator(DecelerateInterpolator())
                    .setDuration(120).start()
                (target as TypeFragmentDzKb).binding.backToTop.isClickable = false
            }

        }else{
            // 滚动到底部
            Log.i("","滑动到底部")

        }


    }

    override fun o(): v_2 {
        return this
    }


    /**
     * Returns RESULT_CANCELED with the intent that s1.d.b builds from the failure's fields, then
     * closes the activity.
     */
    override fun onFailure(t: x.b) {
        val failure = t as x.d
        (target as WebViewActivity).setResult(Activity.RESULT_CANCELED, s1.d.b(failure.b, failure.a()))
        (target as WebViewActivity).finish()
    }

    /**
     * Puts the success object's j value, as a string, in the "extra_oauth_result_json" extra,
     * returns RESULT_OK and closes the activity.
     */
    override fun onSuccess(t: x.b) {
        val success = t as x.d
        val intent = Intent()
        intent.putExtra(
            "extra_oauth_result_json",
            success.j.toString()
        )
        (target as WebViewActivity).setResult(Activity.RESULT_OK, intent)
        (target as WebViewActivity).finish()
    }

    override fun p(): v_2 {
            return this

    }

    override fun q(name: m6.f_2, value: Any?) {  }

    override fun r(type: y_2): v_2 {
        return this
    }

    override fun s(): v_2 {

        return  this
    }

    /**
     * Only an argument named "b" gets a nested visitor, g6.d(this, 2). Every other name returns
     * null.
     */
    override fun t(name: m6.f_2): f6.n_2?  {

        if (name.b() == "b") return g6.d(this, 2)
        return null
    }

    override fun u(receiver: p0_2): v_2 {
        return this
    }

    override fun v(): v_2 {
        return this
    }

    override fun w(): v_2 {
        return this
    }


    override fun x(name: m6.f_2): v_2 {
        return this
    }

    override fun z(name: m6.f_2, value: r6.f_2) {   }


}
