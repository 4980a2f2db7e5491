/*
 * Wraps the RecyclerView holder's position, item view and view type in plain method calls.
 */
package com.selvenor.widget

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BaseViewHolderEx(view: View) : BaseViewHolder(view) {
    /**
     * Gives RecyclerView.NO_POSITION (-1) when the item was removed or its position awaits layout.
     */
    public fun adapterPosition(): Int {
        return adapterPosition
    }

    public fun itemView(): View {
        return itemView
    }

    public fun itemViewType(): Int {
        return itemViewType
    }
}
