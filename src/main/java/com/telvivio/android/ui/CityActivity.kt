/*
 * Screen for picking a city from Globals.cities. A flat list mixes uppercase letter headers with
 * City entries, is rebuilt on each change to the search text, and is shown by one RecyclerView
 * adapter. The side bar scrolls to a letter's header, and tapping a city finishes with RESULT_OK
 * and the city as JSON under the city extra.
 */
package com.telvivio.android.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.telvivio.android.R
import com.telvivio.android.base.BaseActivity
import com.telvivio.android.entity.City
import com.telvivio.android.global.Globals
import com.telvivio.android.widget.SideBar

import java.util.Locale

class CityActivity : BaseActivity() {
    /**
     * Holds String headers and City items in display order; the adapter, the search and the side
     * bar all read this one list.
     */
    private val objects = mutableListOf<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_city)
        // Runs before the adapter is attached, so the null-safe notify does nothing and the
        // adapter later reads the filled list.
        applySearchResult("")
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // 城市列表
        findViewById<RecyclerView>(R.id.rvCity).adapter = CityAdapter()
        findViewById<RecyclerView>(R.id.rvCity).layoutManager = LinearLayoutManager(this)
        // 搜索相关
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val word = s.toString()
                findViewById<ImageView>(R.id.ivClear).visibility = if (word.isEmpty()) View.GONE else View.VISIBLE
                applySearchResult(word)
            }
        })
        findViewById<ImageView>(R.id.ivClear).setOnClickListener {
            findViewById<EditText>(R.id.etSearch).setText("")
        }
        // 侧边栏
        findViewById<SideBar>(R.id.sideBar).setOnLetterChangeListener(object : SideBar.OnLetterChangeListener {
            override fun onReset() {
            }

            override fun onLetterChange(letter: String) {
                // indexOf finds the header String for the letter; a letter with no matching cities
                // gives -1, which the range check skips.
                val index = objects.indexOf(letter)
                if (index in 0 until objects.size) {
                    findViewById<RecyclerView>(R.id.rvCity).scrollToPosition(index)
                }
            }
        })
    }

    private fun applySearchResult(keyword: String) {
        objects.clear()
        Globals.cities.forEach { city ->
            if (city.name.contains(keyword)) {
                // Uses the first pinyin character uppercased, so an empty pinyin would throw.
                val header = city.pinyin[0].toString().uppercase(Locale.getDefault())
                if (!objects.contains(header)) {
                    objects.add(header)
                }
                objects.add(city)
            }
        }
        findViewById<RecyclerView>(R.id.rvCity).adapter?.notifyDataSetChanged()
    }

    private inner class CityAdapter : RecyclerView.Adapter<CityHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_city, parent, false)
            return CityHolder(view)
        }

        override fun getItemCount(): Int {
            return objects.size
        }

        override fun onBindViewHolder(holder: CityHolder, position: Int) {
            val item = objects[position]

            if (item is City) {
                holder.tv.text = item.name
                holder.itemView.setOnClickListener {
                    setResult(
                        Activity.RESULT_OK,
                        Intent().apply { this.putExtra("city", JSONObject.toJSON(item).toString()) })
                    finish()
                }
            } else if (item is String) {
                holder.tv.text = item
                // Clears any city click listener left on a recycled holder, so tapping a header
                // does nothing.
                holder.itemView.setOnClickListener { }
            }
        }
    }

    private class CityHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The root view of item_city must be a TextView, or this cast throws.
         */
        val tv = itemView as TextView
    }

}
