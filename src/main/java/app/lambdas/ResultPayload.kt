package app.lambdas

import eu.galdarex.bgrouplibrary.data.userconsent.CustomConsentTypes

/**
 * What the consent screen hands back when it closes: the user's choice for each consent type
 * (ResultCallback kind 5 stores it through CheckoutMapsViewModel.updateConsents).
 */
class ResultPayload(val payload: Map<CustomConsentTypes, Boolean>?)
