/*
 * Screen for naming a new room. The user types a name bound to NewRoomViewModel or taps one of the
 * recommended names in a four-column grid, and both write the same LiveData. An observer on that
 * LiveData shows a "length/20" counter. Confirming checks that the name is not empty and has at
 * most 20 characters, then hands it back as a fragment result under "roomName" and navigates up.
 * Back navigates up without a result.
 */
package com.telvivio.android.ui.family.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentNewRoomBinding
import com.telvivio.android.util.UiUtils

class NewRoomFragment : BaseFragment() {

    /**
     * Created in onCreateView with a saved-state factory scoped to this fragment; it stays null
     * until then.
     */
    var rModel: NewRoomViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // bind can return null, so every use is null-safe, and in that case the returned view is
        // null.
        val binding: FragmentNewRoomBinding? =
            DataBindingUtil.bind(inflater.inflate(R.layout.fragment_new_room, container, false))

        rModel = ViewModelProvider(
            this,
            SavedStateViewModelFactory(requireActivity().application, this)
        )[NewRoomViewModel::class.java]

        binding?.lifecycleOwner = this
        binding?.rModel = rModel
        binding?.rv?.adapter = RoomNameAdapter()
        binding?.rv?.layoutManager = GridLayoutManager(inflater.context, 4)
        binding?.ivBack?.setOnClickListener {
            Navigation.findNavController(it).navigateUp()
        }

        // The rules are checked in order: an empty name is rejected before its length is checked,
        // and each failure shows a tip and stays on the screen.
        binding?.tvOk?.setOnClickListener { v: View? ->
            val name: String? = rModel?.roomNameLiveData?.value
            if (name.isNullOrEmpty()) {
                UiUtils.tip(v!!.context, UiUtils.getString(R.string.enter_roonm_name))
                return@setOnClickListener
            }
            if (name.length > 20) {
                UiUtils.tip(v!!.context, UiUtils.getString(R.string.name_too_long))
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("roomName", name)
            // The same "roomName" string is both the result request key and the bundle key.
            setFragmentResult("roomName", bundle)
            Navigation.findNavController(v!!).navigateUp()
        }

        // s!! relies on the value never being null; it starts as "" in NewRoomViewModel. For
        // example, "Kitchen" shows "7/20".
        rModel?.roomNameLiveData?.observe(viewLifecycleOwner) { s: String? ->
            binding?.tvCounter?.text = s!!.length.toString() + "/20"
            // Above 20 characters the counter uses a fixed color literal instead of the sub-text
            // color, matching the limit that tvOk enforces.
            binding?.tvCounter?.setTextColor(
                if (s!!.length > 20) {
                    -0x10000
                } else {
                    UiUtils.getColor(R.color.m_sub_text_color)
                }
            )
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Twelve suggestions for the grid; unlike the defaults in NewFamilyViewModel, they include
     * cloakroom and bathroom.
     */
    val recommends = ArrayList<String>().let {
        it.add(UiUtils.getString(R.string.livingroom))
        it.add(UiUtils.getString(R.string.restaurant))
        it.add(UiUtils.getString(R.string.balcony))
        it.add(UiUtils.getString(R.string.cloakroom))
        it.add(UiUtils.getString(R.string.master_bedroom))
        it.add(UiUtils.getString(R.string.second_bedroom))
        it.add(UiUtils.getString(R.string.main_guard))
        it.add(UiUtils.getString(R.string.second_guard))
        it.add(UiUtils.getString(R.string.bathroom))
        it.add(UiUtils.getString(R.string.childrens_room))
        it.add(UiUtils.getString(R.string.elderly_room))
        it.add(UiUtils.getString(R.string.kitchen))
        it
    }

    inner class RoomNameAdapter : RecyclerView.Adapter<RoomNameHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomNameHolder {
            return RoomNameHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_room_name, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return recommends.size
        }

        override fun onBindViewHolder(holder: RoomNameHolder, position: Int) {
            holder.tv.text = recommends[position]
            // Posting the tapped text replaces any typed name and updates the counter through the
            // observer.
            holder.itemView.setOnClickListener {
                rModel?.roomNameLiveData?.postValue(holder.tv.text.toString())
            }
        }
    }

    inner class RoomNameHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The root of item_room_name must be a TextView, or this cast throws.
         */
        val tv: TextView = itemView as TextView
    }
}
