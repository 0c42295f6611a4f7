/*
 * Loads the article list once, when the page's layout is inflated. All channel messages are
 * queried, and only article messages with a title are kept, newest first. An empty result shows
 * the empty view instead. scrollToHead uses the kept RecyclerView and does nothing before
 * inflation.
 */
package ak.im.ui.fragment

import ak.im.module.ChatMessage
import ak.im.sdk.manager.MessageDbManager
import app.im.LayoutRes
import app.im.ResourceIds

import app.im.utils.ActivityNavigator

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 文章历史: the articles the followed channels sent, newest first, as kept with the channel
 * messages; each row shows the article's title and the channel that sent it.
 */
class ArticleFragment : BaseFragment2() {

    private var list: RecyclerView? = null

    override fun getViewStubLayoutResource(): Int = LayoutRes.fragment_article_list

    override fun onCreateViewAfterViewStubInflated(view: View?) {
        val rv = view!!.findViewById<RecyclerView>(ResourceIds.rv)
        rv.layoutManager = LinearLayoutManager(context)
        val articles = MessageDbManager.getIntance().queryMessagesByChatType("channel")
            .filter { ChatMessage.CHAT_ARTICLE == it.type && !it.getArticleTitle().isNullOrEmpty() }
            .sortedByDescending { it.timestamp?.toLongOrNull() ?: 0L }
        rv.adapter = ArticleAdapter(articles)
        view.findViewById<View>(ResourceIds.mTVEmpty).visibility = if (articles.isEmpty()) View.VISIBLE else View.GONE
        list = rv
    }

    fun scrollToHead() {
        list?.scrollToPosition(0)
    }

    private class ArticleAdapter(val articles: List<ChatMessage>) : RecyclerView.Adapter<ArticleHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleHolder =
            ArticleHolder(LayoutInflater.from(parent.context).inflate(LayoutRes.section_list_item, parent, false))

        override fun onBindViewHolder(holder: ArticleHolder, position: Int) {
            val article = articles[position]
            holder.title.text = article.getArticleTitle()
            // A tap opens the message's first article info entry, with the row's context cast to
            // an Activity.
            holder.itemView.setOnClickListener { v ->
                ActivityNavigator.startArticleViewActivity(article.getArticlesInfo()[0], v.context as Activity)
            }
        }

        override fun getItemCount(): Int = articles.size
    }

    private class ArticleHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The title goes into display_name_txt of section_list_item.
         */
        val title: TextView = view.findViewById(ResourceIds.display_name_txt)
    }
}
