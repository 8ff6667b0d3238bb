/*
 * Shows a 24-hour TimePickerDialog preset to the current hour and minute and passes the chosen
 * time to onTimeSetListener.
 */
package com.ixravo.app.fragment

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class TimePickerFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {
    /**
     * Receives (hourOfDay, minute); while it is null the chosen time is dropped. It is a plain
     * property, so it is not restored after the fragment is recreated.
     */
    var onTimeSetListener: ((Int, Int) -> Unit)? = null

    // 创建一个新的 TimePickerDialog 实例，并返回它
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        return TimePickerDialog(requireContext(), this, hour, minute, true)
    }

    // 当用户选择一个时间时回调
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        onTimeSetListener?.invoke(hourOfDay, minute)
    }
}
