/*
 * Shows a grid of picked photos followed by one add tile while fewer than selectMax photos are
 * held. The data list drives everything: getItemCount and isShowAddItem work out the add tile's
 * position from its size, and onBindViewHolder sets each row's state from that. Both delete() and
 * the per-row delete icon remove an entry and send the matching RecyclerView notifications. Clicks
 * go to an OnItemClickListener set by the caller, with openPicture for the add tile and
 * onItemClick for a photo. Every row inflates the same layout; the view type only decides which of
 * its views are shown.
 */
package com.bradeza.szjz.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradeza.szjz.R
import com.bradeza.szjz.bean.ImageData

class GridImageAdapter(context: Context?, result: List<ImageData>?) : RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    val data = ArrayList<ImageData>()
    /**
     * Read on each getItemCount call; if it is set at or below the current data size, no add tile
     * is shown.
     */
    var selectMax = 9 // 最大选择图片数
    var addPhoto = R.drawable.addphoto
    var addPhotoText = "添加照片"
    var showDelete = true


    /**
     * 删除
     *
     * @param position
     */
    fun delete(position: Int) {
        try {
            // Out-of-range or NO_POSITION values are ignored, so a stale index does nothing.
            if (position != RecyclerView.NO_POSITION && data.size > position) {
                data.removeAt(position)
                notifyItemRemoved(position)
                // At the limit there was no add tile; it comes back after the last image.
                if (data.size == selectMax - 1) notifyItemInserted(data.size)
                // Rebinds rows from the removed index on, so their click handlers pick up the
                // shifted positions.
                notifyItemRangeChanged(position, data.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Changes only the list and sends no notification, so the caller has to refresh the view
     * itself.
     */
    fun remove(position: Int) {
        if (position < data.size) {
            data.removeAt(position)
        }
    }

    /**
     * Appends without checking against selectMax and redraws every row.
     */
    fun add(bean: ImageData) {
        data.add(bean)
        notifyDataSetChanged()
    }

    /**
     * 返回图片数量
     */
    override fun getItemCount(): Int {
        // With selectMax 9, 3 photos give 4 rows, the last being the add tile; 9 photos give 9
        // rows and no tile.
        return if (data.size < selectMax) {
            data.size + 1
        } else {
            data.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_CAMERA
        } else {
            TYPE_PICTURE
        }
    }

    /**
     * 逗号拼接的附件ID
     */
    fun fileIds(): String {
        // Ids are joined in display order, separated by commas.
        return data.filterIsInstance(ImageData::class.java).map { it.id }.joinToString(",")
    }

    /**
     * 真实附件数量
     */
    fun realFileCount(): Int {
        return data.filterIsInstance(ImageData::class.java).size
    }

    /**
     * 照片路径
     */
    fun getFilePaths(): List<String?> {
        return data.filterIsInstance(ImageData::class.java).map { it.filePath }.toList()
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): ViewHolder {
        val view: View = mInflater.inflate(
            R.layout.list_item_show_photo,
            viewGroup, false
        )
        return ViewHolder(view)
    }

    /**
     * 是否展示"添加照片"
     */
    private fun isShowAddItem(position: Int): Boolean {
        // data.size is one past the last photo, which is where the add tile sits; once data.size
        // reaches selectMax that position is out of range, so no row gets this type.
        return position == data.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Set on every bind, so changes to addPhoto or addPhotoText appear once rows are rebound.
        viewHolder.takePhoto.setImageResource(addPhoto)
        viewHolder.takePhotoTxt.text = addPhotoText
        val viewType = getItemViewType(position)
        if (viewType == TYPE_CAMERA) {
            viewHolder.takePhoto.visibility = View.VISIBLE
            viewHolder.takePhotoTxt.visibility = View.VISIBLE
            // Uses the position from bind time, which for the add tile equals data.size.
            viewHolder.mImg.setOnClickListener { v: View? ->
                if (mItemClickListener != null) {
                    mItemClickListener!!.openPicture(position)
                }
            }
            // INVISIBLE keeps the icon's space in the layout, unlike GONE used below.
            viewHolder.mIvDel.visibility = View.INVISIBLE
        } else {
            if (showDelete) {
                viewHolder.mIvDel.visibility = View.VISIBLE
            } else {
                viewHolder.mIvDel.visibility = View.GONE
            }
            viewHolder.mIvDel.setOnClickListener {
                // The position is read at click time, not taken from bind, so it reflects earlier
                // removals; it is NO_POSITION while the row itself is being removed.
                val removedPosition = viewHolder.adapterPosition
                Log.e(TAG, "onBindViewHolder: 我点击了删除图片-1----" + removedPosition)
                if (removedPosition != RecyclerView.NO_POSITION && data.size > removedPosition) {
                    data.removeAt(removedPosition)
                    notifyItemRemoved(removedPosition)
                    // Same removal and notification steps as delete().
                    if (data.size == selectMax - 1) notifyItemInserted(data.size)
                    notifyItemRangeChanged(removedPosition, data.size)
                }
            }
            //glide自动识别是文件还是网络路径
            val ph = data[position].filePath
            Glide
                .with(viewHolder.itemView.context)
                .load(ph)
                .apply(RequestOptions().error(R.drawable.ic_launcher_background))
                .into(viewHolder.mImg)
            // The row click handler is attached only if a listener is already set at bind time; a
            // listener set later reaches photo rows only after they are rebound.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener { v: View? ->
                    val clickedPosition = viewHolder.adapterPosition
                    mItemClickListener!!.onItemClick(v, clickedPosition)
                }
            }
        }
    }

    private var mItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(l: OnItemClickListener?) {
        mItemClickListener = l
    }

    interface OnItemClickListener {
        fun onItemClick(v: View?, position: Int)
        fun openPicture(position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mImg: ImageView = view.findViewById(R.id.img)
        var mIvDel: ImageView = view.findViewById(R.id.iv_delete)
        var takePhoto: ImageView = view.findViewById(R.id.takePhoto)
        var takePhotoTxt: TextView = view.findViewById(R.id.takePhotoTxt)

    }

    companion object {
        const val TAG = "PictureSelector"
        const val TYPE_CAMERA = 1
        const val TYPE_PICTURE = 2
    }

    init {
        // data is declared above this block, so it exists when this runs; a null result throws
        // here because of the !! operator.
        data.addAll(result!!)
    }
}
