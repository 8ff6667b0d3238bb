/*
 * Tapping a row puts its PhoneCode in the result and finishes. Cancel finishes without a result,
 * which callers see as not OK and ignore. Typing refilters from the full list every time, so
 * deleting characters widens the list again.
 */
package com.ixravo.app.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivityRegionBinding
import com.ixravo.app.databinding.ItemRegionBinding
import com.renlalio.baselibrary.PhoneCode
import com.renlalio.baselibrary.adapter.MyListAdapter

/**
 * Country picker: lists PhoneCode.list, filtered by name or dial code as the user types, and
 * returns the tapped country with RESULT_OK (read it back with getCountryCode).
 */
class RegionActivity : BindActivity<ActivityRegionBinding>() {

    private val regionAdapter by lazy {
        MyListAdapter<PhoneCode>(R.layout.item_region, PhoneCode.list).apply {
            bindView = { holder, phoneCode ->
                ItemRegionBinding.bind(holder.itemView).apply {
                    nationalFlagIcon.setImageResource(phoneCode.nationalFlag)
                    regionCountry.text = phoneCode.countryNameEn
                    regionCode.text = "+${phoneCode.phoneCode}"
                }
                holder.itemView.setOnClickListener {
                    // The PhoneCode travels as a Serializable extra under COUNTRY_CODE_KEY, where
                    // getCountryCode reads it back.
                    setResult(RESULT_OK, Intent().putExtra(COUNTRY_CODE_KEY, phoneCode))
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.regionRecyclerVew.layoutManager = LinearLayoutManager(this)
        viewBinding.regionRecyclerVew.adapter = regionAdapter
        viewBinding.inputKey.doAfterTextChanged { text ->
            // "+86", "86" and "chi" all find China.
            val key = text.toString().trim().removePrefix("+")
            regionAdapter.setData(PhoneCode.list.filter {
                // Names match anywhere, ignoring case, and dial codes match by prefix. An empty
                // key matches every country and restores the full list. "1" keeps every code
                // starting with 1 and every name containing 1.
                it.countryNameEn.contains(key, true) || it.phoneCode.startsWith(key)
            })
        }
        viewBinding.cancel.setOnClickListener {
            finish()
        }
    }

    override fun getViewBinding(contentView: View): ActivityRegionBinding {
        return ActivityRegionBinding.bind(contentView)
    }

    companion object {
        private const val COUNTRY_CODE_KEY = "country_code_k"

        fun getCountryCode(data: Intent): PhoneCode? {
            // The safe cast gives null when the extra is missing or of another type, and callers
            // then keep their current region.
            return data.getSerializableExtra(COUNTRY_CODE_KEY) as? PhoneCode
        }
    }
}
