/*
 * Declares a single Retrofit GET that counts chemical products for a principal. Its path value is
 * percent-encoded by Retrofit.
 */
package app.api2;

import retrofit2.http.GET;
import retrofit2.http.Path;

import retrofit2.Call;

import eu.galdarex.bgrouplibrary.data.chemical.ChemicalProductsCount;

public interface ChemicalApi {
    @GET("chemicalManagement/{principalUid}/count")
    Call<ChemicalProductsCount> getChemicalProductsCount(@Path("principalUid") String principalUid);
}
