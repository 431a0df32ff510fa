/*
 * Lists the user's homes, followed by create and join actions, in a RecyclerView driven by a
 * MultiTypeAdapter. makeList fills the shared objects list with home beans and marker values. The
 * adapter picks a binder by item class, so each marker's Kotlin type decides how its row is drawn.
 * Tapping a home opens either an invitation screen or its settings and passes homeId in the
 * arguments. Create navigates to the new-family screen; join only shows a tip.
 */
package com.telvivio.android.ui.family.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import androidx.navigation.Navigation
import com.telvivio.android.R
import com.telvivio.android.base.BaseFragment
import com.telvivio.android.databinding.FragmentFamilyManageBinding
import com.telvivio.android.global.Globals
import com.telvivio.android.ui.adapter.SpaceBinder
import com.telvivio.android.util.UiUtils
import com.tuya.smart.home.sdk.bean.HomeBean

class FamilyManageFragment : BaseFragment() {
    /**
     * Only each marker's type matters, not its value: a Boolean goes to BigSpaceBinder, a Long to
     * CreateBinder and a Double to JoinBinder. Two markers with the same type would render as the
     * same kind of row.
     */
    private val space = 0
    private val bigSpace = true
    private val create = 2L
    private val join = 3.0

    private val objects = ArrayList<Any>()
    /**
     * The adapter is built over the objects list itself, so whatever makeList puts there is shown
     * once the adapter is attached to the RecyclerView.
     */
    private val adapter = MultiTypeAdapter(objects).apply {
        register(SpaceBinder())
        register(BigSpaceBinder())
        register(CreateBinder())
        register(JoinBinder())
        register(FamilyBinder())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFamilyManageBinding.inflate(inflater, container, false)
        binding.ivBack.setOnClickListener { Navigation.findNavController(it).navigateUp() }
        makeList()
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(inflater.context)
        return binding.root
    }

    private fun makeList() {
        // The list is cleared first because the fragment, and this list with it, can outlive its
        // view; otherwise each recreated view would append a second copy of every row. The
        // resulting order is space, each home in Globals.homes order, big space, create, space,
        // join.
        objects.clear()
        objects.add(space)
        objects.addAll(Globals.homes.values)
        objects.add(bigSpace)
        objects.add(create)
        objects.add(space)
        objects.add(join)
    }

    private inner class BigSpaceBinder : ItemViewBinder<Boolean, BigSpaceHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BigSpaceHolder {
            val context = parent.context
            val space1 = Space(context)
            // The gap is twice title_content_space; for example, 32 px when that dimension
            // resolves to 16 px.
            val dimensionPixelSize = context.resources.getDimensionPixelSize(R.dimen.title_content_space)
            space1.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dimensionPixelSize * 2
            )
            return BigSpaceHolder(space1)
        }

        override fun onBindViewHolder(holder: BigSpaceHolder, item: Boolean) = Unit
    }

    private class BigSpaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class CreateBinder : ItemViewBinder<Long, CreateHolder>() {
        override fun onBindViewHolder(holder: CreateHolder, item: Long) {
            holder.tv.setText(R.string.create_new_family)
            holder.tv.setOnClickListener {
                // This uses the fragment's view, not the clicked one, so if the view is already
                // gone the click does nothing.
                view?.also { Navigation.findNavController(it).navigate(R.id.action_family_manage_to_new) }
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CreateHolder =
            CreateHolder(inflater.inflate(R.layout.item_family_manage_action, parent, false))
    }
    class CreateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The root of the action layout must be a TextView, or this cast throws when the holder is
         * created.
         */
        val tv = itemView as TextView
    }

    inner class JoinBinder : ItemViewBinder<Double, JoinHolder>() {
        override fun onBindViewHolder(holder: JoinHolder, item: Double) {
            holder.tv.setText(R.string.join_family)
            holder.tv.setOnClickListener { UiUtils.tip(it.context, "功能正在努力开发中") }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): JoinHolder =
            JoinHolder(inflater.inflate(R.layout.item_family_manage_action, parent, false))
    }
    class JoinHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv = itemView as TextView
    }

    inner class FamilyBinder : ItemViewBinder<HomeBean, FamilyHolder>() {
        override fun onBindViewHolder(holder: FamilyHolder, item: HomeBean) {
            holder.tvName.text = item.name
            holder.itemView.setOnClickListener {
                val navController = Navigation.findNavController(it)
                // A homeStatus of 1 shows the status label and sends the tap to the invitation
                // screen; any other value opens settings.
                val action = if (item.homeStatus == 1) {
                    R.id.action_familyManageFragment_to_processInvitationFragment
                } else {
                    R.id.action_family_manage_to_settings
                }
                // The key is the same argument name, "homeId", that AddMemberFragment reads.
                navController.navigate(action, Bundle().apply { putLong("homeId", item.homeId) })
            }
            holder.tvStatus.visibility = if (item.homeStatus == 1) View.VISIBLE else View.GONE
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FamilyHolder =
            FamilyHolder(inflater.inflate(R.layout.item_family, parent, false))
    }
    class FamilyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById<TextView>(R.id.tvName)
        val tvStatus = itemView.findViewById<TextView>(R.id.tvStatus)
    }
}
