/*
 * Loads the country list from the API, picks a default country, keeps the current selection, and
 * pushes label text and selectability to the attached view. attachView must run first, because
 * view is lateinit and attachView also starts the initial load. loadCountries repeats the load and
 * then opens the picker. Each request is registered with the composite-disposable helper, and its
 * finally action recomputes selectability whether the request succeeds or fails. A confirmed
 * selection goes out through CountrySelectListener together with the typed number.
 */
package dialog2

import androidx.annotation.VisibleForTesting
import app.handlers.FlowableComposer
import io.reactivex.Flowable

import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.retrofit.TorlaNixApiClient

import util.CompositeDisposableHelper
import g5.RxSubscribers

import x3.ApiClient

class PhoneNumberInputPresenter(
    private val compositeDisposableHelper: CompositeDisposableHelper,
    private val phoneNumberInputRepository: PhoneNumberInputRepository
) : PhoneInputPresenter {

    private var listener: CountrySelectListener? = null
    private lateinit var view: LoginMessageHandler
    private var countryList: List<CountryProfile>? = null
    private var selectedCountry: CountryProfile? = null
    private var isCountrySelectionLocked = false

    override fun getPhoneNumber() = view.getPhoneNumber()

    /**
     * Returns an empty string when no country is selected yet, as getSelectedAliasCode also does.
     */
    override fun getCountryCode() = selectedCountry?.countryCode ?: ""

    override fun showErrorDialog(message: String) {
        view.showErrorDialog(message)
    }

    override fun getSelectedCountry() = selectedCountry

    override fun attachView(view: LoginMessageHandler) {
        this.view = view
        // Here the response only goes to handleCountryListResponse. Unlike loadCountries, no
        // dialog opens.
        val loadCountryObservable = (FlowableComposer.compose(
            TorlaNixApiClient.instance.apiService.getCountryProfileList(phoneNumberInputRepository.appId)
        ) as Flowable<GetCountryProfileListResponse>)
            .doFinally(ViewLoadFinallyAction(this))
            .subscribeWith(RxSubscribers.subscriber(CountryListLoadFunction(this)))
        compositeDisposableHelper.add(loadCountryObservable)
    }

    /** Loads the country list anew for the attached view, as on attach. */
    fun refresh() = attachView(view)

    override fun lockCountrySelection() {
        isCountrySelectionLocked = true
    }

    override fun loadCountries() {
        val getCountryDisposable = (FlowableComposer.compose(
            TorlaNixApiClient.instance.apiService.getCountryProfileList(phoneNumberInputRepository.appId)
        ) as Flowable<GetCountryProfileListResponse>)
            .doFinally(CountryLoadFinallyAction(this))
            .subscribeWith(RxSubscribers.subscriber { response: GetCountryProfileListResponse ->
                handleCountryListResponse(response)
                view.showCountryDialog()
            })
        compositeDisposableHelper.add(getCountryDisposable)
    }

    /**
     * With no selection yet, the country label is flagged instead and the listener is not called.
     * A null listener makes this a no-op.
     */
    override fun onCountryCodeClick() {
        val country = selectedCountry
        if (country == null) {
            view.showInputError()
            return
        }
        listener?.onCountrySelected(country, getPhoneNumber())
    }

    override fun getSelectedCountryId(): Int {
        return selectedCountry?.id ?: 0
    }

    override fun setCountrySelectListener(listener: CountrySelectListener) {
        this.listener = listener
    }

    override fun selectCountry(countryProfile: CountryProfile) {
        selectedCountry = countryProfile
        updateCountrySelectable()
        updateCountryCodeText()
    }

    override fun getCountryList() = countryList

    override fun getSelectedAliasCode(): String = selectedCountry?.aliasCode ?: ""

    @VisibleForTesting
    fun updateCountrySelectable() {
        // A lock or a list of exactly one country disables the picker. A null list does not count
        // as one, so before any load the picker stays selectable unless locked. For example, a
        // list of 1 gives false and a list of 3 gives true.
        if (isCountrySelectionLocked || countryList?.size == 1) {
            view.setCountrySelectable(false)
        } else {
            view.setCountrySelectable(true)
        }
    }

    @VisibleForTesting
    fun handleCountryListResponse(data: GetCountryProfileListResponse) {
        // Any other return code, or a null or empty list, leaves the previous list and selection
        // untouched.
        if ("API0001" == data.returnCode) {
            val countries = data.data
            if (countries != null && countries.isNotEmpty()) {
                countryList = countries
                // Prefers the country whose alias matches ApiClient's alias code, ignoring case,
                // and otherwise takes the first. For example, with aliases TW and JP and
                // getCountryAliasCode returning jp, JP is selected.
                var defaultCountry = countries.find { profile ->
                    ApiClient(phoneNumberInputRepository.context).getCountryAliasCode().equals(
                        profile.aliasCode,
                        true
                    )
                }
                if (defaultCountry == null) {
                    defaultCountry = countries[0]
                }
                selectedCountry = defaultCountry
                updateCountryCodeText()
            }
        }
    }

    /**
     * For example, alias TW and code 886 give TW+886. With no selection, the label reads just +.
     */
    fun updateCountryCodeText() {
        val aliasCode = selectedCountry?.aliasCode ?: ""
        val countryCode = selectedCountry?.countryCode ?: ""
        val text = "$aliasCode+$countryCode"
        view.setCountryCode(text)
    }

    interface CountrySelectListener {
        fun onCountrySelected(countryProfile: CountryProfile, phoneNumber: String)
    }

}
