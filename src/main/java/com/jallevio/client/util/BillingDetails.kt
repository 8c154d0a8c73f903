package com.jallevio.client.util

/** What billing is asked for along with a product id: a subscription or a one-time product. */
typealias BillingDetails = app.common.PurchaseType
