/*
 * Binds a grid of Tuya devices, given as device ids, to item views. Each bind reads the device and
 * its room from the SDK data cache, works out whether the device is online and open, and sets the
 * state text, colours, bar image and click handlers. Tapping an online switchable device calls
 * TuyaSdkUtils.toggleDevice, runs a one-second scale animation on the bar, and re-binds the row a
 * second after success. Animations are kept per device id and bar visibility per holder, so detach
 * and attach can stop and restore them on recycled views. Network-change events refresh every row
 * on the main thread.
 */
package com.telvivio.android.ui.adapter

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.telvivio.android.R
import com.telvivio.android.databinding.ItemDeviceGridBinding
import com.telvivio.android.global.callback.DataCallback
import com.telvivio.android.global.event.NetworkChangeEvent
import com.telvivio.android.ui.main.device.info.DeviceInfoActivity
import com.telvivio.android.util.SystemUtil
import com.telvivio.android.util.UiUtils
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback
import com.tuya.smart.sdk.bean.DeviceBean
import org.greenrobot.eventbus.Subscribe

open class DeviceGridAdapter(
  val devices: List<String>,
  var onoffCallback: DataCallback<String>? = null,
) : RecyclerView.Adapter<DeviceGridHolder>() {
  /**
   * Main-thread handler, so event handling and delayed re-binds touch views and adapter state only
   * on the UI thread.
   */
  private val handler = Handler(Looper.getMainLooper())
  /**
   * Keyed by device id rather than holder, so a running toggle animation follows its device when
   * holders are recycled. The entry is removed when the animation ends.
   */
  private val animationMap = HashMap<String, Animation>()
  /**
   * Bar visibility saved at detach, keyed by holder. A new bind discards it, so the freshly
   * computed state wins over a stale saved value.
   */
  private val barVisibility = HashMap<DeviceGridHolder, Int>()
  /**
   * Cached connectivity used by isOnline. It is refreshed only in onNetworkChange.
   */
  private var networkConnected = SystemUtil.isNetworkAvailable(UiUtils.getContext())

  init {
    setHasStableIds(true)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceGridHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val binding = ItemDeviceGridBinding.inflate(layoutInflater, parent, false)
    return DeviceGridHolder(binding)
  }

  override fun getItemCount() = devices.size

  override fun getItemId(position: Int): Long {
    // The stable id is the hash of the id string, so two ids with equal hashCode would share an
    // item id.
    return devices[position].hashCode().toLong()
  }

  @Subscribe
  fun onNetworkChange(event: NetworkChangeEvent) {
    // Posted to the main handler because notifyDataSetChanged and the field it guards must be
    // touched on the UI thread.
    handler.post {
      networkConnected = SystemUtil.isNetworkAvailable(UiUtils.getContext())
      notifyDataSetChanged()
    }
  }

  override fun onBindViewHolder(holder: DeviceGridHolder, position: Int) {
    val binding = holder.binding
    val deviceId = devices[position]
    // The tag records which device the view currently shows. Animation end and attach compare
    // against it to avoid acting on a view recycled for another device.
    holder.itemView.tag = deviceId
    // Drops any visibility saved at an earlier detach, since this bind computes it afresh.
    barVisibility.remove(holder)

    val instance = TuyaHomeSdk.getDataInstance()
    val device = instance.getDeviceBean(deviceId)
    binding.dev = device
    val roomBean = device?.run {
      instance.getDeviceRoomBean(devId)
    }
    binding.roomName = roomBean?.name
    // Applies the data-bound values now, before the views are adjusted by hand below.
    binding.executePendingBindings()

    if (position == 0) {
      LogUtils.v("View的hashcode: ${holder.itemView.hashCode()}")
    }

    // Tri-state result. True or false selects the toggle branch, and null selects the edit/control
    // branch further down.
    val isDeviceOpen = TuyaSdkUtils.isOpen(device)

    binding.rlMark.visibility = if (TuyaSdkUtils.onlyBluetooth(device)) {
      View.VISIBLE
    } else View.GONE
    binding.ivMarkBg.setImageResource(if (device?.isLocalOnline == true) R.drawable.mark_bg else R.drawable.mark_bg_grey)
    binding.rlOffline.visibility = View.GONE

    val deviceOnline = isOnline(device)

    // The text is hidden only for a cloud-online device with no switch state. An offline device
    // with null state still shows the offline text.
    binding.tvOnOff.visibility = if (isDeviceOpen == null && device?.isOnline == true) View.GONE else View.VISIBLE
    // Offline takes precedence. For example, a device reported open but offline shows m_offline.
    val stateText = if (!deviceOnline) R.string.m_offline else if (isDeviceOpen == true) R.string.opened else R.string.m_closed
    binding.tvOnOff.setText(stateText)
    binding.tvOnOff.setTextColor(UiUtils.getColor(if (deviceOnline && isDeviceOpen == true) R.color.m_highlight_color else R.color.m_sub_text_color))
    binding.ivOnBg.visibility = View.GONE
    binding.ivBar.setImageResource(if (deviceOnline) R.drawable.device_on_bar else R.drawable.device_offline_bar)
    val anim = animationMap[deviceId]
    if (position == 0) {
      LogUtils.v("View的animation: $anim")
    }
    // The bar is hidden when the device is online and not open, because stateText is m_closed for
    // both false and null. It is shown when the device is offline or open.
    binding.ivBar.visibility = if (stateText == R.string.m_closed || deviceOnline && isDeviceOpen == null) View.INVISIBLE else View.VISIBLE
    if (isDeviceOpen != null) {
      binding.ivSetting.setImageResource(R.drawable.icon_device_settings)
      binding.ivSetting.setOnClickListener {
        toControl(it, device)
      }
      holder.itemView.setOnLongClickListener {
        toControl(it, device)
        true
      }
      holder.itemView.setOnClickListener {
        // Re-reads the bean at click time, because the one captured at bind may be stale.
        val bean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId)
        if (bean != null && isOnline(bean)) {
          val switchDpKey = TuyaSdkUtils.getSwitchDpKey(device)

          if (switchDpKey != null) {
            // Target switch state: the opposite of the current one
            val b = TuyaSdkUtils.isOpen(bean) != true
            // Switch command JSON, e.g. key "1" and b true gives {"1": true}. It is used for
            // logging; toggleDevice receives only the id.
            val string = "{\"$switchDpKey\": $b}"
            LogUtils.vTag("DeviceListFragment", "Control ${bean.name}: $string")
            val resultCallback = object : IResultCallback {
              override fun onSuccess() {
                handler.postDelayed({
                  // After a second, re-binds the row at the position captured at bind, so the
                  // displayed state follows the device report.
                  notifyItemChanged(position)
                }, 1_000)
                LogUtils.vTag("DeviceListFragment", "Control ${bean.name} success: $string")
              }

              override fun onError(code: String?, error: String?) {
                LogUtils.eTag("DeviceListFragment", "Control ${bean.name} failed: $error, $code")
              }
            }
            // Switches to the on-bar image so the animation draws on it even if the previous image
            // was the offline bar.
            binding.ivBar.setImageResource(R.drawable.device_on_bar)

            // Scales width only, with the default pivot at the left edge. Closing shrinks the bar
            // from 1 to 0, and opening grows it from 0 to 1.
            val acAnime = if (!b) {
              ScaleAnimation(1f, 0f, 1f, 1f)
            } else {
              ScaleAnimation(0f, 1f, 1f, 1f)
            }
            acAnime.setAnimationListener(object : Animation.AnimationListener {
              override fun onAnimationStart(animation: Animation?) {
              }

              override fun onAnimationEnd(animation: Animation?) {
                animationMap.remove(deviceId)
                // Clears only if this view still shows the same device. A recycled view may be
                // running another device's animation.
                if (holder.itemView.tag == deviceId) {
                  binding.ivBar.clearAnimation()
                }
              }

              override fun onAnimationRepeat(animation: Animation?) {
              }
            })
            acAnime.duration = 1_000
            acAnime.fillAfter = true
            // Stored before starting, so an attach during the animation can reapply it.
            animationMap[deviceId] = acAnime
            binding.ivBar.animation = acAnime
            TuyaSdkUtils.toggleDevice(deviceId, resultCallback)
            onoffCallback?.callback(deviceId)
          }
        } else {
          UiUtils.toast(R.string.m_device_offline)
        }
      }
    } else {
      // Devices without switch state: the icon opens DeviceInfoActivity, and a tap opens the
      // control page.
      binding.ivSetting.setImageResource(R.drawable.icon_device_edit)
      binding.ivSetting.setOnClickListener {
        device?.also { dev ->
          val intent = Intent(it.context.applicationContext, DeviceInfoActivity::class.java)
          intent.putExtra("deviceId", dev.devId)
          it.context.startActivity(intent)
        }
      }
      holder.itemView.setOnClickListener {
        toControl(it, device)
      }
    }
  }

  private fun isOnline(device: DeviceBean?): Boolean {
    // Local online counts whatever the network state. Cloud online counts only while the network
    // is connected, so a cloud-online device with no network reads as offline.
    return device?.isLocalOnline == true || device != null && device.isCloudOnline && networkConnected
  }

  private fun toControl(view: View, device: DeviceBean?) {
    device?.also { dev ->
      val deviceDefinition = DeviceDefinition.definitions[dev.productId]
      val type = deviceDefinition?.type

      // Light types go to in-app navigation deep links. Light2 and Light5 share a page, and Light1
      // falls to the else case.
      if (type != null && type in arrayOf(DeviceDefinition.Type.Light1, DeviceDefinition.Type.Light2, DeviceDefinition.Type.Light3, DeviceDefinition.Type.Light5)) {
        val url = when (type) {
          DeviceDefinition.Type.Light3 -> "http://light3Control/${dev.devId}"
          DeviceDefinition.Type.Light2, DeviceDefinition.Type.Light5 -> "http://light2Control/${dev.devId}"
          else -> "http://light1Control/${dev.devId}"
        }
        Navigation.findNavController(view).navigate(Uri.parse(url))
      } else if (type != null && type.isNormalSwitch()) {
        Navigation.findNavController(view).navigate(Uri.parse("http://switchControl/${dev.devId}"))
      } else {
        // Any other product type is handed to TuyaSdkUtils.
        TuyaSdkUtils.toControl(view.context, dev)
      }
    }
  }

  override fun onViewDetachedFromWindow(holder: DeviceGridHolder) {
    super.onViewDetachedFromWindow(holder)
    holder.binding.ivBar.run {
      // Stops the bar animation while off screen; animationMap keeps it for reattach.
      this.clearAnimation()
      // Invisible, not gone, so the layout keeps its size; reattach or the next bind restores visibility.
      barVisibility[holder] = this.visibility
      this.visibility = View.INVISIBLE
    }
  }

  override fun onViewAttachedToWindow(holder: DeviceGridHolder) {
    super.onViewAttachedToWindow(holder)
    // Restores the visibility saved at detach, if any, then reapplies the pending animation for
    // the tagged device or clears the bar.
    barVisibility.remove(holder)?.let { holder.binding.ivBar.visibility = it }
    run {
      val tag = holder.itemView.tag
      if (tag is String) {
        animationMap[tag]?.apply {
          holder.binding.ivBar.animation = this
        } ?: holder.binding.ivBar.run {
          this.clearAnimation()
        }
      } else {
        holder.binding.ivBar.run {
          this.clearAnimation()
        }
      }
    }
  }
}
