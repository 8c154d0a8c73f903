package ug

/** The prices of the premium plans, as billing reports them. */
typealias VariantPrices = app.common.Subscriptions
