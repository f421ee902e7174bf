/*
 * Drives a chat list with three row kinds, chosen by each ChatMessageBean's getType(). Type 1
 * shows the user's own message with their avatar, type 2 shows a received message, and type 3
 * shows a panel of suggested questions. That panel is backed by one ChatSystemQaAdapter held by
 * this adapter. The panel is filled from a paged server request and refilled with the next page
 * each time its refresh view is tapped. A tapped suggestion is passed to the listener set through
 * setOnItemQaClickListener. The listener is read at click time, so it can be set before or after
 * rows are bound.
 */
package com.calrevia.crderd.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import request.BaseRequest

import com.blankj.utilcode.util.ToastUtils
import com.calrevia.crderd.app.MyApplication
import com.calrevia.crderd.app.data.model.ChatMessageBean
import com.calrevia.crderd.app.data.model.QuestionBean
import com.calrevia.crderd.app.utils.ImageLoader
import com.calrevia.crderd.app.utils.UserUtils
import com.calrevia.crderd.databinding.ItemChatLeftViewBinding
import com.calrevia.crderd.databinding.ItemChatRightViewBinding
import com.calrevia.crderd.databinding.ItemChatSystemViewBinding
import com.calrevia.sdk.net.ErrorInfo
import com.calrevia.sdk.net.PageList

import com.chad.library.adapter4.BaseMultiItemAdapter

import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.functions.Consumer

class ChatAdapter(data: MutableList<ChatMessageBean>) : BaseMultiItemAdapter<ChatMessageBean>(data) {

    companion object {
        /**
         * One Markwon instance shared by every ChatAdapter. It is built once from the application
         * context with the table plugin, so markdown tables in received messages render.
         */
        var markwon: Markwon = Markwon.builder(MyApplication.getAppContext())
            .usePlugin(TablePlugin.create(MyApplication.getAppContext())).build()

        /**
         * A failed question load shows the error message as a short toast (through ChatErrorHandler).
         */
        @JvmStatic
        fun showError(error: ErrorInfo) {
            ToastUtils.showShort(error.errorMsg)
        }
    }

    /**
     * A single nested adapter reused by every system row, so all question panels show the same
     * list and share the same paging.
     */
    private var mQaAdapter: ChatSystemQaAdapter = ChatSystemQaAdapter()
    /**
     * Number of the page requested next. It starts at 1, goes up by one on each refresh tap, and
     * is reset to 0 after the last page.
     */
    private var pageNum = 1
    /**
     * Stays null until setOnItemQaClickListener is called; until then, taps on questions are
     * ignored.
     */
    private var onItemClickListener: OnItemQaClickListener? = null


    init {
        addItemType(1,
            object : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessageBean, ItemRightVH> {
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemRightVH {
                    val viewBinding = ItemChatRightViewBinding.inflate(LayoutInflater.from(context), parent, false)
                    return ItemRightVH(viewBinding)
                }

                override fun onBind(holder: ItemRightVH, position: Int, item: ChatMessageBean?) {
                    if (item == null) return
                    // The avatar is the current user's head image from UserUtils, not a value
                    // carried by the message.
                    ImageLoader.loadHead(context, UserUtils.getInstance().userHead, holder.viewBinding.ivSendPicture)
                    holder.viewBinding.tvSendContent.text = item.content
                }
                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            })


        addItemType(2, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessageBean, ItemLeftVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemLeftVH {
                val viewBinding = ItemChatLeftViewBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemLeftVH(viewBinding)
            }

            override fun onBind(holder: ItemLeftVH, position: Int, item: ChatMessageBean?) {
                if (item == null) return
                // When isEndPrint is true, the content is parsed as markdown; while it is false,
                // the raw text is shown, so markdown symbols stay visible.
                if (item.isEndPrint) {
                    markwon.setMarkdown(holder.viewBinding.tvReceiveContent, item.content)
                } else {
                    holder.viewBinding.tvReceiveContent.text = item.content
                }
            }
        })

        addItemType(3, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMessageBean, ItemSystemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemSystemVH {
                val viewBinding = ItemChatSystemViewBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemSystemVH(viewBinding)
            }

            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }

            override fun onBind(holder: ItemSystemVH, position: Int, item: ChatMessageBean?) {
                if (item == null) return
                // Every bind attaches the shared adapter again and replaces its click listener.
                // The network load fires only while that adapter is empty.
                initSystemAdapter(holder)
                holder.viewBinding.tvRefresh.setOnClickListener {
                    // The page number is increased before the request is sent. Example: pages 1, 2
                    // and then the last page sets it to 0, so the next tap asks for page 1 again.
                    pageNum ++
                    postQuestionConfigList()
                }
            }
        })

        // The view type is whatever getType() returns; types 1, 2 and 3 are the ones registered
        // above.
        onItemViewType { position, list ->
            list[position].getType()
        }
    }

    private fun initSystemAdapter(vh: ItemSystemVH) {
        vh.viewBinding.rvQuestion.adapter = mQaAdapter
        // The first bind with an empty list loads the current pageNum (1 at the start) without
        // advancing it.
        if (mQaAdapter.itemCount <= 0) postQuestionConfigList()
        mQaAdapter.setOnItemClickListener { adapter, view, position ->
            val q = mQaAdapter.getItem(position) ?: return@setOnItemClickListener
            onItemClickListener?.onItemQaClick(q)
        }
    }

    private fun postQuestionConfigList() {
        // Posts pageNum with a fixed pageSize of 3. The request runs on the IO scheduler and the
        // result is delivered on the main thread, where submitList replaces the panel's whole list
        // with the new page instead of appending to it.
        BaseRequest.postJson("/ocp-gpt/gptQuestionConfig/openApi/page")
            .addParam("pageNum", pageNum).addParam("pageSize", 3)
            .asPageList(QuestionBean::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { s ->
                mQaAdapter.submitList(s!!.datas)
                // after the last page the next refresh starts again from the first one
                if (s.isLastPage) {
                    // The value is 0 rather than 1 because the refresh click increments it before
                    // requesting.
                    pageNum = 0
                }
            }, ChatErrorHandler())

    }

    /**
     * Returns this so the call can be chained, for example right after construction.
     */
    fun setOnItemQaClickListener(listener: OnItemQaClickListener): ChatAdapter {
        onItemClickListener = listener
        return this
    }

    /**
     * Callback that receives the QuestionBean of a tapped suggestion.
     */
    interface OnItemQaClickListener {
        fun onItemQaClick(question: QuestionBean)
    }

    class ItemRightVH(val viewBinding: ItemChatRightViewBinding) : RecyclerView.ViewHolder(viewBinding.root)

    class ItemLeftVH(val viewBinding: ItemChatLeftViewBinding) : RecyclerView.ViewHolder(viewBinding.root)

    class ItemSystemVH(val viewBinding: ItemChatSystemViewBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
