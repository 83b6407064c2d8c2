/*
 * Shows the invite records on two pages swiped through a ViewPager2 and named by a TabLayout, with
 * each list's count in its own label. The record lists and counts come from
 * InviteCodeRecordViewModel, which the factory builds from the application context.
 */
package com.torlanix.invitecode.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import ba.CompleteHintClickListener
import ba.CountLabelRefresher
import ba.CountLabelUpdater
import ba.InviteCodeRecordViewModel
import ba.InviteCodeRecordViewModelFactory
import ba.RecordTabConfigurator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.R
import ea.RecordPagerAdapter

/** The member's invite records: the processing and the complete invitations, each with its count. */
class InviteCodeRecordFragment : Fragment() {
    internal val viewModel: InviteCodeRecordViewModel by viewModels { InviteCodeRecordViewModelFactory(requireContext().applicationContext) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.invite_code_record_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.title = getString(R.string.invite_code_records)
        val pager = view.findViewById<ViewPager2>(R.id.invite_code_record_pager)
        // The two lists are passed in this order: processing first, then complete.
        val adapter = RecordPagerAdapter(requireContext(), listOf(viewModel.processingList, viewModel.completeList), viewLifecycleOwner)
        pager.adapter = adapter
        // attach must come after pager.adapter is set, as TabLayoutMediator requires the pager to
        // have an adapter when it attaches.
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.invite_code_record_tabs), pager, RecordTabConfigurator(adapter)).attach()
        // Each count has its own label view, filled from its own LiveData for as long as the view
        // lives.
        viewModel.processingCount.observe(viewLifecycleOwner, CountLabelRefresher(view.findViewById(R.id.invite_code_record_processing_count)))
        viewModel.completeCount.observe(viewLifecycleOwner, CountLabelUpdater(view.findViewById(R.id.invite_code_record_complete_count)))
        view.findViewById<View>(R.id.invite_code_record_complete_hint).setOnClickListener(CompleteHintClickListener(this))
    }
}
