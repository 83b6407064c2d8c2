package com.torlanix.settings.referee

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.list.twoLineRows
import app.webapi.continuation.ApiClientProvider
import com.torlanix.R
import com.torlanix.data.model.referee.LocationReferee
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeInsertRequest
import com.torlanix.data.model.referee.RefereeRegisterType
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import salepage.filter.ActionClickListener

/**
 * The shop's referees (its stores' employees, route LocationRefereeListFragment; its header lists
 * the nearest stores' first, by the device's position): a tap records the
 * employee as the member's referee at the shop, whose answer (the referee recorded, or the one the
 * member already has) is shown and, once confirmed, kept in [settings].
 */
class LocationRefereeListFragment : Fragment() {

    val settings: RefereeSettings by lazy { RefereeSettings(requireContext()) }

    /** The shop's answer to the last referee chosen. */
    var refereeInsert: RefereeInsert? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.drawer_page_list, container, false)

    /** Asks for the location permission; granted, the list puts the nearest stores first. */
    private val locationPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.any { it }) locate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.drawer_page_header).apply {
            setText(R.string.referee_locate)
            visibility = View.VISIBLE
            setOnClickListener(ActionClickListener(this@LocationRefereeListFragment, 3))
        }
        loadReferees()
    }

    /** The member's position (location services on): asks for the permission first where it isn't granted. */
    fun requestLocation() {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (permissions.any { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }) locate()
        else locationPermission.launch(permissions)
    }

    /** Lists the referees by the distance of their stores from the device's last known position. */
    @SuppressLint("MissingPermission")
    private fun locate() {
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val position = manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
        loadReferees(position)
    }

    /** Loads the shop's referees and lists them: the employee's name over the store's (nearest first, given a position). */
    fun loadReferees(position: Location? = null) {
        val list = requireView().findViewById<ListView>(R.id.drawer_page_list)
        val empty = requireView().findViewById<TextView>(R.id.drawer_page_empty)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val referees = ApiClientProvider.getApi().getRefereeList(position?.latitude, position?.longitude)
                empty.setText(R.string.referee_list_empty)
                list.emptyView = empty
                list.adapter = twoLineRows(requireContext(), referees.map { it.name to it.locationName })
                list.setOnItemClickListener { _, _, position, _ -> choose(referees[position]) }
            } catch (e: Exception) {
                ErrorReporter.report(e)
                empty.setText(R.string.drawer_page_load_failed)
                list.emptyView = empty
            }
        }
    }

    /** Records the referee at the shop and shows its answer. */
    fun choose(referee: LocationReferee) {
        viewLifecycleOwner.lifecycleScope.launch {
            val insert = try {
                ApiClientProvider.getApi().insertReferee(RefereeInsertRequest(referee.id, RefereeRegisterType.Employee.ordinal))
            } catch (e: Exception) {
                ErrorReporter.report(e)
                RefereeInsert(message = getString(R.string.drawer_page_load_failed))
            }
            refereeInsert = insert
            val data = insert.data
            val builder = AlertDialog.Builder(requireContext())
            when {
                data == null -> builder.setMessage(insert.message ?: getString(R.string.drawer_page_load_failed))
                    .setPositiveButton(android.R.string.ok, null)
                else -> builder
                    .setMessage(getString(if (insert.returnCode == "API0001") R.string.referee_recorded else R.string.referee_already_recorded, data.name.orEmpty(), data.locationName.orEmpty()))
                    .setPositiveButton(android.R.string.ok) { _, _ -> keep() }
                    .setCancelable(false)
            }
            builder.show()
        }
    }

    /** Keeps the recorded referee on the device and closes the page. */
    private fun keep() {
        settings.setLocationName(refereeInsert!!.data?.locationName)
        if (refereeInsert!!.data?.name != null) settings.setName(refereeInsert!!.data?.name)
        activity?.finish()
    }
}
