/*
 * Holds the trial, monthly and annual premium offers, each possibly absent.
 */
package app.common

data class Subscriptions(val trial: TrialInfo?, val monthlyPremium: MonthlyPremium?, val annualPremium: AnnualPremium?)
