/*
 * Parses an HTTP services listing to store the ID of the service named "LLM CHAT", frames SD card
 * commands as length-prefixed byte packets with a CRC8 checksum, and binary-searches a
 * newline-separated byte table for a dotted label sequence. These paths share state through
 * AppState: the chat service ID is written there, the SD response field is cleared before each
 * send, and the packet goes out through the activity held there. The other interface methods
 * return new objects on each call, point media readers at a file descriptor, turn error callbacks
 * into exceptions, or do nothing.
 */
package app.device

import app.camera2.ActivityDelayedAction
import app.state.AppState

import modules.BoardPanel
import modules.ButtonClickListener2
import modules.ColorIconUpdater

import events.ProgressListener
import events.ResultListener

import executor.ExecutorWrapper

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.stream.UrlLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.ModelLoader

import media.ModeFragmentHolder

import app.bluetooth.receiver.UiHelper

import providers.Provider
import suppliers.Supplier
import validation.ValidationHandler

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.ObjectConstructor

import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.Executors

import okhttp3.Callback
import okhttp3.Response
import okhttp3.Call

import org.apache.xmlbeans.impl.values.XmlValueOutOfRangeException

class DeviceServiceClient : BoardPanel, ResultListener, Callback, ModelLoaderFactory<URL, InputStream>, ModeFragmentHolder,
    Provider, ObjectConstructor<Any>, Supplier, ProgressListener, ValidationHandler {
    override fun setRetrieverSource(
        mediaMetadataRetriever: MediaMetadataRetriever,
        obj: Any
    ) {
        // The object must be a ParcelFileDescriptor, or the cast throws ClassCastException before
        // any source is set.
        mediaMetadataRetriever.setDataSource((obj as ParcelFileDescriptor).fileDescriptor)
    }

    override fun setExtractorSource(
        mediaExtractor: MediaExtractor,
        obj: Any
    ) {
        mediaExtractor.setDataSource((obj as ParcelFileDescriptor).fileDescriptor)
    }

    override fun onResult(result: Any?) = Unit

    override fun onError(message: String) {
        // Error callbacks are turned into exceptions thrown back to whoever reported the error.
        throw XmlValueOutOfRangeException(message)
    }

    override fun onErrorArgs(message: String, args: Array<Any?>) {
        throw XmlValueOutOfRangeException(message, args)
    }

    override fun onProgress(progress: String, total: Long) = Unit

    override fun onOpen() = Unit

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
    }

    override fun onResponse(call: Call, response: Response) {
        val status = response.code
        // Only 2xx codes are parsed; any other code is only logged, and AppState.chatServiceId
        // stays unchanged.
        if (status in 200..299) {
            val json = response.body!!.string()
            Log.d("Services Response:http", json)

            val gson = Gson()
            val responseObject = gson.fromJson(json, JsonObject::class.java)

            // "value" holds a "Services" array of service objects
            val services = responseObject.getAsJsonObject("value").getAsJsonArray("Services")

            var llmChatServiceId: String? = null

            // Only the first entry whose name exactly equals "LLM CHAT" counts, and the match is
            // case-sensitive. A non-object element met before that match throws and ends the
            // parse.
            for (i in services) {
                if (i is JsonObject) {
                    val serviceName = i.get("service_name").asString
                    if ("LLM CHAT".equals(serviceName)) {
                        val serviceId = i.get("service_id").asString
                        llmChatServiceId = serviceId
                        break
                    }
                } else {
                    throw IllegalStateException("Not a JSON Object: $i")
                }
            }

            // If no entry matches, the previously stored chat service ID is left as it was.
            if (llmChatServiceId != null) {
                Log.d("Service ID", "LLM CHAT service_id: $llmChatServiceId")
                AppState.chatServiceId = llmChatServiceId
            } else {
                Log.d("Service ID", "LLM CHAT service not found.")
            }
        } else {
            Log.d("Services Response:http", "Code: $status Message: ${response.message}")
        }
    }

    companion object {
        @JvmStatic
        fun sendSdCardCommand(cmd: Byte, data: ByteArray?) {
            val packet = ArrayList<Byte>()
            UiHelper.appendTwoBytes(0x0F.toByte(), packet, (-1).toByte())

            // The length counts the data plus 2, so 3 data bytes give 5 and a null array gives 2.
            val payloadSize = if (data != null) data.size + 2 else 2

            // Only the low 16 bits are written, high byte first. A length of 5 becomes 0x00, 0x05,
            // and a length above 65535 loses its upper bits.
            packet.add(((payloadSize shr 8) and 0xFF).toByte()) // Length High
            packet.add((payloadSize and 0xFF).toByte()) // Length Low

            packet.add(cmd)

            if (data != null) {
                var index = 0
                // The loop moves on only by the index that appendByteAddSum returns, so it ends
                // only when that index reaches data.size.
                while (index < data.size) {
                    index = UiHelper.appendByteAddSum(data[index], packet, index, 1)
                }
            }

            // Slot for the checksum
            packet.add(0x00.toByte())

            // CRC8 (polynomial 0x07) over the bytes from index 2 up to the checksum slot
            var sum = 0
            // The slice skips the first two bytes and the zero checksum slot. For a single byte
            // 0x01, seven shifts bring sum to 0x80, and the eighth gives (0x100 xor 7) and 0xFF =
            // 0x07.
            for (b in packet.toTypedArray().toByteArray().sliceArray(2 until packet.size - 1)) {
                val `val` = b.toInt()
                sum = sum xor `val`
                repeat(8) {
                    // Negative bytes sign-extend in toInt(), but bit 7 is the same either way, and
                    // masking with 0xFF after every shift keeps sum in 0..255.
                    sum = if ((sum and 0x80) != 0) {
                        ((sum shl 1) xor 7) and 0xFF
                    } else {
                        (sum shl 1) and 0xFF
                    }
                }
            }

            // The checksum overwrites the placeholder, so it sits just before the tail byte.
            packet[packet.size - 1] = sum.toByte()

            // Tail
            packet.add((-7).toByte()) // -7 is 0xF9

            val finalBytes = packet.toTypedArray().toByteArray()

            val builder = StringBuilder("Sending CMD: 0x").append(String.format("%02X", cmd))
                .append(" | Length: ").append(payloadSize).append(" | Data: ")
            Log.d("SD_COMMAND", builder.append(Arrays.toString(data ?: ByteArray(0))).toString())
            // Any earlier response is cleared before the bytes go out.
            AppState.sdCardResponse = null
            Log.d("sendSdCardBytes", Arrays.toString(finalBytes))
            AppState.programTypeActivity.sendBytes(finalBytes)
        }


        /**
         * Binary search over the newline-separated entries in [domainBytes] for the entry equal to the
         * labels of [rules] from [labelIndex] on, joined by '.'. Returns the entry, or null if none matches.
         */
        @JvmStatic
        fun findPublicSuffix(
            domainBytes: ByteArray,
            rules: Array<ByteArray>,
            labelIndex: Int
        ): String? {
            // The table must be sorted by unsigned byte value, with every entry ending in '\n';
            // the scan that finds an entry's end depends on that terminator.
            var low = 0
            var high = domainBytes.size
            while (low < high) {
                // Move back from the midpoint to the start of its entry
                var mid = (low + high) / 2
                // Stops at the newline before the entry or at -1 for the first entry, so
                // entryStart is always the entry's first byte.
                while (mid > -1 && domainBytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val entryStart = mid + 1

                // Find the end of the entry
                var next = 1
                // The scan starts at offset 1, so every entry is taken to hold at least one byte.
                while (domainBytes[entryStart + next] != '\n'.code.toByte()) {
                    next++
                }
                val entryEnd = entryStart + next
                val entryLength = entryEnd - entryStart

                // Compare the labels with the entry byte by byte, with a '.' between labels
                var ruleIndex = labelIndex
                var expectDot = false
                var ruleByteIndex = 0
                var entryByteIndex = 0
                var compareResult: Int
                while (true) {
                    // After a label runs out, one '.' is compared before the next label's bytes.
                    // Setting ruleByteIndex to -1 lets the increment after the dot bring it back
                    // to 0.
                    val ruleByte = if (expectDot) {
                        expectDot = false
                        46 /* '.' */
                    } else {
                        rules[ruleIndex][ruleByteIndex].toInt() and 0xff
                    }
                    val entryByte = domainBytes[entryStart + entryByteIndex].toInt() and 0xff
                    compareResult = ruleByte - entryByte
                    if (compareResult != 0) break
                    entryByteIndex++
                    ruleByteIndex++
                    if (entryByteIndex == entryLength) break
                    if (rules[ruleIndex].size != ruleByteIndex) continue
                    if (ruleIndex == rules.size - 1) break
                    ruleIndex++
                    expectDot = true
                    ruleByteIndex = -1
                }

                // A positive result means the key sorts after this entry, so the search moves
                // right of it. A negative one falls through to high = mid, which discards this
                // entry and everything after it.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = entryEnd + 1
                        continue
                    }
                    // Equal so far: compare the remaining lengths
                    val entryBytesLeft = entryLength - entryByteIndex
                    // Only label bytes are counted here, not dots. For labels "co","uk" against
                    // entry "co", the match stops at the entry's end with 0 entry bytes left and 2
                    // rule bytes left, so the search moves right.
                    var ruleBytesLeft = rules[ruleIndex].size - ruleByteIndex
                    for (i in ruleIndex + 1 until rules.size) {
                        ruleBytesLeft += rules[i].size
                    }
                    // Equal counts mean an exact match. If the key has more bytes left, it sorts
                    // after the entry; if the entry has more, it falls through to moving left.
                    if (ruleBytesLeft >= entryBytesLeft) {
                        if (ruleBytesLeft <= entryBytesLeft) {
                            return String(domainBytes, entryStart, entryLength, StandardCharsets.UTF_8)
                        }
                        low = entryEnd + 1
                        continue
                    }
                }
                high = mid
            }
            return null
        }

    }

    override fun getToken(): String? = null

    override fun get(): Any? {
        // Each call creates and wraps a new single-thread executor, so callers do not share a
        // thread.
        return ExecutorWrapper(
            Executors.newSingleThreadExecutor(),
            2
        )
    }

    override fun newSession(): Any? {
        return ActivityDelayedAction()
    }

    override fun construct(): Any {
        // Each call returns a new empty deque.
        return ArrayDeque<Any?>()
    }

    override fun resolveModule(
        context: Context,
        actionName: String,
        helper: ColorIconUpdater
    ): ButtonClickListener2 {
        val match = ButtonClickListener2()

        match.localVersion = helper.getLocalVersion(context, actionName)

        // A non-zero local version selects -1 without querying the remote version. Only when the
        // local version is 0 is the remote one fetched, and a non-zero value selects 1. Otherwise
        // selection keeps whatever ButtonClickListener2 starts with.
        if (match.localVersion != 0) {
            match.selection = -1
        } else {
            match.remoteVersion = helper.getRemoteVersion(context, actionName, true)
            if (match.remoteVersion != 0) {
                match.selection = 1
            }
        }
        return match
    }

    // Glide's URL loader: it loads through the loader registered for GlideUrl streams.
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<URL, InputStream> {
        return UrlLoader(factory.build(GlideUrl::class.java, InputStream::class.java))
    }

    override fun teardown() = Unit
}
