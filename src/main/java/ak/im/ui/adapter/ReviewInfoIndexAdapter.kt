/*
 * Shows scoring items with a name, a maximum-score range and an editable current score. A touch
 * listener marks the touched item as mEditIndex, and a text watcher writes typed text into that
 * item's curScore. getProtoReviewItemList later reads the edited scores back out. Editing is
 * enabled only when allowGrade is true at bind time.
 */
package ak.im.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.im.R
import ak.im.module.ReviewIndexItem
import com.asim.protobuf.Akeychat

/**
 * 评分系数的展示及编辑界面
 */
class ReviewInfoIndexAdapter(private val mContext: Context,
                             l: List<ReviewIndexItem>) : RecyclerView.Adapter<ReviewInfoIndexAdapter.VHolder>() {
    //可编辑的item数据
    var mEditIndex: ReviewIndexItem? = null

    //数据源列表
    val mList = ArrayList<ReviewIndexItem>()
    //是否允许评分
    var allowGrade = false
    /**
     * When true, rows are bound with zero left and right padding while keeping their top and
     * bottom padding.
     */
    var makeItemLRPaddingZero = false

    init {
        mList.addAll(l)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Keeps mList order and copies only the id and current score of each item.
     */
    fun getProtoReviewItemList(): List<Akeychat.MucReviewItem> {
        val result = mList.map {

            val builder = Akeychat.MucReviewItem.newBuilder()
            builder.itemId = it.id
            builder.currentScore = it.curScore
            builder.build()
        }
        return result
    }

    fun refreshData(l: List<ReviewIndexItem>) {
        mList.clear()
        mList.addAll(l)
        notifyDataSetChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: VHolder, position: Int) {
        val reviewIndexItem = mList[position]
        if (makeItemLRPaddingZero) {
            holder.itemView.setPadding(0,
                holder.itemView.paddingTop,
                0,
                holder.itemView.paddingBottom)
        }
        holder.tv1.text = reviewIndexItem.index
        holder.tv2.text = mContext.getString(R.string.review_range_x, reviewIndexItem.maxScore)
        holder.tv3.isEnabled = allowGrade

        // Clears the field when the score is null or empty, so a recycled view does not keep
        // another row's score.
        if (!TextUtils.isEmpty(reviewIndexItem.curScore)) {
            holder.tv3.text = reviewIndexItem.curScore
        }else{
            holder.tv3.text = null
        }

        holder.tv3.setOnTouchListener(ReviewEditTouchListener(this))
        holder.tv3.clearFocus()
        (holder.tv3.getTag(R.id.tv_3) as? TextWatcher)?.let { holder.tv3.removeTextChangedListener(it) }
        val scoreWatcher = ReviewScoreTextWatcher(this)
        holder.tv3.addTextChangedListener(scoreWatcher)
        holder.tv3.setTag(R.id.tv_3, scoreWatcher)

        // The plain tag holds the item for ReviewEditTouchListener, apart from the keyed tag that
        // holds the watcher.
        holder.tv3.tag = reviewIndexItem
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder {
        return VHolder(LayoutInflater.from(mContext).inflate(R.layout.review_info_index_item, null))
    }

    class VHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv1 = itemView.findViewById<View>(R.id.tv_1) as TextView
        val tv2 = itemView.findViewById<View>(R.id.tv_2) as TextView
        val tv3 = itemView.findViewById<View>(R.id.tv_3) as TextView

        init {
            // Limits score input to three characters, e.g. "100".
            tv3.filters = arrayOf(InputFilter.LengthFilter(3))
        }
    }
}
