/*
 * Looks up the store's one-time product for a premium amount, stores the first match in
 * selectedSku and shows its price on the premium button. The second overload runs that lookup and
 * then returns selectedSku.
 */
package app.about.billing

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.zalrenor.app.features.common.about.AboutActivity
import net.zalrenor.prisatra.R

suspend fun AboutActivity.querySkuDetails(premiumTypeAmount: Long) {
    val skuList = ArrayList<String>()

    // Only 15, 30 and 50 get their own product IDs; any other amount, such as 20, falls back to
    // "premium".
    val premiumID = when (premiumTypeAmount) {
        15L -> "premium_15"
        30L -> "premium_30"
        50L -> "premium_50"
        else -> "premium"
    }
    skuList.add(premiumID)
    val params = SkuDetailsParams.newBuilder().apply {
        setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
    }
    // The store query runs on the IO dispatcher, and the code then resumes on the caller's context
    // for the button update.
    val skuDetailsResult = withContext(Dispatchers.IO) {
        billingClient.querySkuDetails(params.build())
    }
    Log.e("VR", "skuDetailsResult = $skuDetailsResult")
    // Process the result.
    skuDetailsResult.skuDetailsList?.let {
        // A null or empty list leaves selectedSku and the button text unchanged.
        if (it.isNotEmpty()) {
            selectedSku = it[0]
            views.btnPremium.text =
                "${getString(R.string.premium)} - ${it[0].price}"
        }
    }
}

/**
 * The form AboutActivity calls with its own billing client: runs the query above and returns
 * the product it selected (null when the store offers none).
 */
suspend fun AboutActivity.querySkuDetails(client: BillingClient, premiumTypeAmount: Long): SkuDetails? {
    querySkuDetails(premiumTypeAmount)
    // If nothing came back, this is whatever an earlier query stored.
    return selectedSku
}
