/*
 * The page is a single OK button built in code with no layout. Its click goes to
 * PopupClickListener with this fragment and 2.
 */
package com.torlanix.switchemaillang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.evlalin.privacy.PopupClickListener
import com.torlanix.R

/** The language of the shop's e-mails to the member; its done button goes back. */
class SwitchEmailLangFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(inflater.context).apply {
            setText(R.string.ok)
            setOnClickListener(PopupClickListener(this@SwitchEmailLangFragment, 2))
        }
}
