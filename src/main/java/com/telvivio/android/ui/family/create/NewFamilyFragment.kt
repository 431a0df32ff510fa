/*
 * Builds the screen for creating a family. It has a name field with a 20-character counter, a city
 * picked in a separate place-choosing activity, and a checkable list of room names. A view model
 * holds the name, city, rooms, selected room positions, error text and creation state, and the
 * fragment observes these and renders them. The chosen city arrives through the SDK event bus,
 * which the fragment joins in onCreate and leaves in onDestroy. New room names come back from
 * another destination as a fragment result under the "roomName" key.
 */
package com.telvivio.android.ui.family.create

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentNewFamilyBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.ui.MainActivity
import com.telvivio.android.util.UiUtils
import com.tuya.smart.android.base.TuyaSmartSdk
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity
import com.tuyasmart.stencil.event.type.PlaceChooseEventModel

class NewFamilyFragment : BaseFragment() {

    /**
     * Backing list for RoomAdapter. It is replaced whole each time the view model's rooms LiveData
     * emits, so the adapter reads the latest list.
     */
    private var rooms = ArrayList<String>()
    private var pd: ProgressDialog? = null
    private var binding: FragmentNewFamilyBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration follows the fragment's whole life, not its view's, so events can arrive
        // while no view exists. onEvent copes with that through the nullable binding.
        TuyaSmartSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TuyaSmartSdk.getEventBus().unregister(this)
    }

    private val handler = Handler(Looper.getMainLooper())

    // Called by the event bus when a place has been chosen
    fun onEvent(event: PlaceChooseEventModel) {
        // Bus events may be delivered off the main thread, and views may only be touched from the
        // main thread, so the update is posted to the main looper.
        handler.post {
            binding?.tvCity?.text = event.bean.city
            model?.setCity(event.bean.city)
        }
    }

    val REQUEST_CODE = 10000

    /**
     * Assigned in onCreateView and null before then, which is why every use goes through ?.
     */
    var model: NewFamilyViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.fragment_new_family, container, false)
        // The factory is given the application and this fragment, so the view model is scoped to
        // this fragment and can receive a SavedStateHandle.
        model = ViewModelProvider(
            this,
            SavedStateViewModelFactory(requireActivity().application, this)
        ).get(NewFamilyViewModel::class.java)
        binding = DataBindingUtil.bind(view)

        binding?.ivBack?.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }


        val owner = this
        model?.error?.observe(owner.viewLifecycleOwner) {
            // An empty string means no error. The dismiss listener resets the value to "", so the
            // latest message is not shown again when the observer is re-attached to the LiveData.
            if (it == "") return@observe
            activity?.run {
                UiUtils.tip(this, it).apply {
                    setOnDismissListener { _ ->
                        model?.error?.postValue("")
                    }
                }
            }
        }
        model?.createState?.observe(owner.viewLifecycleOwner) {
            if (it == NewFamilyViewModel.State.CREATING) {
                // The dialog is created once and reused across later CREATING emissions. Any other
                // state dismisses it.
                if (pd == null) {
                    pd = ProgressDialog(activity)
                }
                pd?.run {
                    setCancelable(false)
                    setMessage(UiUtils.getString(R.string.saving_settings))
                    show()
                }
            } else {
                pd?.dismiss()
                if (it == NewFamilyViewModel.State.SUCCESS) {
                    activity?.run {
                        // Under another host activity, the current home is reloaded, MainActivity
                        // is started and the host is finished. Inside MainActivity, the screen
                        // just navigates back.
                        if (this !is MainActivity) {
                            Globals.loadCurrentHome()
                            this@NewFamilyFragment.startActivity(Intent(this, MainActivity::class.java))
                            finish()
                        } else {
                            this@NewFamilyFragment.view?.run {
                                Navigation.findNavController(this).navigateUp()
                            }
                        }
                    }
                }
            }
        }

        // The binding needs a lifecycle owner so that LiveData expressions in the layout update on
        // their own.
        binding?.lifecycleOwner = this
        binding?.model = model

        binding?.rv?.adapter = RoomAdapter()
        binding?.rv?.layoutManager = LinearLayoutManager(inflater.context)
        binding?.rv?.adapter?.notifyDataSetChanged()
        binding?.llCity?.setOnClickListener {
            startActivity(Intent(it.context.applicationContext, PlaceChooseActivity::class.java))
        }

        binding?.tvAddRoom?.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.action_to_new_room)
        }

        model?.getFamilyNameLiveData()?.observe(owner.viewLifecycleOwner, Observer {
            // A 23-character name shows "23/20" in red, while 20 or fewer characters use the
            // sub-text colour.
            binding?.tvCounter?.text = "${it.length}/20"
            binding?.tvCounter?.setTextColor(if (it.length <= 20) UiUtils.getColor(R.color.m_sub_text_color) else Color.RED)
        })
        model?.rooms?.observe(owner.viewLifecycleOwner) {
            rooms = it
            binding?.rv?.adapter?.notifyDataSetChanged()
        }
        //添加room
        setFragmentResultListener("roomName") { requestKey, bundle ->
            model?.addRoom(bundle.getString("roomName"))
        }
        // The binding is null when the inflated layout is not a data-binding layout, and the view
        // cannot be returned without it.
        return binding?.root ?: throw NullPointerException()
    }

    class RoomHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val ivCheck = itemView.findViewById<ImageView>(R.id.ivCheck)
    }

    inner class RoomAdapter : RecyclerView.Adapter<RoomHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_room_create_family, parent, false)
            return RoomHolder(view)
        }

        override fun getItemCount(): Int = rooms.size

        override fun onBindViewHolder(holder: RoomHolder, position: Int) {
            holder.tvName.text = rooms[position]
            // Check state is read from the view model's selected positions rather than kept in the
            // holder, so a recycled holder shows the state of its current row.
            holder.ivCheck.isSelected = model?.selected?.contains(position) ?: false
            holder.itemView.setOnClickListener {
                // Tapping flips the check mark and mirrors it into the view model. Checking the
                // row at position 2 adds 2 to selected, and unchecking it calls remove with 2.
                holder.ivCheck.isSelected = !holder.ivCheck.isSelected
                if (holder.ivCheck.isSelected) {
                    model?.selected?.add(position)
                } else {
                    model?.selected?.remove(position)
                }
            }
        }
    }
}
