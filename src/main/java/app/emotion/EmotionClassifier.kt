/*
 * Bundles many unrelated callback roles into one class that implements over a dozen interfaces.
 * The integer kind, fixed by whichever constructor runs, records the role, and target holds the
 * object that role works on. Each override casts target to the type its role needs, so an instance
 * answers correctly only for the calls that match its target. One constructor is larger than the
 * rest: it maps a TFLite model file from app storage into an interpreter and reads the input and
 * output tensor shapes. The remaining members forward to target for menus, reflection,
 * RecyclerView animation, layout math, iteration and error reporting.
 */
package app.emotion

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Toast
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.quavovex.bisoftsuite.fragments.FlowchartFragment
import com.quavovex.bisoftsuite.fragments.appmode.DetectionActivity
import com.bumptech.glide.manager.n
import com.fasterxml.jackson.databind.introspect.Y_2
import com.google.android.gms.internal.firebase_auth_api.T1_2
import com.google.android.gms.internal.mlkit_vision_common.c4_2
import com.google.android.gms.internal.mlkit_vision_face.r0_2
import com.google.android.gms.internal.mlkit_vision_face.s0_2
import com.google.gson.internal.ObjectConstructor
import com.quavovex.bisoftsuite.custom.MyApplication
import app.analytics.M_2
import app.analytics.X_2
import app.analytics.a1
import app.analytics.d1_2
import app.analytics.z0_2
import i.j_2
import i.l_2
import j.T_2
import j.i0_2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections
import k4.q_2
import l6.p_2
import org.apache.xmlbeans.K_2
import org.apache.xmlbeans.h_2
import q.c0_2
import s.C_2
import s.m_2
import w.S_2
import y0.J_2
import y0.j0_2

/**
 * Callback object whose role is selected by [kind]; [target] holds the object that role works on.
 */
class EmotionClassifier : q1.a_2, k4.e_2<Void?>, k4.d_2, n, Y_2<Any?>, ObjectConstructor<Any?>, T_2, d1_2, M_2,
    i0_2, j_2, o6.c<Any?>, A.c<Void?>, j0_2 {

    /**
     * Set once by a constructor; toString checks it for the value 4 to decide whether to print the
     * wrapped target.
     */
    @JvmField
    val kind: Int

    /**
     * Every override casts this field, so it must hold the type that role expects; the constructor
     * taking only a kind and a marker leaves it null.
     */
    @JvmField
    var target: Any? = null

    /**
     * Fills target according to kind: 19, 22, 23 and 24 have their own branches, and any other
     * value gets a new q_2.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> {
                // Reuses the thread's cached instance, creating it when the cache is empty
                val cache = K_2.a
                // The cache holds a SoftReference, so get() can return null once the garbage
                // collector clears it; a fresh h_2 is then built and wrapped back into the cache.
                var holder = (cache.get() as SoftReference<*>).get() as h_2?
                if (holder == null) {
                    holder = h_2()
                    cache.set(SoftReference(holder))
                }
                target = holder
            }
            22 -> target = okhttp3.b.d
            // Kinds 23 and 24 pass different classes to the same s.j_2.a.d call.
            23 -> target = s.j_2.a.d(C_2::class.java)
            24 -> target = s.j_2.a.d(m_2::class.java)
            else -> target = q_2()
        }
    }

    /**
     * Only kind is stored here; the Boolean is never read, and target stays null until something
     * assigns it.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind at 8 and passes the value to F3.K_2.h before keeping it as target.
     */
    constructor(value: X_2) {
        kind = 8
        F3.K_2.h(value)
        target = value
    }

    /**
     * Loads the TFLite model into an interpreter and reads its input and output tensor info.
     *
     * @param activity The activity context to load the model file.
     * @throws IOException Throws if the model file could not be loaded.
     */
    @Throws(IOException::class)
    constructor(activity: Activity) {
        // Kind 17 marks the model-backed instance, and target holds the interpreter built from the
        // mapped file.
        kind = 17
        ArrayList<Any>()
        try {
            val modelFile = loadModelFile(activity)
            if (modelFile != null) {
                target = org.tensorflow.lite.a_2(modelFile)

                // Retrieve input shape and size information.
                r0_2.a(activity)
                // The shape comes from the input tensor a(); the println reads index 3, so an
                // input tensor with fewer than four dimensions throws
                // ArrayIndexOutOfBoundsException here.
                val dims = (target as org.tensorflow.lite.a_2).a().shape()
                val inputSize = dims[1]
                val imageSizeY = dims[2]
                System.out.println("---" + dims[0] + " " + dims[1] + " " + dims[2] + " " + dims[3])
                val inputType = (target as org.tensorflow.lite.a_2).a().a()

                // The output tensor b() gives the shape and data type passed to t7.b.e.
                val shape = (target as org.tensorflow.lite.a_2).b().shape()
                val type = (target as org.tensorflow.lite.a_2).b().a()

                // The condition passed is true only when the input type is UINT8 or FLOAT32.
                s0_2.a(
                    "Illegal data type for TensorImage: Only FLOAT32 and UINT8 are accepted",
                    inputType == p7.b.UINT8 || inputType == p7.b.FLOAT32
                )
                t7.b.e(shape, type)
                val storageModule = ArrayList<Any>()
                val constraints = HashMap<String, MutableList<Int>>()

                // Adds one r7.a_2 to the list and files its list index under its class name; with
                // one add the size is 1, so index 0 is stored under that name.
                val `object` = r7.a_2()
                java.lang.Float.isInfinite(1.0f)
                storageModule.add(`object`)

                val name = r7.a_2::class.java.name
                if (!constraints.containsKey(name)) {
                    constraints[name] = ArrayList()
                }
                constraints[name]!!.add(storageModule.size - 1)

                Collections.unmodifiableMap(constraints)
            } else {
                Log.e("ClassifierInit", "TFLite model buffer is null.")
            }
        } catch (e: IOException) {
            // The error is logged and then rethrown, so callers still receive the IOException.
            Log.e("ClassifierInit", "Error loading model: ${e.message}")
            throw e
        }
    }

    companion object {
        // Constants for file names and paths
        private const val EMOTION_RESNET_TFLITE = "/emotion_resnet256.tflite"
        private const val MODEL_FILES_PATH = "/AppMode/tffiles"

        /**
         * Loads the TFLite model from external storage.
         *
         * @param context The application context.
         * @return A MappedByteBuffer containing the model.
         * @throws IOException If the model file cannot be found or read.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun loadModelFile(context: Context?): MappedByteBuffer {
            // Only the null check uses context; the path comes from MyApplication.instance.
            s0_2.b(context, "Context should not be null.")
            // The directory comes from MyApplication.instance's external files directory for
            // MODEL_FILES_PATH, with the model file name appended.
            val modelLocation = File(
                "${MyApplication.instance.getExternalFilesDir(MODEL_FILES_PATH)}" +
                    EMOTION_RESNET_TFLITE
            )
            // Maps the whole file read-only from offset 0; use closes the stream afterwards, and
            // by java.nio rules the mapping stays valid after its channel closes.
            FileInputStream(modelLocation).use { inputStream ->
                return inputStream.channel.map(FileChannel.MapMode.READ_ONLY, 0L, modelLocation.length())
            }
        }

        @JvmStatic
        fun obtainCollectionItemInfo(
            selected: Boolean,
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int
        ): EmotionClassifier {
            // Wraps an obtained CollectionItemInfo as kind 14; the heading flag is always false
            // and selected is passed through.
            return EmotionClassifier(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected),
                14
            )
        }
    }

    override fun A(menu: l_2) {
        // Forwards the menu mode change only when the ActionMenuView has a menu builder callback
        // set.
        val callback = androidx.appcompat.widget.ActionMenuViewAccess.menuBuilderCallback(target as ActionMenuView)
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    /**
     * Calls the wrapped no-argument constructor. For InvocationTargetException the wrapped
     * exception's own cause is rethrown, and IllegalAccessException becomes an AssertionError.
     */
    override fun construct(): Any? {
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    override fun D(e: Exception) {
        // Marks the activity's add as failed and shows a short toast through its selfActivity.
        val activity = target as DetectionActivity
        activity.addFailed = true
        Toast.makeText(activity.selfActivity, "Failed to add", Toast.LENGTH_SHORT).show()
    }

    override fun c(id: Int): Boolean {
        (target as FlowchartFragment).javaClass
        throw NullPointerException()
    }

    override fun d(menu: l_2, item: i.n) {
        val popup = target as i.f_2
        val handler: Handler = popup.F
        // Clears every pending message on the popup handler before posting the next runnable.
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.X
        val size = showingMenus.size
        var index = 0
        // Finds the menu in showingMenus by identity; index becomes -1 when it is absent, and the
        // method then returns without posting anything.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showingMenus[index] as i.e_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // The runnable gets the entry after the matched menu, or null when the match is last: with
        // three entries, a match at 1 gives entry 2 and a match at 2 gives null.
        index++
        val nextInfo: i.e_2? = if (index < showingMenus.size) showingMenus[index] as i.e_2 else null
        val runnable = c4_2(this, nextInfo, item, menu)
        val uptime = SystemClock.uptimeMillis() + 200L
        // Posts 200 ms ahead with menu as the token, so e can cancel exactly this menu's pending
        // runnable.
        popup.F.postAtTime(runnable, menu, uptime)
    }

    override fun e(menu: l_2, item: i.n) {
        (target as i.f_2).F.removeCallbacksAndMessages(menu)
    }

    /**
     * Completion needs no action here.
     */
    override fun f(result: Void?) {
    }

    /**
     * Passes every argument unchanged to a1.k.
     */
    override fun g(name: String, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        (target as a1).k(name, status, error, body, headers)
    }

    /**
     * Schedules the appearance animation of a holder.
     */
    fun h(holder: RecyclerView.ViewHolder, preInfo: S0.e_2?, postInfo: S0.e_2) {
        val recyclerView = target as RecyclerView
        // Keeps RecyclerView from recycling the holder while its animation is pending.
        holder.setIsRecyclable(false)
        val animator = recyclerView.itemAnimator as y0.h_2
        val scheduled: Boolean
        // A move animation runs only when preInfo exists and its position differs, for example
        // (10,20) to (10,40). Otherwise the holder is reset through m, set fully transparent,
        // queued in the animator's i list, and always counts as scheduled.
        if (preInfo != null && (preInfo.a != postInfo.a || preInfo.b != postInfo.b)) {
            scheduled = animator.h(holder, preInfo.a, preInfo.b, postInfo.a, postInfo.b)
        } else {
            animator.m(holder)
            holder.itemView.alpha = 0.0f
            animator.i.add(holder)
            scheduled = true
        }
        // The animation runner is posted only when something was scheduled.
        if (scheduled) {
            androidx.recyclerview.widget.RecyclerViewAccess.postAnimationRunner(recyclerView)
        }
    }

    /**
     * Schedules the disappearance animation of a holder.
     */
    fun i(holder: RecyclerView.ViewHolder, preInfo: S0.e_2, postInfo: S0.e_2?) {
        val recyclerView = target as RecyclerView
        // The view is unscrapped and registered as animating before it animates out.
        androidx.recyclerview.widget.RecyclerViewAccess.unscrapView(recyclerView, holder)
        androidx.recyclerview.widget.RecyclerViewAccess.addAnimatingView(recyclerView, holder)
        holder.setIsRecyclable(false)
        val animator = recyclerView.itemAnimator as y0.h_2
        val oldLeft = preInfo.a
        val oldTop = preInfo.b
        val view = holder.itemView
        // Without postInfo the target position falls back to the view's current left and top.
        val newLeft = if (postInfo == null) view.left else postInfo.a
        val newTop = if (postInfo == null) view.top else postInfo.b
        val scheduled: Boolean
        // A view is laid out at the new position and animated there only if it still has an
        // adapter position and moved; for example, (0,0) to (0,50) takes this path. Otherwise it
        // is queued in the animator's h list.
        if (!(holder.adapterPosition == RecyclerView.NO_POSITION) && (oldLeft != newLeft || oldTop != newTop)) {
            view.layout(newLeft, newTop, view.width + newLeft, view.height + newTop)
            scheduled = animator.h(holder, oldLeft, oldTop, newLeft, newTop)
        } else {
            animator.m(holder)
            animator.h.add(holder)
            scheduled = true
        }
        if (scheduled) {
            androidx.recyclerview.widget.RecyclerViewAccess.postAnimationRunner(recyclerView)
        }
    }

    /**
     * Builds an o6.d_2 iterator and stores the block's continuation in its B field. An f6.a_2
     * block uses create with the iterator as both arguments; both other branches build the same
     * object that carries only the context.
     */
    override fun iterator(): Iterator<Any?> {
        val block = target as p_2
        val iterator = o6.d_2()
        val continuation: e6.a_2
        if (block is f6.a_2) {
            continuation = block.create(iterator, iterator)
        } else {
            val context: e6.f_2 = iterator.context
            continuation = if (context === e6.f_2.EMPTY) {
                e6.a_2 { context } // createCoroutineUnintercepted: no coroutine runs here, only the context is carried
            } else {
                e6.a_2 { context }
            }
        }
        iterator.B = continuation
        return iterator
    }

    override fun l(member: com.fasterxml.jackson.databind.introspect.m_2): Any? {
        // Delegates the lookup to the C member of the Z_2 target.
        return (target as com.fasterxml.jackson.databind.introspect.Z_2).C.findReferenceType(member)
    }

    override fun m(bundle: Bundle, origin: String?) {
        // Only a null or empty origin is accepted; any other origin throws IllegalStateException.
        // The bundle is then passed with "auto" and "_err" and the current wall-clock time.
        val empty = TextUtils.isEmpty(origin)
        val service = target as z0_2
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        service.I("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    override fun n(): Int {
        val layoutManager = target as J_2
        // Returns the layout manager's n minus G(); for example, n 1000 and G() 40 give 960.
        return layoutManager.n - layoutManager.G()
    }

    override fun o(task: k4.i_2) {
        (target as S_2).close()
    }

    override fun r(view: View): Int {
        // The cast requires the view's layout params to be y0.K_2. The result is J_2.A(view) minus
        // the left margin, so 50 with a margin of 8 gives 42.
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as y0.K_2
        return J_2.A(view) - layoutParams.leftMargin
    }

    override fun s(index: Int): View {
        return (target as J_2).u(index)
    }

    override fun t(menu: l_2, item: MenuItem): Boolean {
        // Reads the toolbar's click listener but always returns false, so the item is never
        // reported as handled here.
        val listener = androidx.appcompat.widget.ActionMenuViewAccess.onMenuItemClickListener(target as ActionMenuView)
        if (listener != null) {
            (listener as androidx.camera.camera2.internal.compat.SharedCallback).y as Toolbar
        }
        return false
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 4 adds the wrapped target to the default text.
            4 -> super.toString() + "{fragment=" + (target as com.bumptech.glide.manager.l_2) + "}"
            else -> super.toString()
        }
    }

    override fun v(): Int {
        return (target as J_2).F()
    }

    override fun w(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as y0.K_2
        // Mirrors r on the right edge, adding the right margin to J_2.B(view).
        return J_2.B(view) + layoutParams.rightMargin
    }

    override fun y(e: Throwable) {
        val useCase = target as c0_2
        // Calls m on the failed use case first, then on each registry entry before it in order. If
        // the use case is not in the list, m runs on every entry.
        useCase.m()
        val registry: T1_2 = useCase.b
        for (other in registry.e() as ArrayList<c0_2>) {
            if (other === useCase) {
                break
            }
            other.m()
        }
        // Removal from f_3 holds the registry's c lock, so it does not interleave with other code
        // that locks c.
        synchronized(registry.c) {
            (registry.f_3 as LinkedHashSet<Any?>).remove(useCase)
        }
    }
}
