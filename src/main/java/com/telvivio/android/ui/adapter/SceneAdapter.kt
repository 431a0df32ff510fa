/*
 * Shows a grid of scenes and runs a scene when its card is tapped, with a short timed progress
 * dialog. onBindViewHolder fills each SceneHolder and wires tap, edit and long-press; a tap calls
 * execute, which asks the Tuya SDK to run the scene and opens the dialog. The dialog views, the
 * task counters and one main-thread Handler are adapter fields shared by counterTask and
 * progressTask, which reschedule themselves until the count ends or the dialog is dismissed. The
 * dismiss listener removes every pending runnable and clears the view fields.
 */
package com.telvivio.android.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.global.callback.DataCallback
import com.telvivio.android.util.CustomUtil
import com.telvivio.android.util.KtUtils
import com.telvivio.android.util.UiUtils
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.bean.scene.SceneBean
import com.tuya.smart.sdk.api.IResultCallback
import io.feeeei.circleseekbar.CircleSeekBar
import kotlin.math.roundToInt

open class SceneAdapter(
    val scenes: List<SceneBean>,
    val deleteCallback: DataCallback<SceneBean>
) : RecyclerView.Adapter<SceneHolder>() {
    private var dialog: AlertDialog? = null
    private var tvProgress: TextView? = null
    private var tvTask: TextView? = null
    private var seekbar: CircleSeekBar? = null
    private var taskCount = 0
    /**
     * execute sets this to 1, so the first step shown is 1 of taskCount.
     */
    private var taskExecuted = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Steps the shown count every 100 ms: with 4 actions it shows 1/4 25%, then 2/4 50%, then 3/4
     * 75%, and on reaching 4 it dismisses, so the dialog lasts about 300 ms whatever the SDK
     * reports.
     */
    private val counterTask = object : Runnable {
        override fun run() {
            taskExecuted += 1
            if (taskExecuted < taskCount) {
                tvTask?.text = UiUtils.getString(R.string.execute_count, taskCount, taskExecuted)
                tvProgress?.text = "${(taskExecuted / (taskCount * 1.0) * 100).roundToInt()}%"
                handler.postDelayed(this, 100L)
            } else {
                dialog?.dismiss()
                // This also stops progressTask, since both runnables share this handler.
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    /**
     * Advances the ring by 20 units every 16 ms with no upper check, which is one task's 100 units
     * every 80 ms; it stops only when the handler's callbacks are removed.
     */
    private val progressTask = object : Runnable {
        override fun run() {
            seekbar?.let {
                it.curProcess += 20
            }
            handler.postDelayed(this, 16L)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SceneHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_scene_grid, parent, false)
        )

    override fun getItemCount() = scenes.size

    override fun onBindViewHolder(holder: SceneHolder, position: Int) {
        val scene = scenes[position]
        CustomUtil.loadSceneIcon(scene, holder.ivIcon)
        val parsedPair = CustomUtil.parseSceneIconUrl(scene.coverIcon)

        holder.tvName.text = scene.name
        val room = try {
            // A null first part throws from !!, and any exception here leaves room null, which
            // blanks the room text.
            TuyaHomeSdk.getDataInstance().getRoomBean(parsedPair.first!!)
        } catch (e: Exception) {
            null
        }
        holder.tvRoom.text = room?.name

        holder.tvCount.text = UiUtils.getString(R.string.acion_count, scene.actions?.size ?: 0)
        holder.itemView.setOnClickListener {
            // A tap does not run a scene that has any conditions.
            if ((scene.conditions != null) && scene.conditions.isNotEmpty()) return@setOnClickListener
            execute(it.context, scene)
        }
        holder.ivEdit.setOnClickListener {
            UiUtils.passArg(scene)
            Navigation.findNavController(it).navigate(R.id.action_homeFragment_to_editScene)
        }
        holder.itemView.setOnLongClickListener {
            KtUtils.showMenu(it, scene, object : DataCallback<SceneBean> {
                override fun callback(bean: SceneBean) {
                    deleteCallback.callback(bean)
                    // Redraws every row after the callback runs, so any change it makes to the
                    // shared scene list shows up.
                    notifyDataSetChanged()
                }
            })
            true
        }
    }

    private fun execute(context: Context, scene: SceneBean) {
        if (scene.actions.isNullOrEmpty()) return UiUtils.toast("该情景下无任务！")
        // The counters are reset on each run because these fields outlive each dialog.
        taskCount = scene.actions!!.size
        taskExecuted = 1
        val dialog = AlertDialog.Builder(context)
            .setView(R.layout.dialog_execute_scene)
            .create()
        dialog.setOnShowListener {
            tvProgress = dialog.findViewById(R.id.tvProgress)
            tvTask = dialog.findViewById(R.id.tvTask)
            seekbar = dialog.findViewById(R.id.seekbar)
            tvTask?.text = UiUtils.getString(R.string.execute_count, taskCount, taskExecuted)
            tvProgress?.text = "${(taskExecuted / (taskCount * 1.0) * 100).roundToInt()}%"
            // Ring units are 100 per task: with 4 actions the max is 400 and the ring starts at
            // 100.
            seekbar?.maxProcess = taskCount * 100
            seekbar?.curProcess = taskExecuted * 100
            handler.postDelayed(counterTask, 100L)
            handler.postDelayed(progressTask, 16L)
            dialog.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
                dialog.dismiss()
            }
        }
        // Removing all callbacks stops both runnables, and nulling the view fields keeps later
        // runs from writing to a dismissed dialog.
        dialog.setOnDismissListener { _ ->
            handler.removeCallbacksAndMessages(null)
            this.dialog = null
            tvProgress = null
            tvTask = null
            seekbar = null
        }
        this.dialog = dialog
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val sceneBusiness = TuyaHomeSdk.newSceneInstance(scene.id)
        // The SDK result only logs or shows a toast; it does not change the dialog.
        sceneBusiness.executeScene(object : IResultCallback {
            override fun onSuccess() {
                LogUtils.d("Execute Scene Success")
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                LogUtils.e("Execute scene failed, $errorMessage: $errorCode")
                UiUtils.toast(UiUtils.getString(R.string.failed, errorMessage, errorCode))
            }

        })
    }
}
