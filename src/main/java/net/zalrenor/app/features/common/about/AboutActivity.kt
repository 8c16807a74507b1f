/*
 * Shows an about screen that sets up in-app billing for one premium product, offers support email
 * buttons and can show a banner ad. initViews connects a BillingClient. Once setup succeeds, it
 * loads the product details into selectedSku in the background, wires the premium button to start
 * a purchase flow and matches the stored premium flag to the owned in-app purchases. Both that
 * check and the purchase listener pass each purchase to handlePurchase, which acknowledges it and
 * hides the premium button. initBinding must run before initViews, because views is lateinit.
 */
package net.zalrenor.app.features.common.about

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast

import app.about.billing.AboutBaseActivity
import app.about.billing.querySkuDetails
import app.schedule.databinding.ActivityAboutBinding
import app.data.repositories.DataRepository
import app.prefs.PreferenceStore

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import net.zalrenor.prisatra.R

class AboutActivity : AboutBaseActivity() {

    /**
     * Filled by the coroutine launched after billing setup and null until that query returns;
     * while it is null, tapping the premium button does nothing.
     */
    var selectedSku: SkuDetails? = null

    /**
     * Set only from the first owned purchase when that purchase is already acknowledged; read only
     * in the purchase listener's error log.
     */
    private var purchaseToken: String? = null
    lateinit var billingClient: BillingClient
    /**
     * Receives the results of flows started by launchBillingFlow; a success code that comes with a
     * null purchase list falls through to the error branch.
     */
    private val purchaseListener = object : PurchasesUpdatedListener {

        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
            // 0 is the library's OK response code; on success every returned purchase goes through
            // handlePurchase.
            if (billingResult.responseCode == 0 && purchases != null) {
                Log.e("VR", "purchaseUpdateListener:::Success")
                Toast.makeText(this@AboutActivity, R.string.support_ad_thanks, Toast.LENGTH_SHORT).show()
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.e("VR", "purchaseUpdateListener:::Cancelled")
            } else {
                Log.e("VR", "purchaseUpdateListener:::Error - ${billingResult.responseCode} - ${billingResult.debugMessage} -- $purchaseToken")
            }
        }
    }
    lateinit var views: ActivityAboutBinding

    companion object {
        const val NO_FLAGS = 0

        /**
         * The SENDTO intent with a mailto: URI is set as the selector of the SEND intent, so the
         * chooser offers only apps that handle mail, while the recipient, subject and body travel
         * as extras. Any exception from starting the chooser is shown as a toast with its message.
         */
        fun sendEmail(
                activity: AboutActivity
        ) {
            try {
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                }
                val actualIntent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                    putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.about_email_subject))
                    putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.about_email_body))
                    selector = emailIntent
                }
                activity.startActivity(Intent.createChooser(actualIntent, "Send email..."))
            } catch (e: Exception) {
                Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override val adUnitId: String
        get() = getString(R.string.banner_at_about_ad_id)

    /**
     * The banner shows only when ads are supported, the network is ready and the stored
     * "ads_banner_about" flag is true; the flag counts as false when it is absent.
     */
    override fun hasAdBanner(): Boolean {
        val showBanner = preferenceHelper.db.getBoolean("ads_banner_about", false)
        return isAdsSupported
                && isNetworkReady()
                && showBanner
    }

    override fun initBinding() {
        views = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(views.root)
    }

    override fun initListeners() {
    }

    override fun initViews() {
        views.apply {
            btnBack.setOnClickListener(ButtonClickListener(0, this@AboutActivity))
            val versionName = "3.0.1"
            tvVersion.text = getString(R.string.about_version, versionName)

            // Purchase updates go to purchaseListener; pending purchases are enabled, so they can
            // arrive in PENDING state, which handlePurchase leaves alone.
            billingClient = BillingClient.newBuilder(this@AboutActivity)
                    .setListener(purchaseListener)
                    .enablePendingPurchases()
                    .build()
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == 0) {
                        Log.e("VR", "Billing OK")
                        // The tier is read before the launch; the suspending query then runs on
                        // the main dispatcher, and selectedSku is assigned there.
                        val queryValue = premiumTier().premiumQueryValue()
                        GlobalScope.launch(Dispatchers.Main) {
                            selectedSku = querySkuDetails(billingClient, queryValue)
                        }

                        // The listener is attached only after setup succeeds and is removed again
                        // on disconnect, so taps before setup or after a disconnect do nothing.
                        views.btnPremium.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                selectedSku?.let {
                                    val flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(it)
                                            .build()
                                    billingClient.launchBillingFlow(this@AboutActivity, flowParams)
                                }
                            }
                        })

                        // check if purchased, and not verified -> verify
                        val purchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP)

                        Log.e("VR", "checkIfPremiumBought " + purchases.purchasesList)
                        // Premium becomes true when any owned in-app purchase is in PURCHASED
                        // state. An empty list gives false and a null list also resets it to
                        // false; for example, a single PENDING purchase gives false.
                        purchases.purchasesList?.let { p -> premiumTier().setPremium(p.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) }
                                ?: kotlin.run {
                                    premiumTier().setPremium(false)
                                }

                        // Passes every owned purchase to handlePurchase, so one that was bought
                        // but never acknowledged gets acknowledged now.
                        purchases.purchasesList?.let {
                            for (purchase in it) {
                                handlePurchase(purchase)
                            }
                        }

                        // Save the purchase token.
                        purchases.purchasesList?.let {
                            // Only the first entry is checked; an empty list or an unacknowledged
                            // first entry leaves the token as it was.
                            if (it.isNotEmpty() && it[0].isAcknowledged) {
                                purchaseToken = it[0].purchaseToken
                            }
                        }
                    } else {
                        Log.e("VR", "Billing NOT OK ${billingResult.responseCode} ${billingResult.debugMessage}")
                    }
                }

                // A disconnect only detaches the premium button; no reconnect is attempted here.
                override fun onBillingServiceDisconnected() {
                    views.btnPremium.setOnClickListener(null)
                }
            })

            // scroll to bottom
            if (intent.getBooleanExtra("EXTRA_SCROLL_TO_BOTTOM", false)) {
                // Posting defers the scroll until the view has been laid out, so fullScroll sees
                // the final content height.
                srvMain.post {
                    views.srvMain.fullScroll(View.FOCUS_DOWN)
                }
            }

            // Codes 1 to 3 all open the same email chooser, so these three buttons behave the
            // same.
            btnSend1.setOnClickListener(ButtonClickListener(1, this@AboutActivity))
            btnSend2.setOnClickListener(ButtonClickListener(2, this@AboutActivity))
            btnSend3.setOnClickListener(ButtonClickListener(3, this@AboutActivity))
            // Uses the stored flag as it stands now; billing results that arrive later can still
            // hide the button through handlePurchase.
            btnPremium.visibility = if (premiumTier().isPremium()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Acts only on PURCHASED purchases and ignores pending ones. An unacknowledged purchase is
     * acknowledged with its token, and premium is set only when that call reports OK. An already
     * acknowledged purchase does not touch the premium flag here. In both cases the premium button
     * is hidden at once.
     */
    fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Purchase retrieved from BillingClient#queryPurchases or your PurchasesUpdatedListener.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams
                                .newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, object : AcknowledgePurchaseResponseListener {
                    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                        Log.e("VR", "acknowledgePurchase::: " + billingResult.responseCode + " - " + billingResult.debugMessage)

                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            premiumTier().setPremium(true)
                        }
                    }
                })
            }
            views.btnPremium.visibility = View.GONE
        }
    }

    /** The premium state lives in the data repository. */
    fun premiumTier(): DataRepository = dataRepository

    /**
     * Maps an action code to a click: 0 closes the host, 1 to 3 open the email chooser and any
     * other code throws. host has to be an AboutActivity, or the cast fails with a
     * ClassCastException.
     */
    class ButtonClickListener(val action: Int, private val host: Any) : View.OnClickListener {
        override fun onClick(v: View) {
            when (action) {
                0 -> {
                    (host as AboutActivity).finish()
                }
                1, 2, 3 -> {
                    AboutActivity.sendEmail(host as AboutActivity)
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }
}

/** The product query value is the sale tier (15, 30 or 50 percent; anything else is the plain product). */
private fun DataRepository.premiumQueryValue(): Long = getSaleTier()
