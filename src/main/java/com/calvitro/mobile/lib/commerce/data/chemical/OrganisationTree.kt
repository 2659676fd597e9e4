/*
 * Models an organisation as a recursive tree that Gson fills from JSON, where each node lists its
 * users and its child nodes as subsidiaries and departments.
 */
package com.calvitro.mobile.lib.commerce.data.chemical

import com.google.gson.annotations.SerializedName

/**
 * nrOfProducts is read from the key nrOfProductsAtActualNodeAndBelow, and any of the lists may be
 * null.
 */
data class OrganisationTree(@SerializedName ("uid") val uid: String?,
                            @SerializedName ("name") val name: String?,
                            @SerializedName ("nrOfProductsAtActualNodeAndBelow") val nrOfProducts: Int?,
                            @SerializedName ("users") val users: List<User>?,
                            @SerializedName ("subsidiaries") val subsidiaries: List<OrganisationTree>?,
                            @SerializedName ("departments") val departments: List<OrganisationTree>?)
