package com.jallevio.client.ui.views.dialogs

/** A plan of the premium offer, by the name the horizontal premium ad gives it. */
typealias PremiumPlan = app.brivavio.ProductType
