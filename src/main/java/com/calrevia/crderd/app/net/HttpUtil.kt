/*
 * Sends one chat message as a JSON POST through the shared OkHttp client and streams the reply
 * back through a CallBack. chat builds the body and headers, stores the call in currentCall and
 * enqueues it. OkHttp's worker thread then reports a failure or reads the response, turning status
 * 401, status 500 error codes or ordinary streamed text into callback invocations, finishing with
 * isEnd = true. cancelChat can interrupt the call most recently started.
 */
package com.calrevia.crderd.app.net

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.calrevia.crderd.app.utils.UserUtils
import com.calrevia.sdk.BaseApplication
import com.calrevia.sdk.entity.UserBean
import com.calrevia.sdk.net.Url
import com.calrevia.sdk.utils.EmptyUtil

import java.io.BufferedReader
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

object HttpUtil {

    /**
     * Holds only the latest call, so starting another chat means cancelChat no longer reaches the
     * earlier request.
     */
    private var currentCall: Call? = null

    fun interface CallBack {
        /**
         * str carries the whole text received so far rather than a delta, sessionId is the
         * server's session id or 0, and isEnd marks the last call for a request.
         */
        fun onCallBack(str: String, sessionId: Int, isEnd: Boolean)
    }

    @JvmStatic
    fun chat(send: String, sessionId: Int, sysQuestionId: Int, callback: CallBack) {
        val jsonObject = JSONObject()
        jsonObject.put("content", send)
        // Zero means no value, so the key is left out of the body.
        if (sessionId != 0) {
            jsonObject.put("sessionId", sessionId)
        }
        if (sysQuestionId != 0) {
            jsonObject.put("sysQuestionId", sysQuestionId)
        }
        val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
        LogUtils.e(jsonObject.toString())
        val request = Request.Builder()
            .url(Url.baseUrl + "/ocp-gpt/userGptSession/chatCompletion")
            .method("POST", body)
            .addHeader("appcode", "qUV3bSmtaHJm39MM")
            .addHeader("clientcode", "R7ve2bcldbEkRd4x")
            .addHeader("accesstoken", BaseApplication.getInstance().accesstoken)
            .addHeader("devicetype", DeviceUtils.getManufacturer())
            .addHeader("deviceid", DeviceUtils.getUniqueDeviceId())
            .build()
        val builder = StringBuilder()
        // Kept so cancelChat can abort it; enqueue runs the callbacks below on an OkHttp
        // background thread, not the caller's thread.
        currentCall = OkHttpUtil.okHttpClient.newCall(request)
        currentCall?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                // A cancel from cancelChat lands here and reports the text gathered so far as the
                // final result, without the error toast.
                if (call.isCanceled()) {
                    callback.onCallBack(builder.toString(), 0, true)
                    return
                }
                ToastUtils.showLong("网络请求出错 请检查网络")
                callback.onCallBack("网络请求出错 请检查网络", 0, true)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val header = response.header("Gpt-Session-Id")
                    // A Gpt-Session-Id header that EmptyUtil treats as empty gives 0; a
                    // non-numeric value throws, and the catch block ends the exchange with session
                    // 0.
                    val newSessionId = if (EmptyUtil.isEmpty(header)) 0 else header!!.toInt()
                    val responseBody = response.body
                    if (responseBody != null) {
                        val bufferedReader = BufferedReader(responseBody.charStream())
                        when (response.code) {
                            401 -> {
                                //登录失效，需重新登录
                                ToastUtils.showShort("登录失效，请重新登录")
                                // On the main thread, where UserUtils.getUser() reloads the stored user.
                                ThreadUtils.runOnUiThread { UserUtils.getInstance().setUser(UserBean(true)) }
                                callback.onCallBack("登录失效，请重新登录", newSessionId, true)
                            }
                            500 -> {
                                // 次数不足,删除都走的这里
                                val errorBean: ChatErrorBean? = GsonUtils.fromJson(bufferedReader.readLine(), ChatErrorBean::class.java)
                                // Only the first body line was parsed; 10001 and 10002 become
                                // fixed keys the caller must recognise, and other codes fall back
                                // to the server message, then the HTTP reason phrase.
                                when (errorBean?.code) {
                                    10001 -> {
                                        callback.onCallBack("chat_no_count", newSessionId, true)
                                    }
                                    10002 -> {
                                        callback.onCallBack("chat_delete", newSessionId, true)
                                    }
                                    else -> {
                                        callback.onCallBack(errorBean?.message ?: response.message, newSessionId, true)
                                    }
                                }
                            }
                            else -> {
                                // Reads one character at a time and reports the accumulated text
                                // after each, so body "Hi" gives ("H", false), ("Hi", false), then
                                // ("Hi", true).
                                while (true) {
                                    val s = bufferedReader.read()
                                    if (s == -1) {
                                        break
                                    } else {
                                        val result = s.toChar().toString()
                                        builder.append(result)
                                        callback.onCallBack(builder.toString(), newSessionId, false)
                                    }
                                }
                                //是否结束
                                callback.onCallBack(builder.toString(), newSessionId, true)
                            }
                        }
                        bufferedReader.close()
                    }
                } catch (e: Exception) {
                    // Read or parse errors, including a cancel during streaming, end the exchange
                    // with the text collected so far and session 0.
                    e.printStackTrace()
                    //end
                    callback.onCallBack(builder.toString(), 0, true)
                } finally {
                    // Releases the connection even when an exception skipped bufferedReader.close.
                    response.close()
                }
            }
        })
    }

    @JvmStatic
    fun cancelChat() {
        // A call still in progress then ends through onFailure or the catch block with isEnd =
        // true.
        currentCall?.cancel()
    }
}
